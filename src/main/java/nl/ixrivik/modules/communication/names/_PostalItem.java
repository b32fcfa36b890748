/*
 * Constants naming PostalItem on top of _Communication; its SentDate and ReceivedDate equal the
 * inherited ones, and From, unlike To, carries no type comment.
 */
package nl.ixrivik.modules.communication.names;

public interface _PostalItem extends _Communication {
	String _name = "PostalItem";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Xreferences = "xreferences";
	String SentDate = "sentDate";
	String ReceivedDate = "receivedDate";
	
	String From = "from";
	
	/**
	 * type: Addressee
	 */
	String To = "to";
}
