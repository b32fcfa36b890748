/*
 * Fetches the number of missed communications from the server and shows it as the alert count on
 * MainActivity.xis. run does nothing when MainActivity.httpAvailable() is false; otherwise it
 * posts a request carrying the session cookies through HTTPIxrivikRequest with itself as callback.
 * httpCallback runs on the main thread, removes the class name from MainActivity.httpQueue,
 * records traffic, passes non-200 results to StaticHttpUtil.processHttpErrorResonse, and otherwise
 * decodes the JSON and converts its string to an int.
 */
package nl.ixrivik.android.http;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.transport.StringHolder;
import nl.ixrivik.android.util.StaticUtil;

public class HTTPUpdateMissedCount implements HTTPCallback
	{
		private Activity activity;
		private static String TAG = HTTPUpdateMissedCount.class.getName();
		
		public HTTPUpdateMissedCount(Activity activity) {
			this.activity = activity;
		}
		
		public void run() {
			String httpString = MainActivity.ixrivikPreferences.urlGetMissedCommunicationCount;
			
			// Check if we're still online
			if (!MainActivity.httpAvailable()) return;
			
			HTTPTransportRequest httpTransportRequest = new HTTPTransportRequest();
			// No payload is set here, so only the URL and cookies tell the server what is wanted.
			httpTransportRequest.setUrlString(httpString);
			httpTransportRequest.setInCookies(MainActivity.xis.getCookies());
			HTTPIxrivikRequest httpRequest = new HTTPIxrivikRequest(activity.getApplicationContext(), this);
			
			//What does this do if request is already active, and how are the callbacks ordered?
			httpRequest.execute(httpTransportRequest);
		}
		
		public void httpCallback(HTTPTransportResult result) {
			
			// This request is completed and can be removed from the queue
			MainActivity.httpQueue.remove(getClass().getName());
			MainActivity.xis.updateMetrics(result.getBytesSent(), result.getBytesReceived());
			
			int responseCode = result.getHttpResponseCode();
			if (responseCode != HttpURLConnection.HTTP_OK) {
				StaticHttpUtil.processHttpErrorResonse(activity, result);
				return;
			}
			
			// The anonymous TypeToken subclass keeps the full generic type, so Gson can rebuild
			// HttpResponseStruct with StringHolder inside rather than an untyped map.
			Type typeOfGenericHttpResponseStruct = new TypeToken<HttpResponseStruct<StringHolder>>() {
			}.getType();
			
			StaticHttpUtil.ProcessHttpResponse<StringHolder> httpResultObject = new StaticHttpUtil.ProcessHttpResponse<StringHolder>(typeOfGenericHttpResponseStruct, activity, result);
			
			if (!httpResultObject.isSuccess()) return;
			
			StringHolder missedCommunicationCount = httpResultObject.getResponseObject();
			// A value of "12" becomes 12; a non-numeric or null string makes parseInt throw
			// NumberFormatException, which is logged and leaves 0, so the alert count is set to 0.
			int missedCount = 0;
			
			// When the response holds no object, the alert count is left unchanged rather than
			// reset.
			if (missedCommunicationCount != null)
				{
					try {
						missedCount = Integer.parseInt(missedCommunicationCount.string);
					} catch (NumberFormatException e) {
						StaticUtil.TRACE_D(TAG, e.getMessage());
					}
					MainActivity.xis.setAlertCount(missedCount);
				}
		}
	}
