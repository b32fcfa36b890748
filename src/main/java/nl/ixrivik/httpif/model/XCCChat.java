/*
 * Chat message model object tied to an XCCChatSession, carrying either text contents or a
 * referenced Entity, plus creator, date, direction, read flag and a client id. The two short
 * constructors build a text chat or a reference chat, each with a null creator and date and both
 * flags false. Most setters mark the object Modified before storing the value; setIncoming and
 * setRead do not.
 */
package nl.ixrivik.httpif.model;

import java.util.Date;

public class XCCChat extends IxrivikObject {

	private XCCChatSession chatSession;
	private Addressable creator;
	private String contents;
	private Entity reference;
	private Date date;
	private boolean incoming;
	private boolean read;
	private String clientId;

	/**
	 * Text chat: the reference is null.
	 */
	public XCCChat(String oid, XCCChatSession chatSession, String contents, String clientId) {
		this(oid, chatSession, null, contents, null, null, false, false, clientId);
	}

	/**
	 * Reference chat: the contents are null.
	 */
	public XCCChat(String oid, XCCChatSession chatSession, Entity reference, String clientId) {
		this(oid, chatSession, null, null, reference, null, false, false, clientId);
	}

	public XCCChat(String oid, XCCChatSession chatSession, Addressable creator, String contents, Entity reference,
			Date date, boolean incoming, boolean read, String clientId) {
		super(oid, IxrivikObjectType.XCCChat);
		this.chatSession = chatSession;
		this.creator = creator;
		this.contents = contents;
		this.reference = reference;
		this.date = date;
		this.incoming = incoming;
		this.read = read;
		this.clientId = clientId;
	}

	public XCCChatSession getChatSession() {
		return chatSession;
	}

	public void setChatSession(XCCChatSession chatSession) {
		setModified();
		this.chatSession = chatSession;
	}

	public Addressable getCreator() {
		return creator;
	}

	public void setCreator(Addressable creator) {
		setModified();
		this.creator = creator;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		setModified();
		this.contents = contents;
	}

	public Entity getReference() {
		return reference;
	}

	public void setReference(Entity reference) {
		setModified();
		this.reference = reference;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		setModified();
		this.date = date;
	}

	public boolean isIncoming() {
		return incoming;
	}

	public void setIncoming(boolean incoming) {
		this.incoming = incoming;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		setModified();
		this.clientId = clientId;
	}

	@Override
	public String toString() {
		// A non-null reference wins over the contents in the output.
		String contentsValue = reference == null ? contents : reference.toString();
		// Values over 100 characters are cut to 98 plus "..", so a 150-character text prints as
		// exactly 100 characters, while a 100-character text is kept whole.
		if (contentsValue != null && contentsValue.length() > 100) {
			contentsValue = contentsValue.substring(0, 98) + "..";
		}

		return "XCCChat[oid= " + getOid() + ", creator=" + creator
				+ ", contents=" + contentsValue + "]";
	}
}
