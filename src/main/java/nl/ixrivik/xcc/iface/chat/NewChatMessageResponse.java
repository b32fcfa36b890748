package nl.ixrivik.xcc.iface.chat;

import nl.ixrivik.xcc.iface.Response;

/**
 * Contains a created message response
 */
public interface NewChatMessageResponse extends Response {
    /**
     * Get the created chat message
     * 
     * @return The created chat message
     */
    public ChatMessage getMessage();
}
