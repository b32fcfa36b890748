package nl.ixrivik.xcc.ifaceimpl.chat;

import java.io.Serializable;

import nl.ixrivik.xcc.iface.chat.NewChatMessageRequest;

/**
 * Serializable request to post a message; all fields are optional strings stored as given, with
 * the reference flattened to four separate fields.
 */
public class NewChatMessageRequestImpl implements NewChatMessageRequest, Serializable {
    
    
    /**
     * Part of the serialized form: instances written with another value cannot be read back.
     */
    static final long serialVersionUID = 2l;
    
    private String sessionId;
    private String clientId;
    private String contents;
    private String referenceName;
    private String referenceId;
    private String referenceObjectType;
    private String referenceMimeContentType;
    
    /**
     * Instantiates a new chat message request
     * 
     * @param sessionId   The session that the chat message is related to
     * @param clientId    The clientId that the chat message is related to
     * @param contents    The contents of the chat message
     * @param referenceName    The referenceName of the chat message
     * @param referenceId      The referenceId of the chat message
     * @param referenceObjectType The referenceObjectType of the chat message
     * @param referenceMimeContentType The referenceMimeContentType of the chat message
     */
    public NewChatMessageRequestImpl(String sessionId, String clientId, String contents, String referenceName, 
            String referenceId, String referenceObjectType, String referenceMimeContentType) {
        super();
        this.sessionId = sessionId;
        this.clientId = clientId;
        this.contents = contents;
        this.referenceName = referenceName;
        this.referenceId = referenceId;
        this.referenceObjectType = referenceObjectType;
        this.referenceMimeContentType = referenceMimeContentType;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    @Override
    public String getContents() {
        return contents;
    }

    @Override
    public String getReferenceName() {
        return referenceName;
    }

    @Override
    public String getReferenceId() {
        return referenceId;
    }

    @Override
    public String getReferenceObjectType() {
        return referenceObjectType;
    }

    @Override
    public String getReferenceMimeContentType() {
        return referenceMimeContentType;
    }
    
    /**
     * Reference id, object type and mime content type are left out of the printed text.
     */
    @Override
    public String toString() {
        return "NewChatMessageRequestImpl [sessionId=" + sessionId + ", clientID=" + clientId + ", contents=" + contents + ", referenceName="
                + referenceName + "]";
    }
}
