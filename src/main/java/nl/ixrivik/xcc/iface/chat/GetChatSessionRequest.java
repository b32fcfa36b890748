package nl.ixrivik.xcc.iface.chat;

/**
 * Asks for the session tied to one chatable, optionally with its most recent messages included.
 */
public interface GetChatSessionRequest {
    /**
     * Get which ChatableId the chat session is related to
     * 
     * @return Which ChatableId the chat session is related to
     */
    public String getChatableId();
    
    /**
     * Get until which last X messages the session is included
     * @return Until which last X messages the session is included
     */
    public int getNumberLastMessages();
}
