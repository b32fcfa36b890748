package nl.ixrivik.xcc.iface.chat;

/**
 * A phone line returned by an available phone line search.
 */
public interface PhoneLine {
    /**
     * Get the id of the phoneLine
     * 
     * @return The id of the phoneLine
     */
    public String getId();

    /**
     * Get the name of the phoneLine
     * 
     * @return The name of the phoneLine
     */
    public String getName();

    /**
     * Get the remoteAddressable of the phoneLine
     * 
     * @return The remoteAddressable of the phoneLine
     */
    public String getRemoteAddressable();
}
