/*
 * Constants naming MailboxMember and its userProfile and mailbox references;
 * _Mailbox.MailboxMembers is typed by this interface.
 */
package nl.ixrivik.modules.communication.names;

public interface _MailboxMember {
	String _name = "MailboxMember";
	String Obj_type = "obj_type";
	String Oid = "oid";
	
	/**
	 * type: UserProfile
	 */
	String UserProfile = "userProfile";
	
	/**
	 * type: Mailbox
	 */
	String Mailbox = "mailbox";
}
