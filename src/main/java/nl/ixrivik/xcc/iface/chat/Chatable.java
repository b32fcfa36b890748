package nl.ixrivik.xcc.iface.chat;

/**
 * Something that can be chatted with, as found by a chatable search; its id is what a session
 * request uses as chatable id.
 */
public interface Chatable {
    /**
     * Get the id of the chatable
     * 
     * @return The id of the chatable
     */
    public String getId();
    
    /**
     * Get the name of the chatable (username)
     * 
     * @return The name of the chatable (username)
     */
    public String getName();

    /**
     * Get the remoteAddressable of the chatable
     * 
     * @return The remoteAddressable of the chatable
     */
    public String getRemoteAddressable();
}
