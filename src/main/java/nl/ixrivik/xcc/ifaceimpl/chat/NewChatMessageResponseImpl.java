package nl.ixrivik.xcc.ifaceimpl.chat;

import java.io.Serializable;

import nl.ixrivik.xcc.iface.chat.NewChatMessageResponse;
import nl.ixrivik.xcc.ifaceimpl.AbstractResponse;

/**
 * Contains a new chat message response
 */
public class NewChatMessageResponseImpl extends AbstractResponse implements NewChatMessageResponse, Serializable  {

    /**
     * Part of the serialized form: instances written with another value cannot be read back.
     */
    static final long serialVersionUID = 1l;

    private ChatMessageImpl message = null;


    /**
     * Instantiates a new chat message response
     * 
     * @param exception Exception that occurred within the coprocess
     * @param errorMessage Clear language error message
     * @param objectType The object type associated with the request
     * @param message The message information
     */
    public NewChatMessageResponseImpl(Exception exception, String errorMessage, String objectType, ChatMessageImpl message) {
        super(exception, errorMessage, objectType);
        this.message = message;
    }

    /**
     * Narrowed to ChatMessageImpl so implementation callers need no cast.
     */
    @Override
    public ChatMessageImpl getMessage() {
        return message;
    }

    @Override
    public String toString() {

        // Concatenates the message directly, so "null" is printed when no
        // message was set.
        return "NewChatMessageResponeImpl [message=" + message + "]";
    }
}
