package nl.ixrivik.xcc.iface.chat;

/**
 * Read-only view of one chat session, describing the remote party it is held with, its display
 * name, its kind and a preview of the latest message.
 */
public interface ChatSession {

    /**
     * Get the id of the chat session
     * 
     * @return The id of the chat session
     */
    public String getId();

    /**
     * Get the remoteAddressable of the chat session
     * 
     * @return The remoteAddressable of the chat session
     */
    public String getRemoteAddressable();

    /**
     * Get the objectType of the chat session
     * 
     * @return The objectType of the chat session
     */
    public String getRemoteAddressableObjectType();
    
    /**
     * Get the remoteAddressableName of the chat session (typically an username)
     * 
     * @return The remoteAddressableName of the chat session (typically an username)
     */
    public String getRemoteAddressableName();
    
    /**
     * Get the photo/image of the chat session
     * 
     * @return The photo/image of the chat session
     */
    public String getRemoteAddressableOriginalImage();
    
    /**
     * Get the name of the chat session
     * 
     * @return The name of the chat session
     */
    public String getSessionName();
    
    /**
     * Get the session type of the chat session
     * 
     * @return The session type of the chat session
     */
    public ChatSessionType getSessionType();
    
    /**
     * Get the last chat message in the session (for preview usage)
     * 
     * @return The last chat message
     */
    public String getLastChat();
}
