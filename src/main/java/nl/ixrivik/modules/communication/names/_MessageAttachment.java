/*
 * Constants naming MessageAttachment and its message and attachment references; it extends no
 * interface.
 */
package nl.ixrivik.modules.communication.names;

public interface _MessageAttachment {
	String _name = "MessageAttachment";
	String Obj_type = "obj_type";
	String Oid = "oid";
	/**
	 * type: Message
	 */
	String Message = "message";
	/**
	 * type: Attachment
	 */
	String Attachment = "attachment";
}
