package nl.ixrivik.xcc.ifaceimpl.chat;

import java.io.Serializable;

import nl.ixrivik.xcc.iface.chat.ChatMessage;
import nl.ixrivik.xcc.iface.chat.GetChatMessagesResponse;
import nl.ixrivik.xcc.ifaceimpl.AbstractResponse;

/**
 * Response carrying the messages fetched; messages may be null, as set by the caller.
 */
public class GetChatMessagesResponseImpl extends AbstractResponse implements GetChatMessagesResponse, Serializable {

    static final long serialVersionUID = 1l;

    /**
     * Part of the serialized form: instances written with another value cannot be read back.
     */
    private ChatMessageImpl[] messages = null;

    /**
     * Instantiates a new get chat messages response
     * 
     * @param exception Exception that occurred within the coprocess
     * @param errorMessage Clear language error message
     * @param objectType The object type associated with the request
     * @param messages The retrieved chat messages
     */
    public GetChatMessagesResponseImpl(Exception exception, String errorMessage, String objectType,
            ChatMessageImpl[] messages) {
        super(exception, errorMessage, objectType);
        this.messages = messages;
    }

    @Override
    public ChatMessage[] getMessages() {
        return messages;
    }

    /**
     * Prints only the array length, or null when messages is null,
     * which an error response may carry.
     */
    @Override
    public String toString() {
        return "GetChatMessagesResponseImpl [messages=" + (messages == null ? "null" : String.valueOf(messages.length)) + "]";
    }

}
