/*
 * Constants naming EmailDomain and its name and communicationDefaults attributes.
 */
package nl.ixrivik.modules.communication.names;

public interface _EmailDomain {
	String _name = "EmailDomain";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Name = "name";
	String CommunicationDefaults = "communicationDefaults";
}
