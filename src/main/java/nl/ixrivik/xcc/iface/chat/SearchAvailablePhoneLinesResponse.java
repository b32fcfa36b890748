package nl.ixrivik.xcc.iface.chat;

import nl.ixrivik.xcc.iface.Response;

/**
 * Contains a retrieved available phone lines response
 */
public interface SearchAvailablePhoneLinesResponse extends Response {
    /**
     * The available phone lines
     * 
     * @return The available phoneLines
     */
    public PhoneLine[] getLines();
}
