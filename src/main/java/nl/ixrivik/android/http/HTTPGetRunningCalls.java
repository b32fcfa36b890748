/*
 * Asks the server for the running calls of a phone number. The query is built from
 * urlGetRunningCalls plus the encoded number and the session cookies. httpCallback only updates
 * the metrics and hands the raw HTTPTransportResult to the callback, without checking the status
 * code, parsing the body or touching httpQueue. The callback therefore also receives error
 * replies.
 */
package nl.ixrivik.android.http;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import nl.ixrivik.android.activity.MainActivity;

public class HTTPGetRunningCalls implements HTTPCallback {
	
	private static final String TAG = HTTPGetRunningCalls.class.getName();
	private Activity activity;
	
	HTTPGetRunningCallsCallback callback;
	
	private String objectType;
	
	public HTTPGetRunningCalls (Activity activity, HTTPGetRunningCallsCallback callback)
	{
		this.activity = activity;
		this.callback = callback;
	}
	
	public void run (String phonenumber)
	{
		// With no HTTP available no request is made and the callback never fires.
		if ( ! MainActivity.httpAvailable() ) return;
		
		try {
			// UTF-8 is supported on every Java platform, so the catch should not trigger; if it
			// did, the number would be used unencoded.
			phonenumber = URLEncoder.encode(phonenumber, "UTF-8");
		} catch (UnsupportedEncodingException e) {;}
		
		String urlParameterPhonenumber = "&phoneNumber=" + phonenumber;
		
		String urlString = MainActivity.ixrivikPreferences.urlGetRunningCalls + urlParameterPhonenumber;
		HTTPTransportRequest request = new HTTPTransportRequest();
		
		request.setUrlString(urlString);
		request.setInCookies(MainActivity.xis.getCookies());
	
		HTTPIxrivikRequest asyncHttpRequest = new HTTPIxrivikRequest(activity, this);
		asyncHttpRequest.execute(request);
	}

	@Override
	public void httpCallback(HTTPTransportResult result) {
		// Update metrics
		MainActivity.xis.updateMetrics(result.getBytesSent(), result.getBytesReceived());
		
		// Pass callback to the interface
		callback.getRunningCallsCallback(result);
	}
}
