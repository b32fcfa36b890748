/*
 * Entity of type XCCChatSession that groups XCCChat messages and participating Addressables, with
 * a session type and a lastChat string. The chat and participant lists are created lazily and read
 * back as immutable empty lists when unset.
 */
package nl.ixrivik.httpif.model;

import java.util.ArrayList;
import java.util.List;

public class XCCChatSession extends Entity {

	public enum ChatSessionType {
		user, group, phoneLine;

		/**
		 * Exact, case-sensitive name match; null or unknown input returns null.
		 */
		public static ChatSessionType fromString(String value) {
			for (ChatSessionType t : values()) {
				if (t.name().equals(value)) {
					return t;
				}
			}

			return null;
		}
	}

	private List<XCCChat> chats;
	private String lastChat;

	private List<Addressable> participants;
	private ChatSessionType sessionType;

	public XCCChatSession(String oid, String value, ChatSessionType sessionType) {
		super(oid, IxrivikObjectType.XCCChatSession, value);
		this.sessionType = sessionType;
	}

	public ChatSessionType getSessionType() {
		return sessionType;
	}

	public void setSessionType(ChatSessionType sessionType) {
		this.sessionType = sessionType;
	}

	public List<Addressable> getParticipants() {
		return unnullableList(participants);
	}

	public void setParticipants(List<Addressable> participants) {
		this.participants = participants;
	}

	public void addParticipant(Addressable participant) {
		if (this.participants == null) {
			this.participants = new ArrayList<Addressable>();
		}
		this.participants.add(participant);
	}

	public List<XCCChat> getChats() {
		return unnullableList(chats);
	}

	public void setChats(List<XCCChat> chats) {
		this.chats = chats;
	}

	public void setLastChat(String lastChat) {
		this.lastChat = lastChat;
	}

	public String getLastChat() {
		return lastChat;
	}

	/**
	 * Creates an ArrayList on first use. None of this class's setters or adders mark the session
	 * Modified.
	 */
	public void addChat(XCCChat chat) {
		if (this.chats == null) {
			this.chats = new ArrayList<XCCChat>();
		}
		this.chats.add(chat);
	}

}
