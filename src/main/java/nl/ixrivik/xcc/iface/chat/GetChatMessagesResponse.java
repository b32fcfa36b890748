package nl.ixrivik.xcc.iface.chat;

import nl.ixrivik.xcc.iface.Response;

/**
 * Contains a retrieved messages response
 */
public interface GetChatMessagesResponse extends Response {
    /**
     * Get the retrieved chat messages
     * 
     * @return The retrieved chat messages
     */
    ChatMessage[] getMessages();
}
