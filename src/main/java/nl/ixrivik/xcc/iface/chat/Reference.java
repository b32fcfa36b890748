package nl.ixrivik.xcc.iface.chat;

/**
 * Describes the object a chat message refers to; the mime content type tells how that object's
 * content is encoded.
 */
public interface Reference {
    /**
     * Get the name of the reference
     * 
     * @return The name of the reference
     */
    public String getName();

    /**
     * Get the id of the reference
     * 
     * @return The id of the reference
     */
    public String getId();

    /**
     * Get the object type of the reference
     * 
     * @return The object type of the reference
     */
    public String getObjectType();

    /**
     * Get the mime content type of the reference
     * 
     * @return The mime content type of the reference
     */
    public String getMimeContentType();
}
