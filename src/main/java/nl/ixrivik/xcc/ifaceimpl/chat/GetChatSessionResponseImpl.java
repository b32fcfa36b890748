/*
 * Response carrying one chat session and its messages. The constructor hands the exception, error
 * message and object type to AbstractResponse, which derives the status code. It then stores the
 * session and message array as given, and the getters return them as their interface types.
 */
package nl.ixrivik.xcc.ifaceimpl.chat;

import java.io.Serializable;

import nl.ixrivik.xcc.iface.chat.ChatMessage;
import nl.ixrivik.xcc.iface.chat.ChatSession;
import nl.ixrivik.xcc.iface.chat.GetChatSessionResponse;
import nl.ixrivik.xcc.ifaceimpl.AbstractResponse;

public class GetChatSessionResponseImpl extends AbstractResponse implements GetChatSessionResponse, Serializable {

    static final long serialVersionUID = 2l;

    private ChatSessionImpl session;
    private ChatMessageImpl[] messages;

    public GetChatSessionResponseImpl(Exception exception, String errorMessage, String objectType,
            ChatSessionImpl session, ChatMessageImpl[] messages) {
        super(exception, errorMessage, objectType);
        this.session = session;
        this.messages = messages;
    }

    @Override
    public ChatSession getSession() {
        return session;
    }

    @Override
    public ChatMessage[] getMessages() {
        return messages;
    }
}
