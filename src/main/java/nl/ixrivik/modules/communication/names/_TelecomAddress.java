/*
 * Extends the resources _TelecomAddress, which has the same simple name, and adds a mailbox
 * reference.
 */
package nl.ixrivik.modules.communication.names;

public interface _TelecomAddress extends nl.ixrivik.modules.resources.names._TelecomAddress {
	String _name = "TelecomAddress";
	String Obj_type = "obj_type";
	String Oid = "oid";
	
	/**
	 * type: Mailbox
	 */
	String Mailbox = "mailbox";
}
