package nl.ixrivik.xcc.iface.chat;

import java.util.Date;

/**
 * Read-only view of one message in a chat session; getReference may carry an attachment or linked
 * object described by name, id, object type and mime content type.
 */
public interface ChatMessage {

    /**
     * Get the id of the chat message
     * 
     * @return The id of the chat message
     */
    public String getId();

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
     * Get the reference of the chat message
     * 
     * @return The reference of the chat message
     */
    public Reference getReference();

    /**
     * Get the creatorId of the chat message
     * 
     * @return The creatorId of the chat message
     */
    public String getCreatorId();

    /**
     * Get the creatorName of the chat message
     * 
     * @return The creatorName of the chat message
     */
    public String getCreatorName();

    /**
     * Get the date of the chat message
     * 
     * @return The date of the chat message
     */
    public Date getDate();

    /**
     * Get the color of the chat message
     * 
     * @return The color of the chat message
     */
    public String getColor();

    /**
     * Get whether or not the chat message is incoming or outgoing
     * 
     * @return Whether the chat message is incoming or outgoing
     */
    public boolean isIncoming();

    /**
     * Get whether or not the chat message has been read or not
     * 
     * @return Whether the chat message has been read or not
     */
    public boolean isRead();
}
