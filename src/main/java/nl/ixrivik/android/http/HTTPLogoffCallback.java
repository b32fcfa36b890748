/*
 * Receives the raw transport result of a logoff request, whatever its status.
 */
package nl.ixrivik.android.http;

public interface HTTPLogoffCallback {
	public void httpLogoffCallback(HTTPTransportResult transportResult);
}
