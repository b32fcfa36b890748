/*
 * Receives the AddressableInfo for a newly written object, or null.
 */
package nl.ixrivik.android.http;

import nl.ixrivik.httpif.containers.AddressableInfo;

public interface HTTPCreateIxrivikObjectCallback {
	abstract void objectCreated(AddressableInfo addressableInfo);
}
