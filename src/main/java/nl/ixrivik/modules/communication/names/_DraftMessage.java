/*
 * Constants naming DraftMessage and its attributes, extending the system _Entity; many names match
 * those of _Message and _Communication.
 */
package nl.ixrivik.modules.communication.names;

import nl.ixrivik.ixrivik.system.names._Entity;

public interface _DraftMessage extends _Entity {
	String _name = "DraftMessage";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String AutoSubmitted = "autoSubmitted";
	String Contents = "contents";
	String Header = "header";
	String Id = "id";
	String Incoming = "incoming";
	String ReportType = "reportType";
	String Subject = "subject";
	String ReceivedDate = "receivedDate";
	String Sender = "sender";
	String ReadNotificationRequested = "readNotificationRequested";
	String Status = "status";
	/**
	 * StatusContext is also declared in _EmailMessage, not _Message, with the same "statusContext"
	 * value.
	 */
	String StatusContext = "statusContext";
	String Xreferences = "xreferences";
	String SentDate = "sentDate";

	
	/**
	 * type: DraftAddressee
	 */
	String Participants = "participants";
	
	/**
	 * Recipients has no type comment, while Participants is marked DraftAddressee;
	 * _DraftAddressee.I_recipients uses "i_recipients", a different string from "recipients".
	 */
	String Recipients = "recipients";
	
	/**
	 * type: EmailMessage
	 */
	String ImportedMessage = "importedMessage";
	
	/**
	 * type: EmailMessage
	 */
	String OutOfOfficeReply = "outOfOfficeReply";
	
	/**
	 * type: EmailMessage
	 */
	String OriginalMessage = "originalMessage";
}
