/*
 * Request for the chat session tied to one chatable, optionally asking for that many of its last
 * messages.
 */
package nl.ixrivik.xcc.ifaceimpl.chat;

import java.io.Serializable;

import nl.ixrivik.xcc.iface.chat.GetChatSessionRequest;

public class GetChatSessionRequestImpl implements GetChatSessionRequest, Serializable {

    static final long serialVersionUID = 2l;

    private String chatableId;
    private int number = 0;

    public GetChatSessionRequestImpl(String chatableId) {
        // Without a count, the number of last messages defaults to 0.
        this(chatableId, 0);
    }

    public GetChatSessionRequestImpl(String chatableId, int number) {
        super();
        this.chatableId = chatableId;
        this.number = number;
    }

    @Override
    public String getChatableId() {
        return chatableId;
    }

    @Override
    public int getNumberLastMessages() {
        return number;
    }

    @Override
    public String toString() {
        // Prints only the chatable id; the message count is not shown.
        return "GetChatSessionRequestImpl [chatableId=" + chatableId + "]";
    }

}
