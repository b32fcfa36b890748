package nl.ixrivik.xcc.iface.chat;

import nl.ixrivik.xcc.iface.Response;

/**
 * Contains a retrieved chat sessions response
 */
public interface GetChatSessionsResponse extends Response {
    /**
     * Get the retrieved chat sessions
     * 
     * @return The retrieved chat sessions
     */
    public ChatSession[] getSessions();
}
