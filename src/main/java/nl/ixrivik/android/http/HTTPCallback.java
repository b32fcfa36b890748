/*
 * Callback that each request class here implements to receive its finished HTTPTransportResult.
 */
package nl.ixrivik.android.http;

public interface HTTPCallback {
	public abstract void httpCallback(HTTPTransportResult result);
}
