/*
 * Names DraftEmailMessage and adds no attributes to those of _DraftMessage.
 */
package nl.ixrivik.modules.communication.names;

public interface _DraftEmailMessage extends _DraftMessage {
	String _name = "DraftEmailMessage";
	String Obj_type = "obj_type";
	String Oid = "oid";
}
