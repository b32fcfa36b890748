package nl.ixrivik.xcc.core.names;

/**
 * Property keys for PresenceListEntry. They cover the phone line and extension of an entry, its
 * display name and label, and whether it is hidden. They also name the status fields
 * (do-not-disturb, busy, message, redirection and caller name), plus location and revision keys.
 */
public interface _PresenceListEntry {
	
	String _name = "PresenceListEntry";
	String Obj_type = "obj_type";
	String Oid = "oid";
	/**
	 * Status, StatusMessage and StatusIcon are separate keys, so each string must be used exactly
	 * as declared when one of them is meant.
	 */
	String Defaults = "defaults";
	String PhoneLine = "phoneLine";
	String Extension = "extension";
	String CommonName = "commonName";
	String HideInPresenceList = "hideInPresenceList";
	String AssociatedAddressable = "associatedAddressable";
	String ExtensionLabel = "extensionLabel";
	String StatusIcon = "statusIcon";
	String PrimaryLineOf = "primaryLineOf";
	String Status = "status";
	String StatusMessage = "statusMessage";
	String DoNotDisturb = "doNotDisturb";
	String Busy = "busy";
	String Message = "message";
	String Redirection = "redirection";
	String RedirectedToPhoneLine = "redirectedToPhoneLine";
	String CallerName = "callerName";
	String Location = "location";
	String Revision = "revision";
}
