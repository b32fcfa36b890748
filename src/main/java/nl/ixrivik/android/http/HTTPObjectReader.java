/*
 * Fetches one server object by oid and metaclass, posting both as a JSON parameter list to the
 * read-object URL. When MainActivity.httpAvailable() reports false, run returns at once and the
 * callback is never invoked. httpCallback removes the queue entry and records metrics. A non-200
 * response goes to the shared error handler and returns without a callback. A 200 response always
 * ends in objectRetrieved, with the parsed object on success and null otherwise.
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
import nl.ixrivik.httpif.containers.AddressableInfo;
import nl.ixrivik.httpif.model.Addressable;
import nl.ixrivik.httpif.model.IxrivikObject;

public class HTTPObjectReader implements HTTPCallback {

	private static final String TAG = HTTPObjectReader.class.getName();

	private Activity activity;

	private String objectType;

	/**
	 * Package-visible; httpCallback delivers the outcome to it.
	 */
	HTTPObjectReaderCallback callback;

	public HTTPObjectReader(Activity activity, HTTPObjectReaderCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void run(String objectType, String oid) {
		if (!MainActivity.httpAvailable()) {
			return;
		}

		this.objectType = objectType;

		String urlString = MainActivity.ixrivikPreferences.urlReadObject;
		HttpRequestParameters.RequestParameter requestParameterOid = new HttpRequestParameters.RequestParameter("oid", oid);
		HttpRequestParameters.RequestParameter requestParameterMetaclass = new HttpRequestParameters.RequestParameter("metaclass", objectType);
		// For example, oid "42" and metaclass "Person" become two named parameters, which gsonize
		// serialises together as the request body.
		HttpRequestParameters requestParameters = new HttpRequestParameters(requestParameterOid, requestParameterMetaclass);
		String sentPayload = StaticHttpUtil.gsonize(requestParameters);

		HTTPTransportRequest request = new HTTPTransportRequest();
		request.setUrlString(urlString);
		request.setSentPayload(sentPayload);
		request.setInCookies(MainActivity.xis.getCookies());

		HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(activity, this);
		MainActivity.httpQueue.add(this.getClass().getName(), httpIxrivikRequest);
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
		StaticHttpUtil.ProcessHttpResponse<IxrivikObject> processHttpResponse = new StaticHttpUtil.ProcessHttpResponse<IxrivikObject>(type, activity, transportResult);
		if (processHttpResponse.isSuccess()) {
			IxrivikObject ixrivikObject = processHttpResponse.getResponseObject();
			// A successful response may carry no object; the callback below still fires, with
			// null.
			if (ixrivikObject != null) {
				Addressable addressable = new Addressable(ixrivikObject.getOid(), ixrivikObject.getObjectType(), ixrivikObject
						.label());
				new AddressableInfo(addressable);
			}
			callback.objectRetrieved(ixrivikObject);
		} else {
			// The caller cannot tell an unsuccessful reply from a successful one that carried no
			// object, since both deliver null.
			callback.objectRetrieved(null);
		}
	}

}
