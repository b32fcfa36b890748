/*
 * Receives the raw transport result of a login attempt after HTTPLogin has processed it.
 */
package nl.ixrivik.android.http;

public interface HTTPLoginCallback {
	public void httpLoginCallback(HTTPTransportResult transportResult);
}
