/*
 * Receives whether the server accepted the identification.
 */
package nl.ixrivik.android.http;

public interface HTTPIdentifyUnknownAddressableCallback {
	abstract void unknownAddressableIdentified (boolean result);
}
