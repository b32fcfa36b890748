/*
 * Serializable value object for one chat session, including the remote party details, the session
 * kind and a text preview of the last chat. The constructor stores the eight values as given, and
 * the getters return them unchanged. Equality and hashing depend only on id.
 */
package nl.ixrivik.xcc.ifaceimpl.chat;

import java.io.Serializable;

import nl.ixrivik.xcc.iface.chat.ChatSession;
import nl.ixrivik.xcc.iface.chat.ChatSessionType;

public class ChatSessionImpl implements ChatSession, Serializable {
    
    static final long serialVersionUID = 3l;
    
    private String id;
    private String remoteAddressable;
    private String remoteAddressableObjectType;
    private String remoteAddressableName;
    private String remoteAddressableOriginalImage;
    private String sessionName;
    /**
     * Not checked for null, so a ChatSessionType.fromString result that matched nothing is stored
     * as null.
     */
    private ChatSessionType type;
    /**
     * Preview of the last message, held as a plain string rather than a ChatMessage.
     */
    private String lastChat;
    
    
    public ChatSessionImpl(String id, String remoteAddressable, String remoteAddressableObjectType,
            String remoteAddressableName, String remoteAddressableOriginalImage, String sessionName,
            ChatSessionType type, String lastChat) {
        super();
        this.id = id;
        this.remoteAddressable = remoteAddressable;
        this.remoteAddressableObjectType = remoteAddressableObjectType;
        this.remoteAddressableName = remoteAddressableName;
        this.remoteAddressableOriginalImage = remoteAddressableOriginalImage;
        this.sessionName = sessionName;
        this.type = type;
        this.lastChat = lastChat;
    }
    @Override
    public String getId() {
        return id;
    }
    @Override
    public String getRemoteAddressable() {
        return remoteAddressable;
    }
    @Override
    public String getRemoteAddressableObjectType() {
        return remoteAddressableObjectType;
    }
    @Override
    public String getRemoteAddressableName() {
        return remoteAddressableName;
    }
    @Override
    public String getRemoteAddressableOriginalImage() {
        return remoteAddressableOriginalImage;
    }
    @Override
    public String getSessionName() {
        return sessionName;
    }
    @Override
    public ChatSessionType getSessionType() {
        return type;
    }
    @Override
    public String getLastChat() {
        return lastChat;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hash is 31 for a null id, else 31 plus the id's hash, matching equals, which also looks
        // only at id.
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison: a subclass instance never equals a ChatSessionImpl, even with
        // the same id.
        if (getClass() != obj.getClass()) {
            return false;
        }
        ChatSessionImpl other = (ChatSessionImpl) obj;
        // Null ids are equal to each other; sessions with different names or types but equal ids
        // are equal.
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!id.equals(other.id)) {
            return false;
        }
        return true;
    }
    @Override
    public String toString() {
        // Shows just id and sessionName, leaving the remote party fields and the last chat out of
        // logs.
        return "ChatSessionImpl [id=" + id + ", sessionName=" + sessionName + "]";
    }
}
