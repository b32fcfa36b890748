/*
 * Request asking for chat sessions, bounded by a maximum result count.
 */
package nl.ixrivik.xcc.iface.chat;

public interface GetChatSessionsRequest {

    public int getMaxResults();
}
