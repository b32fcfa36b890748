/*
 * Constants naming DomainName and its label and communicationDefaults attributes.
 */
package nl.ixrivik.modules.communication.names;

public interface _DomainName {
	String _name = "DomainName";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Label = "label";
	String CommunicationDefaults = "communicationDefaults";
}
