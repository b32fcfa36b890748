package nl.ixrivik.xcc.iface.chat;

import java.util.Date;

import nl.ixrivik.xcc.ifacecommon.QueryOrder;

/**
 * Parameters for fetching messages of one session, bounded by the until date, a sort order and a
 * result cap.
 */
public interface GetChatMessagesRequest {
    /**
     * Get the sessionId to retrieve the chat messages from
     * 
     * @return The sessionId to retrieve the chat messages from
     */
    public String getSessionId();
    
    /**
     * Get the until date to retrieve the chat messages from
     * 
     * @return The until date to retrieve the chat messages from
     */
    public Date getUntil();
    
    /**
     * Get the QueryOrder to retrieve the chat messages from
     * 
     * @return The QueryOrder to retrieve the chat messages from
     */
    public QueryOrder getQueryOrder();
    
    /**
     * The maximum number of chat messages to return.
     */
    public int getMaxResults();
    
    /**
     * Get whether or not to mark chat messages as read in a session
     * 
     * @return Whether or not to mark chat messages as read in a session
     */
    public boolean markChatAsRead();
}
