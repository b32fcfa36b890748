package nl.ixrivik.xcc.ifaceimpl.chat;

import java.io.Serializable;
import java.util.Date;

import nl.ixrivik.xcc.iface.chat.GetChatMessagesRequest;
import nl.ixrivik.xcc.ifacecommon.QueryOrder;

/**
 * Serializable query for messages of one session; values are stored unchecked, so a null date or
 * order and any int for maxResults pass through.
 */
public class GetChatMessagesRequestImpl implements GetChatMessagesRequest, Serializable {
    
    /**
     * Part of the serialized form: instances written with another value cannot be read back.
     */
    static final long serialVersionUID = 1l;
    
    private String sessionId;
    private Date until;
    private QueryOrder order;
    private int maxResults;
    private boolean markChatAsRead;
    
    /**
     * Instantiate a new get chat messages request
     * 
     * @param sessionId The sessionId from which to retrieve all chat messages
     * @param until The date until which to retrieve all chat messages
     * @param order the order in which all chat messages are sorted
     * @param maxResults The maximum number of chat messages to retrieve
     * @param markChatAsRead Whether or not to mark chat messages as read in a session 
     */
    public GetChatMessagesRequestImpl (String sessionId, Date until, QueryOrder order, int maxResults, boolean markChatAsRead) {
        super();
        this.sessionId = sessionId;
        // The caller's Date instance is kept, so changing it afterwards changes this request.
        this.until = until;
        this.order = order;
        this.maxResults = maxResults;
        this.markChatAsRead = markChatAsRead;
    }
    
    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public Date getUntil() {
        return until;
    }

    @Override
    public QueryOrder getQueryOrder() {
        return order;
    }

    @Override
    public int getMaxResults() {
        return maxResults;    
    }

    /**
     * Named like a command but only reports the flag; it marks nothing by itself.
     */
    @Override
    public boolean markChatAsRead() {
        return markChatAsRead;
    }

    @Override
    public String toString() {
        return "GetChatMessagesRequestImpl [sessionId=" + sessionId + ", until=" + until + ", order=" + order
                + ", maxResults=" + maxResults + ", markChatAsRead=" + markChatAsRead + "]";
    }
}
