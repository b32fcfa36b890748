/*
 * Asks the server to place a twinned call to a given phone number, using a URL built from the
 * configured endpoint, the device id and the encoded number. run builds that URL, registers the
 * request in the shared MainActivity.httpQueue under this class name and starts it. httpCallback
 * later removes that entry and adds the byte counts to the metrics. It then either hands a non-200
 * response to the shared error handler, or parses the body and shows a toast when the server
 * reports success.
 */
package nl.ixrivik.android.http;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.IxrivikObject;

/**
 * This class allows you to place a twinning call to the mobile phone number you
 * provide.
 *
 */
public class HTTPInitiateTwinningCall implements HTTPCallback {

	private static final String TAG = HTTPInitiateTwinningCall.class.getName();

	/**
	 * Used as the context for the request, for error handling and for the toast.
	 */
	private Activity activity;

	public HTTPInitiateTwinningCall(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Appends uuid and phoneNumber as query parameters, so the configured URL must already contain
	 * a query string; the number is URL encoded before it is appended.
	 */
	public void run(String initiateSipCallTo) {
		String urlString = MainActivity.ixrivikPreferences.urlInitiateTwinnedPhoneCall;
		urlString += "&uuid=" + MainActivity.uniqueDeviceId;
		// The parameter is reused to hold the finished query fragment; Uri.encode escapes reserved
		// characters, so "+316 12" becomes "&phoneNumber=%2B316%2012".
		initiateSipCallTo = "&phoneNumber=" + Uri.encode(initiateSipCallTo);
		urlString += initiateSipCallTo;

		HTTPTransportRequest request = new HTTPTransportRequest();
		request.setUrlString(urlString);
		request.setInCookies(MainActivity.xis.getCookies());

		HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(activity, this);
		// The queue is keyed by class name, so a second call started before the first completes
		// replaces the first entry.
		MainActivity.httpQueue.add(this.getClass().getName(), httpIxrivikRequest);
		httpIxrivikRequest.execute(request);
	}

	@Override
	public void httpCallback(HTTPTransportResult transportResult) {
		// The entry is removed first, so the queue stops listing the request even when the
		// response is an error.
		MainActivity.httpQueue.remove(this.getClass().getName());
		MainActivity.xis.updateMetrics(transportResult.getBytesSent(), transportResult.getBytesReceived());

		if (transportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
			StaticUtil.TRACE_D(TAG, transportResult.toString());
			StaticHttpUtil.processHttpErrorResonse(activity, transportResult);
			return;
		}

		// The anonymous TypeToken subclass captures the full generic type, so the body is parsed
		// as a response wrapper around an IxrivikObject.
		Type type = new TypeToken<HttpResponseStruct<IxrivikObject>>() {
		}.getType();
		StaticHttpUtil.ProcessHttpResponse<IxrivikObject> processHttpResponse = new StaticHttpUtil.ProcessHttpResponse<IxrivikObject>(type, activity, transportResult);
		// Only the success flag is used here; the parsed object is ignored.
		if (processHttpResponse.isSuccess()) {
			Toast.makeText(activity, R.string.twinned_call_placed, Toast.LENGTH_LONG).show();
		}
	}
}
