/*
 * Extends the system _UserPreferences with names for signature, forwarding, out-of-office and
 * read-notification settings.
 */
package nl.ixrivik.modules.communication.names;

public interface _UserPreferences extends nl.ixrivik.ixrivik.system.names._UserPreferences{
	String _name = "UserPreferences";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Signature = "signature";
	String SignatureReplyPosition = "signatureReplyPosition";
	String ForwardOn = "forwardOn";
	String ForwardAddress = "forwardAddress";
	/**
	 * OutOfOffice and OutOfOfficeContents are distinct names;
	 * _CommunicationDefaults.OutOfOfficeReplyAddress is a third, separate one.
	 */
	String OutOfOffice = "outOfOffice";
	String OutOfOfficeContents = "outOfOfficeContents";
	String SendReadNotifications = "sendReadNotifications";
}
