package nl.ixrivik.android.http;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;

/**
 * Probes a server twice, first over plain HTTP and then over HTTPS, and reports one TestResult on
 * the UI thread.
 */
public class HTTPCheckSSL extends AsyncTask<String, Void, HTTPCheckSSL.TestResult> {

	//Timeouts in milli seconds
	private static final int connectTimeout = 5000;
	/**
	 * Both timeouts apply to each of the two connections separately, so a full check can take
	 * roughly four timeouts in the worst case.
	 */
	private static final int socketReadTimeout = 5000;
	
	/**
	 * testSuccesfull means the server was reached; supportsSSL is set only when the HTTPS request
	 * also answered below 400.
	 */
	public class TestResult {
		private boolean testSuccesfull;
		private boolean supportsSSL;
		
		private Exception exception;
		private int responseCode;
		private long duration;
		
		public boolean isSupportsSSL() {
			return supportsSSL;
		}
		
		public boolean isTestSuccesfull() {
			return testSuccesfull;
		}
		
		public Exception getException() {
			return exception;
		}
		
		public int getResponseCode() {
			return responseCode;
		}
		
		public boolean isDNSTimeout() {
			// True when the measured duration is within one second of the read timeout, e.g. 4200
			// ms + 1000 > 5000, so slow failures are treated as a timeout.
			return (duration + 1000 > (socketReadTimeout));
		}
		
		TestResult(boolean testSuccesfull, boolean supportsSSL, Exception exception, int responseCode, long duration) {
			this.testSuccesfull = testSuccesfull;
			this.supportsSSL = supportsSSL;
			this.exception = exception;
			this.responseCode = responseCode;
			this.duration = duration;
		}
	}
	
	private HTTPCheckSSLCallback callback;
	
	public HTTPCheckSSL (HTTPCheckSSLCallback callback) {
		this.callback = callback;
	}
	
	@Override
	protected TestResult doInBackground(String... urls) {
		TestResult testResult = null;
		
		// Expects the HTTP url at index 0 and the HTTPS url at index 1; with fewer arguments it
		// reports a failed test without any connection attempt.
		if (urls == null || urls.length < 2) return new TestResult(false, false, null, 0, 0); 
		
		testResult = doHttp(urls[0], urls[1]);
		
		return testResult;
	}
	
	@Override
	protected void onPostExecute(TestResult result) {
		// Runs on the UI thread, so the callback may touch views directly.
		callback.checkSSLCallback(result);
	}
	
	private TestResult doHttp(String httpUrl, String httpsUrl) {
		HttpURLConnection urlConnection = null;
		HttpsURLConnection httpsUrlConnection = null;
		TestResult testResult = null;
		int responseCode = 0;
		long startTime;
		/*
		 * First check plain text HTTP
		 */
		
		//First check a normal HTTP connection
		final String debugTag = "Ixrivik: " + HTTPCheckSSL.class.getSimpleName() + "HTTP check";
		// Timing starts before the URL is parsed, so the duration includes connection setup and
		// the wait for the status line.
		startTime = System.currentTimeMillis();
		try {
			
			URL url = new URL(httpUrl);
    	    
    	    // create connection
    	    urlConnection = (HttpURLConnection) url.openConnection();
    	    
    	    // setup connection properties
            urlConnection.setConnectTimeout(connectTimeout);
            urlConnection.setReadTimeout(socketReadTimeout);
			
			// POST is used only to obtain a status code; no body is written.
			urlConnection.setRequestMethod("POST");
			
			//Perform a simple HTTP connection request
			responseCode = urlConnection.getResponseCode();
		}
        /* Thrown when the specified url is not of a recognized protocol.*/
		catch (MalformedURLException e) {
			Log.d(debugTag, e+"");
			
			testResult = new TestResult(false, false, e, 0, System.currentTimeMillis()-startTime);
			return testResult;
		}
		/* Thrown usually if the specified mode type is not GET or POST */
		catch (ProtocolException e) {
			Log.d(debugTag, e+"");
			
			testResult = new TestResult(false, false, e, 0, System.currentTimeMillis()-startTime);
			return testResult;
		}
		/* Thrown when the connection could not be made */
		catch (IOException e) {
			Log.d(debugTag, e+"");
			
			testResult = new TestResult(false, false, e, 0, System.currentTimeMillis()-startTime);
			return testResult;
		}
		finally {
			// Runs on both the return paths in the catch blocks and normal completion, so the
			// connection is always released.
			if (urlConnection != null) urlConnection.disconnect();
		}
		
		long endTime = System.currentTimeMillis();
		
		// In case of an existing HTTP connection we positively validated our HTTP url
		// Else we will return the failed connection result, the connection is either not existing
		// at all or the server returned an error code
		if (responseCode >= 400) {
			// Any 4xx or 5xx on plain HTTP stops the check before HTTPS is tried; codes below 400,
			// including redirects, count as reachable.
			testResult = new TestResult(false, false, null, responseCode, endTime-startTime);
			return testResult;	
		}
		
		/*
		 * And next check HTTPS
		 */
		final String debugSSLTag = "Ixrivik: " + HTTPCheckSSL.class.getSimpleName() + "HTTPS check";
		// The clock is reset, so the HTTPS result reports only the duration of the second request.
		startTime = System.currentTimeMillis();
		try {

			URL url = new URL(httpsUrl);

			// create connection
			httpsUrlConnection = (HttpsURLConnection) url.openConnection();

			// setup connection properties
			httpsUrlConnection.setConnectTimeout(connectTimeout);
			httpsUrlConnection.setReadTimeout(socketReadTimeout);
						
			//Perform a simple HTTPS connection request
			responseCode = httpsUrlConnection.getResponseCode();
		}
		/* Thrown when the specified url is not of a recognized protocol.*/
		catch (MalformedURLException e) {
			Log.d(debugSSLTag, e+"");
			// responseCode still holds the value from the plain HTTP request at this point.
			testResult = new TestResult(false, false, e, responseCode, System.currentTimeMillis()-startTime);
			return testResult;
		}
		/* Thrown when the specified url could not be connected to via SSL*/
		catch (SSLHandshakeException e) {
			Log.d(debugSSLTag, e+"");
			// A failed handshake still counts as a successful test, since the server was reached,
			// but without SSL support.
			testResult = new TestResult(true, false, e, responseCode, System.currentTimeMillis()-startTime);
			return testResult;
		}
		/* Thrown usually if the specified mode type is not GET or POST*/
		catch (ProtocolException e) {
			Log.d(debugSSLTag, e+"");
			testResult = new TestResult(false, false, e, responseCode, System.currentTimeMillis()-startTime);
			return testResult;
		}
		/* Thrown when the connection could not be made */
		catch (IOException e) {
			Log.d(debugSSLTag, e+"");
			testResult = new TestResult(false, false, e, responseCode, System.currentTimeMillis()-startTime);
			return testResult;
		}
		finally {
			if (httpsUrlConnection != null) httpsUrlConnection.disconnect();
		}

		endTime = System.currentTimeMillis();

		// In case of an existing HTTPS connection we positively validated our HTTPS url
		// Else we will return the failed SSL connection result, the SSL protocol might not be working
		// or has an invalid key
		if (responseCode >= 400) {
			testResult = new TestResult(false, false, null, responseCode, endTime-startTime);
			return testResult;
		}

		//HTTPS connection made
		testResult = new TestResult(true, true, null, responseCode, endTime-startTime);
		return testResult;
	}
}
