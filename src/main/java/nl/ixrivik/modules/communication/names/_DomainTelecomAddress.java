/*
 * Constants naming DomainTelecomAddress and its telecomAddress and communicationDefaults
 * attributes; it extends no interface.
 */
package nl.ixrivik.modules.communication.names;

public interface _DomainTelecomAddress {
	String _name = "DomainTelecomAddress";
	String Obj_type = "obj_type";
	String Oid = "oid";
	
	/**
	 * type: TelecomAddress
	 */
	String TelecomAddress = "telecomAddress";
	String CommunicationDefaults = "communicationDefaults";
}
