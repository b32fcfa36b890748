/*
 * Callback that hands the call queue a user picked to its listener.
 */
package nl.ixrivik.android.interfaces;

import nl.ixrivik.httpif.model.XCCPhoneLine;

public interface CallbackSearchCallQueue {
    void onCallQueueSelected(XCCPhoneLine callQueue);
}
