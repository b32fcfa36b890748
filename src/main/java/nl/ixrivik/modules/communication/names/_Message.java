/*
 * Constants naming Message and its attributes, on top of _Communication; _EmailMessage extends
 * this interface.
 */
package nl.ixrivik.modules.communication.names;

public interface _Message extends _Communication {
	String _name = "Message";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Xreferences = "xreferences";
	/**
	 * Sender carries no type comment, while From and To are typed Addressee.
	 */
	String Sender = "sender";
	String Status = "status";
	String Header = "header";
	String ReadNotificationRequested = "readNotificationRequested";
	/**
	 * OutOfOfficeReply shares its "outOfOfficeReply" value with _DraftMessage.OutOfOfficeReply.
	 */
	String OutOfOfficeReply = "outOfOfficeReply";
	/**
	 * type: Addressee
	 */
	String To = "to";
	String MessageIncoming = "messageIncoming";
	String ReportType = "reportType";
	String AutoSubmitted = "autoSubmitted";
	/**
	 * type: Addressee
	 */
	String From = "from";
	String IsAttachment = "isAttachment";
}
