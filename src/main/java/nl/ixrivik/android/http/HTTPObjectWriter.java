/*
 * Sends one object to the write-object URL as a JSON parameter named "object" and reports whether
 * the server accepted it. When HTTP is unavailable, run returns without sending a request or
 * calling back. httpCallback records the byte counts. A non-200 response goes to the shared error
 * handler without a callback, while a 200 response is parsed and its success flag is passed to
 * objectWritten.
 */
package nl.ixrivik.android.http;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.transport.HttpRequestParameters;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.httpif.model.IxrivikObject;

public class HTTPObjectWriter implements HTTPCallback {

	private static final String TAG = HTTPObjectWriter.class.getName();

	private Activity activity;

	private String objectType;

	HTTPObjectWriterCallback callback;

	public HTTPObjectWriter(Activity activity, HTTPObjectWriterCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void run(IxrivikObject ixrivikObject) {
		if (!MainActivity.httpAvailable()) {
			return;
		}

		// The whole object goes into this parameter, so its serialised form makes up the request
		// body.
		HttpRequestParameters.RequestParameter requestParameterObject = new HttpRequestParameters.RequestParameter("object", ixrivikObject);
		HttpRequestParameters requestParameters = new HttpRequestParameters(requestParameterObject);

		String urlString = MainActivity.ixrivikPreferences.urlWriteObject;
		String sentPayload = StaticHttpUtil.gsonize(requestParameters);

		HTTPTransportRequest request = new HTTPTransportRequest();
		request.setUrlString(urlString);
		request.setSentPayload(sentPayload);
		request.setInCookies(MainActivity.xis.getCookies());

		HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(activity, this);
		httpIxrivikRequest.execute(request);
	}

	@Override
	public void httpCallback(HTTPTransportResult transportResult) {
		MainActivity.httpQueue.remove(this.getClass().getName());
		MainActivity.xis.updateMetrics(transportResult.getBytesSent(), transportResult.getBytesReceived());

		if (transportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
			StaticUtil.TRACE_D(TAG, transportResult.toString());
			StaticHttpUtil.processHttpErrorResonse(activity, transportResult);
			return;
		}

		Type type = new TypeToken<HttpResponseStruct<IxrivikObject>>() {
		}.getType();
		// The parsed object is not read; only isSuccess reaches the caller.
		StaticHttpUtil.ProcessHttpResponse<IxrivikObject> processHttpResponse = new StaticHttpUtil.ProcessHttpResponse<IxrivikObject>(type, activity, transportResult);

		callback.objectWritten(processHttpResponse.isSuccess());
	}

}
