/*
 * run wraps the object in a single request parameter named "object", turns it into JSON with
 * StaticHttpUtil.gsonize, and sends it as the payload to urlWriteObject with the session cookies.
 * httpCallback removes the class-name entry from MainActivity.httpQueue, updates the byte metrics
 * and sends non-200 replies to the shared error handler. A 200 reply is parsed as
 * HttpResponseStruct<IxrivikObject>, and only a successful parse reaches objectCreated.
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

/**
 * Writes a IxrivikObject to the server and hands back an AddressableInfo built from the object the
 * server returns.
 */
public class HTTPCreateIxrivikObject implements HTTPCallback {

	private static final String TAG = HTTPCreateIxrivikObject.class.getName();
	private Activity activity;
	HTTPCreateIxrivikObjectCallback callback;

	public HTTPCreateIxrivikObject (Activity activity, HTTPCreateIxrivikObjectCallback callback)
	{
		this.activity = activity;
		this.callback = callback;
	}

	public void run (IxrivikObject ixrivikObj)
	{

		// With no HTTP available the method returns silently and objectCreated is never called.
		if (!MainActivity.httpAvailable())
		{
			return;
		}

		

		HttpRequestParameters.RequestParameter objectRequestParameter =
				new HttpRequestParameters.RequestParameter("object", ixrivikObj);

		HttpRequestParameters requestParameters = new HttpRequestParameters(objectRequestParameter);

		String baseUrlWriteObject =  MainActivity.ixrivikPreferences.urlWriteObject;

		String jsonParameters = StaticHttpUtil.gsonize(requestParameters);
		 
		HTTPTransportRequest request = new HTTPTransportRequest();
		request.setUrlString(baseUrlWriteObject);
		request.setSentPayload(jsonParameters);
		request.setInCookies(MainActivity.xis.getCookies());
		
		HTTPIxrivikRequest asyncHttpRequest = new HTTPIxrivikRequest(activity, this);
		asyncHttpRequest.execute(request);
	}

	@Override
	public void httpCallback(HTTPTransportResult result) {
		MainActivity.httpQueue.remove(this.getClass().getName());
		// Update metrics
		MainActivity.xis.updateMetrics(result.getBytesSent(), result.getBytesReceived());

		if (result.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
			StaticUtil.TRACE_D(TAG, result.toString());
			StaticHttpUtil.processHttpErrorResonse(activity, result);
			return;
		}

		Type type = new TypeToken<HttpResponseStruct<IxrivikObject>>() {}.getType();
		StaticHttpUtil.ProcessHttpResponse<IxrivikObject> response = new StaticHttpUtil.ProcessHttpResponse<IxrivikObject>(type, activity, result);
		// When processing reports failure the method returns early, so objectCreated fires only
		// for successful replies.
		if (!response.isSuccess()) {
			return;
		}

		AddressableInfo addressableInfo = null;
		IxrivikObject responseObject = response.getResponseObject();
		if (responseObject != null) {
			// The Addressable takes its oid, type and label from the object the server sent back,
			// not from the object that was passed to run.
			Addressable anAddressable = new Addressable(responseObject.getOid(), responseObject.getObjectType(), responseObject.label());
			addressableInfo = new AddressableInfo(anAddressable);
		}

		// addressableInfo is still null when the server returned no object, so implementations
		// must accept null.
		callback.objectCreated(addressableInfo);
	}
}
