/*
 * Tells the server that an unknown addressable corresponds to a known one, passing both object ids
 * as query parameters with the session cookies. httpCallback removes the httpQueue entry, updates
 * the metrics and sends non-200 replies to the error handler. A 200 reply is parsed as
 * HttpResponseStruct<Object>, and its success flag is reported through
 * unknownAddressableIdentified.
 */
package nl.ixrivik.android.http;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.transport.HttpResponseStruct;

public class HTTPIdentifyUnknownAddressable implements HTTPCallback {
	
	private static final String TAG = HTTPIdentifyUnknownAddressable.class.getName();
	private Activity activity;
	
	HTTPIdentifyUnknownAddressableCallback callback;
	
	public HTTPIdentifyUnknownAddressable (Activity activity, HTTPIdentifyUnknownAddressableCallback callback)
	{
		this.activity = activity;
		this.callback = callback;
	}
	
	public void run (String unknowAddressableObjectId, String addressableObjectId)
	{
		// With no HTTP available the method returns and the callback never fires.
		if ( ! MainActivity.httpAvailable() ) return;
		
		// Both ids are appended exactly as given, without URL encoding.
		String urlParameterUnknownAddressable = "&unknownAddressable=" + unknowAddressableObjectId;
		String urlParameterAddressable = "&addressable=" + addressableObjectId;
		
		String urlString = MainActivity.ixrivikPreferences.urlIdentifyUnknownAddressable + urlParameterUnknownAddressable+ urlParameterAddressable;
		HTTPTransportRequest request = new HTTPTransportRequest();
		
		request.setUrlString(urlString);
		request.setInCookies(MainActivity.xis.getCookies());
	
		HTTPIxrivikRequest asyncHttpRequest = new HTTPIxrivikRequest(activity, this);
		asyncHttpRequest.execute(request);
	}

	@Override
	public void httpCallback(HTTPTransportResult result) {
		MainActivity.httpQueue.remove(this.getClass().getName());
		// Update metrics
		MainActivity.xis.updateMetrics(result.getBytesSent(), result.getBytesReceived());
		
		// A non-200 reply returns before the callback, so unknownAddressableIdentified is only
		// ever called for 200 replies.
		if (result.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
			StaticHttpUtil.processHttpErrorResonse(activity, result);
			return;
		}
		
		// Accept and process HTTP result and report the outcome to the callback
		Type type = new TypeToken<HttpResponseStruct<Object>>() {}.getType();
		StaticHttpUtil.ProcessHttpResponse<Object> response = new StaticHttpUtil.ProcessHttpResponse<Object>(type, activity, result);
		
		// The value passed is false when the 200 reply itself reports failure.
		callback.unknownAddressableIdentified(response.isSuccess());
	}
}
