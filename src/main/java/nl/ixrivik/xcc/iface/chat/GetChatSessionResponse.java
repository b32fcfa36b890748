package nl.ixrivik.xcc.iface.chat;

import nl.ixrivik.xcc.iface.Response;

/**
 * Carries the session found for a chatable together with its included messages.
 */
public interface GetChatSessionResponse extends Response {
    /**
     * Get the retrieved chat session
     * 
     * @return The retrieved chat session
     */
    public ChatSession getSession();
    
    /**
     * Get the retrieved chat messages from the session
     * 
     * @return The retrieved chat messages from the session
     */
    public ChatMessage[] getMessages();
}
