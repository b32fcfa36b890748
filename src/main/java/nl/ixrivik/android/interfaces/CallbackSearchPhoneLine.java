/*
 * Callback reporting either the phone line a user chose or that the choice was cancelled.
 */
package nl.ixrivik.android.interfaces;

import nl.ixrivik.httpif.model.XCCPhoneLine;

public interface CallbackSearchPhoneLine {
    void onPhoneLineSelected(XCCPhoneLine phoneLine);
    void onCancel();
}
