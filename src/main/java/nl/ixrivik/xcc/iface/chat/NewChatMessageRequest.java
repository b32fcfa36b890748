package nl.ixrivik.xcc.iface.chat;

/**
 * Parameters for posting a message to a session; the reference fields describe an optional
 * attached or linked object and are passed as separate strings.
 */
public interface NewChatMessageRequest {
    /**
     * Get the sessionId where to add the chat message
     * 
     * @return The sessionId where to add the chat message
     */
    public String getSessionId();

    /**
     * Get the clientId of the chat message
     * 
     * @return The clientId of the chat message
     */
    public String getClientId();

    /**
     * Get the contents of the chat message
     * 
     * @return The contents of the chat message
     */
    public String getContents();

    /**
     * Get the reference name of the chat message
     * 
     * @return The reference name of the chat message
     */
    public String getReferenceName();

    /**
     * Get the reference id of the chat message
     * 
     * @return The reference id of the chat message
     */
    public String getReferenceId();

    /**
     * Get the reference object type of the chat message
     * 
     * @return The reference object type of the chat message
     */
    public String getReferenceObjectType();

    /**
     * Get the reference mime content type of the chat message
     * 
     * @return The reference mime content type of the chat message
     */
    public String getReferenceMimeContentType();
}
