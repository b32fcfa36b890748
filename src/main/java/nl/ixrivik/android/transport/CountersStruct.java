/*
 * Serializable snapshot of counts for to-do items, alerts, missed calls, voice mail and unread
 * chats, plus the user's status, message and redirect settings.
 */
package nl.ixrivik.android.transport;

import java.io.Serializable;

public class CountersStruct implements Serializable {

    /**
     * Set to 2, while the other structs use 1; an object stored under a different UID fails to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 2L;

	public int todoCount = 0;
	public int alertCount = 0;
	public int missedCallCount = 0;
	public int voiceMailCount = 0;	
    public String userStatus = "";
    public String userMessage = "";
    public boolean redirectFlag;
    public String redirectNumber = "";
	public boolean automatic;
	public int unreadChatCount = 0;
    /**
     * Both lack initialisers, so they stay null until assigned, while the other strings start
     * empty.
     */
    public String unreadChatUserProfileOid;
    public String unreadChatUserName;

}
