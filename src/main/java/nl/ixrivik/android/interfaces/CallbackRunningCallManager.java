package nl.ixrivik.android.interfaces;

/**
 * interface used by CallLogAdapter for clicking on call transfer button
 */
public interface CallbackRunningCallManager {
    /**
     * Invoked when the call transfer button is clicked; it takes no arguments.
     */
    void transfer();
}
