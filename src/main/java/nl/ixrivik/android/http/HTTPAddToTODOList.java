/*
 * Sends a dialed phone number to the server's add-to-to-do-list URL and handles the reply. run
 * puts the number into the query string as oid, attaches the session cookies from
 * MainActivity.xis, registers the request in MainActivity.httpQueue under this class's name and
 * starts it. httpCallback takes that entry out again, records the bytes sent and received, and
 * passes any non-200 reply to the shared error handler. A 200 reply is parsed as an
 * HttpResponseStruct<Object>.
 */
package nl.ixrivik.android.http;

import android.app.Activity;
import android.net.Uri;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.util.StaticUtil;

public class HTTPAddToTODOList implements HTTPCallback {
	
	private static final String TAG = HTTPAddToTODOList.class.getName();
	private Activity activity;
	
	public HTTPAddToTODOList (Activity activity) {
		this.activity = activity;
	}
	
	public void run (String dialedPhonenumber)
	{
		// The number is URL encoded before it goes into the query string, so characters such as
		// '+' or '&' reach the server escaped.
		String urlParameterOid = "&oid=" + Uri.encode(dialedPhonenumber);
		
		String urlString = MainActivity.ixrivikPreferences.urlAddToToDoList + urlParameterOid;
		HTTPTransportRequest request = new HTTPTransportRequest();
		
		request.setUrlString(urlString);
		request.setInCookies(MainActivity.xis.getCookies());
	
		HTTPIxrivikRequest asyncHttpRequest = new HTTPIxrivikRequest(activity, this);
		// The queue key is the class name, and httpCallback removes the entry under that same key,
		// so the two must stay identical.
		MainActivity.httpQueue.add(this.getClass().getName(), asyncHttpRequest);
		asyncHttpRequest.execute(request);
	}
	
	@Override
	public void httpCallback(HTTPTransportResult result) {
		MainActivity.httpQueue.remove(this.getClass().getName());
		// Update metrics
		MainActivity.xis.updateMetrics(result.getBytesSent(), result.getBytesReceived());
		
		if (result.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
			StaticHttpUtil.processHttpErrorResonse(activity, result);
			return;
		}
		
		if (result.getHttpResponseCode() == HttpURLConnection.HTTP_OK) {
			// Process the server response
			Type type = new TypeToken<HttpResponseStruct<Object>>() {}.getType();
			// Building the processor is the whole of the success handling; the parsed object is
			// not read afterwards.
			StaticHttpUtil.ProcessHttpResponse<Object> response = new StaticHttpUtil.ProcessHttpResponse<Object>(type, activity, result);
		}	else {
			StaticUtil.TRACE_D(TAG, result.toString());
		}
	}
}
