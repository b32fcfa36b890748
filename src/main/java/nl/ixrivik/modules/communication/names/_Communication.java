/*
 * Constants naming Communication and its attributes. It is the parent of _Contact, _Message and
 * _PostalItem, which inherit these names.
 */
package nl.ixrivik.modules.communication.names;

import nl.ixrivik.ixrivik.system.names._Entity;

public interface _Communication extends _Entity {
	String _name = "Communication";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String ContentSummaryIsComplete = "contentSummaryIsComplete";
	String Processed = "processed";
	String Flagged = "flagged";
	/**
	 * Incoming is "incoming", while _Message adds a separate MessageIncoming, "messageIncoming".
	 */
	String Incoming = "incoming";
	String Id = "id";
	String IsDeleted = "isDeleted";
	String NotificationRecipients = "notificationRecipients";
	String Contents = "contents";
	String Date = "date";
	String ContentSummary = "contentSummary";
	/**
	 * _PostalItem declares SentDate and ReceivedDate again with the same values, so both resolve
	 * to one string.
	 */
	String SentDate = "sentDate";
	String ReceivedDate = "receivedDate";
	String HasAttachment = "hasAttachment";
	String HasInlineAttachment = "hasInlineAttachment";
	String Subject = "subject";
	String Displayed = "displayed";
	String Counted = "counted";
	
	/**
	 * type: Mailbox
	 */
	String Mailbox = "mailbox";
	
	String FollowUp = "followUp";
	
	/**
	 * type: Communication
	 */
	String Original = "original";
	String Attachments = "attachments";
	
	/**
	 * type: InternalPCommunication
	 */
	String InternalParticipants = "internalParticipants";
	
	/**
	 * type: ExternalPCommunication
	 */
	String ExternalParticipants = "externalParticipants";
	
	String External = "external";
	/**
	 * Participants is "participants", the same value _DraftMessage.Participants uses.
	 */
	String Participants = "participants";
}
