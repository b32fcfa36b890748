/*
 * Constants naming Mailbox and its attributes, on top of the system _Entity. Its mailboxMembers
 * are typed MailboxMember, which in turn names a userProfile and a mailbox.
 */
package nl.ixrivik.modules.communication.names;

import nl.ixrivik.ixrivik.system.names._Entity;

public interface _Mailbox extends _Entity {
	String _name = "Mailbox";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String MailboxOwner = "mailboxOwner";
	String SupervisorMailbox = "supervisorMailbox";
	/**
	 * ReplyToAddress is separate from DefaultAddress and from the Addresses list typed
	 * TelecomAddress.
	 */
	String ReplyToAddress = "replyToAddress";
	
	/**
	 * type: TelecomAddress
	 */
	String Addresses = "addresses";
	
	/**
	 * type: MailboxMember
	 */
	String MailboxMembers = "mailboxMembers";
	String DefaultAddress = "defaultAddress";
	String MailboxDomain = "mailboxDomain";
	String MailboxName = "mailboxName";
}
