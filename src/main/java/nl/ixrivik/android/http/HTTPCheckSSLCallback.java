/*
 * Receives the TestResult that HTTPCheckSSL passes on from onPostExecute, on the UI thread.
 */
package nl.ixrivik.android.http;

public interface HTTPCheckSSLCallback {
	abstract void checkSSLCallback (HTTPCheckSSL.TestResult result);
}
