/*
 * Asks the server to drop this device's Google Cloud Messaging registration and, once the server
 * answers 200, marks the stored registration as unsent so it is sent again. run builds an
 * ExternalPhoneDefinition from shared preferences and MainActivity state, turns it into JSON with
 * Gson and posts it asynchronously through HTTPIxrivikRequest with itself as callback.
 * httpCallback then runs on the main thread, removes this class's name from
 * MainActivity.httpQueue, records traffic metrics and changes the flags only on HTTP 200.
 */
package nl.ixrivik.android.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.GsonBuilder;

import java.net.HttpURLConnection;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.transport.CommonMapping;
import nl.ixrivik.android.transport.ExternalPhoneDefinition;
import nl.ixrivik.android.util.StaticUtil;

public class HTTPUnregisterPushService implements HTTPCallback
	{
		private static final String TAG = "Ixrivik: " + HTTPUnregisterPushService.class.getSimpleName();
		
		private static final String IXRIVIK_GCM_REG_ID = "IXRIVIK_GCM_REG_ID";
		private static final String IXRIVIK_GCM_REG_ID_SENT = "IXRIVIK_GCM_REG_ID_SENT";
		
		private Context context;
		
		public HTTPUnregisterPushService(Context context) {
			this.context = context;
		}
		
		public void run() {
			// Falls back to an empty id when none is stored; the request is still sent with it.
			String gcmRegistrationId = MainActivity.sharedPreferences.getString(IXRIVIK_GCM_REG_ID, "");
			
			String myMobileNumber = MainActivity.sharedPreferences.getString("keyMyMobileNumber", "");
			ExternalPhoneDefinition externalPhoneDefinition = new ExternalPhoneDefinition();
			externalPhoneDefinition.setPushServiceRegistrationId(gcmRegistrationId);
			externalPhoneDefinition.setPushServiceId(CommonMapping.PushService.GoogleCloudMessaging.name());
			externalPhoneDefinition.setPhoneNumber(myMobileNumber);
			externalPhoneDefinition.setUUID(MainActivity.uniqueDeviceId);
			
			GsonBuilder builder = new GsonBuilder();
			// The format only affects Date fields of the serialised object, written as e.g.
			// 2000-01-31 13:45:00.
			builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
			
			String jsonPayLoad = builder.create().toJson(externalPhoneDefinition);
			
			String urlString = MainActivity.ixrivikPreferences.urlUnregisterPushService;
			
			HTTPTransportRequest httpTransportRequest = new HTTPTransportRequest();
			httpTransportRequest.setUrlString(urlString);
			httpTransportRequest.setSentPayload(jsonPayLoad);
			// Session cookies from MainActivity.xis identify the logged-in session to the server.
			httpTransportRequest.setInCookies(MainActivity.xis.getCookies());
			
			HTTPIxrivikRequest httpRequest = new HTTPIxrivikRequest(context, this);
			
			httpRequest.execute(httpTransportRequest);
			
		}
		
		@Override
		public void httpCallback(HTTPTransportResult result) {
			// This request is completed and can be removed from the queue
			MainActivity.httpQueue.remove(getClass().getName());
			// Recorded even on failure: bytesSent is set before connecting, so a failed send still
			// counts its payload, while a request stopped by the 5xx check counts 0.
			MainActivity.xis.updateMetrics(result.getBytesSent(), result.getBytesReceived());
			int responseCode = result.getHttpResponseCode();
			
			// Any other code, including the negative NO_SSL and IO_EXCEPTION values, is only
			// logged and leaves both flags as they were.
			if (responseCode != HttpURLConnection.HTTP_OK) {
				StaticUtil.TRACE_D(TAG, result.toString());
				return;
			}
			
			SharedPreferences.Editor editor = MainActivity.sharedPreferences.edit();
			
			// remove 'sent' flag
			editor.putBoolean(IXRIVIK_GCM_REG_ID_SENT, false).apply();
			
			// now force a resend of the registration id
			editor.putBoolean("keyResendGcmId", true).apply();
			editor.commit();
		}
	}
