package nl.ixrivik.android.interfaces;

/**
 * interface used to let the ChatView know when a message was added,
 * in turn, this enables the ChatView to update its status view
 */
public interface CallbackAddChatMessage {
    /**
     * The status string is passed through to the listener as it is, with no check on its content.
     */
    void onChatMessageAdded(String status);
}
