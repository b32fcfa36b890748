/*
 * Callback with no arguments, signalling that an unknown addressable was added.
 */
package nl.ixrivik.android.interfaces;

public interface CallbackUnknownAddressableAdded {
    void unknownAddressableAdded();
}
