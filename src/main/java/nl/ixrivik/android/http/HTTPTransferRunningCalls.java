/*
 * Asks the server to transfer running calls to a phone number passed in the query string. When
 * HTTP is unavailable, run does nothing; otherwise it encodes the number, appends it and starts
 * the request. httpCallback records byte counts and hands every result, whatever its status, to
 * the HTTPTransferRunningCallsCallback.
 */
package nl.ixrivik.android.http;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import nl.ixrivik.android.activity.MainActivity;

public class HTTPTransferRunningCalls implements HTTPCallback {

	private static final String TAG = HTTPTransferRunningCalls.class.getName();

	private Activity activity;

	private String objectType;

	HTTPTransferRunningCallsCallback callback;

	public HTTPTransferRunningCalls(Activity activity, HTTPTransferRunningCallsCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void run(String initiateSipCallTo) {
		if (!MainActivity.httpAvailable()) {
			return;
		}

		try {

			// URLEncoder uses form encoding, so "+31 6" becomes "%2B31+6", which differs from the
			// Uri.encode result used for twinned calls.
			initiateSipCallTo = URLEncoder.encode(initiateSipCallTo, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		initiateSipCallTo = "&phoneNumber=" + initiateSipCallTo;

		// The configured URL must already contain a query string, since the number is added with
		// "&".
		String urlString = MainActivity.ixrivikPreferences.urlTransferRunningCalls + initiateSipCallTo;

		HTTPTransportRequest request = new HTTPTransportRequest();
		request.setUrlString(urlString);
		request.setInCookies(MainActivity.xis.getCookies());

		HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(activity, this);
		httpIxrivikRequest.execute(request);
	}

	@Override
	public void httpCallback(HTTPTransportResult transportResult) {
		MainActivity.xis.updateMetrics(transportResult.getBytesSent(), transportResult.getBytesReceived());

		callback.transferRunningCallsCallback(transportResult);
	}

}
