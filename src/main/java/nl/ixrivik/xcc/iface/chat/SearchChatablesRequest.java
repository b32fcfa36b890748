/*
 * Request to search chatables by pattern, capped by a maximum count.
 */
package nl.ixrivik.xcc.iface.chat;

public interface SearchChatablesRequest {
    public int getMaxResults();
    
    public String getPattern();
}
