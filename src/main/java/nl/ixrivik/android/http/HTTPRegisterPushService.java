/*
 * Registers this device for push messages by posting a JSON phone definition to the register URL.
 * run reads the mobile number and registration id from MainActivity.sharedPreferences, adds the
 * push service name and device id, serialises the result with a fixed date pattern and starts the
 * request through the shared queue. httpCallback removes the entry and records metrics. A non-200
 * response is only traced, and a 200 response is parsed with no callback to any caller.
 */
package nl.ixrivik.android.http;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.transport.CommonMapping;
import nl.ixrivik.android.transport.ExternalPhoneDefinition;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.util.StaticUtil;

public class HTTPRegisterPushService implements HTTPCallback {
	private static final String TAG = "Ixrivik: " + HTTPRegisterPushService.class.getSimpleName();

	private Activity activity;

	public HTTPRegisterPushService(Activity activity) {
		this.activity = activity;
	}

	public void run() {
		final SharedPreferences sharedPreferences = MainActivity.sharedPreferences;
		// Missing preferences fall back to an empty string, so the request is still sent, with an
		// empty number or registration id.
		String phoneNumber = sharedPreferences.getString("keyMyMobileNumber", "");
		String registrationId = sharedPreferences.getString("IXRIVIK_GCM_REG_ID", "");

		ExternalPhoneDefinition externalPhoneDefinition = new ExternalPhoneDefinition();
		externalPhoneDefinition.setPushServiceRegistrationId(registrationId);
		externalPhoneDefinition.setPushServiceId(CommonMapping.PushService.GoogleCloudMessaging.name());
		externalPhoneDefinition.setPhoneNumber(phoneNumber);
		externalPhoneDefinition.setUUID(MainActivity.uniqueDeviceId);

		GsonBuilder gsonBuilder = new GsonBuilder();
		// Any Date fields are written in this pattern instead of Gson's default format.
		gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
		String sentPayload = gsonBuilder.create().toJson(externalPhoneDefinition);

		String urlString = MainActivity.ixrivikPreferences.urlRegisterPushService;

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
			return;
		}

		Type type = new TypeToken<HttpResponseStruct<Object>>() {
		}.getType();
		// The instance is discarded, because building ProcessHttpResponse is what processes the
		// reply.
		new StaticHttpUtil.ProcessHttpResponse<Object>(type, activity, transportResult);

	}
}
