/*
 * Lists the chat session kinds and maps a name back to its constant.
 */
package nl.ixrivik.xcc.iface.chat;

public enum ChatSessionType {
    /**
     * User
     */
    user,
    /**
     * A group session
     */
    group,
    /**
     * A PhoneLineSession
     */
    phoneLine;

    /**
     * Matching is exact and case-sensitive; unmatched or null input returns null.
     */
    public static ChatSessionType fromString(String sessionType) {
        for (ChatSessionType session : ChatSessionType.values()) {
            if (session.name().equals(sessionType)) {
                return session;
            }
        }
        return null;
    }
}
