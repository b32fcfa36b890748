/*
 * Receives the raw transport result of a transfer request, whatever its status.
 */
package nl.ixrivik.android.http;

public interface HTTPTransferRunningCallsCallback {

	public void transferRunningCallsCallback(HTTPTransportResult transportResult);

}
