/*
 * Names EmailMessage and adds statusContext to the names inherited from _Message.
 */
package nl.ixrivik.modules.communication.names;

public interface _EmailMessage extends _Message {
	String _name = "EmailMessage";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String StatusContext = "statusContext";
}
