/*
 * Extends the resources _UserProfile with primaryMailbox and the mailboxes list typed Mailbox.
 */
package nl.ixrivik.modules.communication.names;

public interface _UserProfile extends nl.ixrivik.modules.resources.names._UserProfile {
	String _name = "UserProfile";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String PrimaryMailbox = "primaryMailbox";
	/**
	 * type: Mailbox
	 */
	String Mailboxes = "mailboxes";
}
