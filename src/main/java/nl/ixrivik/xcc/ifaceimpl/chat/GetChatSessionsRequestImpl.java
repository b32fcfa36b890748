/*
 * Request for a list of chat sessions carrying only a maximum result count, which the constructor
 * stores and toString prints.
 */
package nl.ixrivik.xcc.ifaceimpl.chat;

import java.io.Serializable;

import nl.ixrivik.xcc.iface.chat.GetChatSessionsRequest;

public class GetChatSessionsRequestImpl implements GetChatSessionsRequest, Serializable {
    
    static final long serialVersionUID = 1l;
    
    /**
     * Stored as given; zero or negative values are not rejected.
     */
    private int maxResults;
    
    public GetChatSessionsRequestImpl(int maxResults) {
        super();
        this.maxResults = maxResults;
    }
    
    @Override
    public int getMaxResults() {
        return maxResults;
    }

    @Override
    public String toString() {
        return "GetChatSessionsRequestImpl [maxResults=" + maxResults + "]";
    }
}
