/*
 * Request to search available phone lines by pattern, capped by count.
 */
package nl.ixrivik.xcc.iface.chat;

public interface SearchAvailablePhoneLinesRequest {
    public int getMaxResults();
    
    public String getPattern();
}
