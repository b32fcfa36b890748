package nl.ixrivik.xcc.ifaceimpl.chat;

import java.io.Serializable;

import nl.ixrivik.xcc.iface.chat.ChatSession;
import nl.ixrivik.xcc.iface.chat.GetChatSessionsResponse;
import nl.ixrivik.xcc.ifaceimpl.AbstractResponse;

/**
 * Contains a chat sessions response
 */
public class GetChatSessionsResponseImpl extends AbstractResponse implements GetChatSessionsResponse, Serializable {

    static final long serialVersionUID = 1l;

    /**
     * Part of the serialized form: instances written with another value cannot be read back.
     */
    private ChatSessionImpl[] sessions = null;

    /**
     * Instantiates a new get chat sessions response
     * 
     * @param exception Exception that occurred within the coprocess
     * @param errorMessage Clear language error message
     * @param objectType The object type associated with the request
     * @param sessions The retrieved chat sessions
     */
    public GetChatSessionsResponseImpl(Exception exception, String errorMessage, String objectType, ChatSessionImpl[] sessions) {
        super(exception, errorMessage, objectType);
        this.sessions = sessions;
    }

    @Override
    public ChatSession[] getSessions() {
        return sessions;
    }

    /**
     * Prints only the count; prints null when sessions is null.
     */
    @Override
    public String toString() {
        return "GetChatSessionsResponseImpl [sessions=" + (sessions == null ? "null" : String.valueOf(sessions.length)) + "]";
    }
}
