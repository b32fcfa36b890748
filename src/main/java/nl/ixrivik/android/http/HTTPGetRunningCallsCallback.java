/*
 * Receives the unparsed running-calls result, whatever its HTTP status.
 */
package nl.ixrivik.android.http;

public interface HTTPGetRunningCallsCallback {
	abstract void getRunningCallsCallback (HTTPTransportResult result);
}
