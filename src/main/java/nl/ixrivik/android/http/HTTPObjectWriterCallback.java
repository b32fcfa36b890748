/*
 * Receives whether the server reported success for a write made through HTTPObjectWriter.
 */
package nl.ixrivik.android.http;

public interface HTTPObjectWriterCallback {

	public void objectWritten(boolean isSuccess);

}
