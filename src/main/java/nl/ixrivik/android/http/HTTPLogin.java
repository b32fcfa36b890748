/*
 * Logs the device in by posting the stored credentials as JSON to the login servlet, then records
 * the session it gets back. run takes a copy of the credentials, re-encodes the password, may swap
 * the host for localhost, serialises the copy and starts the request through the shared queue. On
 * a successful 200 reply, httpCallback stores the login result and cookies and broadcasts a
 * login-success intent. It then passes the raw transport result to the HTTPLoginCallback for every
 * response.
 */
package nl.ixrivik.android.http;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.security.GeneralSecurityException;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.transport.LoginResultStruct;
import nl.ixrivik.android.transport.IxrivikCredentials;
import nl.ixrivik.android.util.StaticUtil;

public class HTTPLogin implements HTTPCallback {
	private static final String TAG = HTTPLogin.class.getName();

	private Activity activity;
	private HTTPLoginCallback callback;

	public HTTPLogin(Activity activity, HTTPLoginCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void run() {
		String urlString = MainActivity.ixrivikPreferences.loginServletUrl;
		// The password and host rewrites below act on this _clone rather than on the object held
		// by the preferences.
		IxrivikCredentials ixrivikCredentials = MainActivity.ixrivikPreferences.getIxrivikCredentials()._clone();
		String sentPayload;

		String ixrivikEncryptedPassword = (String) StaticUtil.decodeObject(ixrivikCredentials.ixrivikEncryptedPassword);
		String base64encryptedPassword;

		try {
			base64encryptedPassword = StaticUtil.encryptedBase64(StaticUtil.decrypt(ixrivikEncryptedPassword));
		} catch (GeneralSecurityException e) {
			base64encryptedPassword = StaticUtil.encryptedBase64("");
		}

		StaticUtil.reEncodeIxrivikPassword(ixrivikCredentials);

		// When the credentials name the same host as the webHost preference, the server is sent
		// "localhost" instead; for example, webHost "hostA" with ixrivikHost "hostA" sends
		// "localhost".
		if (MainActivity.ixrivikPreferences.webHost.equals(ixrivikCredentials.ixrivikHost)) {
			ixrivikCredentials.ixrivikHost = "localhost";
		}

		sentPayload = StaticHttpUtil.gsonize(ixrivikCredentials);

		HTTPTransportRequest request = new HTTPTransportRequest();
		// Flags the request as a logon; the flag travels with the request into HTTPIxrivikRequest.
		request.setLogonRequest(true);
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

		if (transportResult.getHttpResponseCode() == HttpURLConnection.HTTP_OK) {
			// Here the byte counts reach the metrics only for a 200 response.
			MainActivity.xis.updateMetrics(transportResult.getBytesSent(), transportResult.getBytesReceived());
			Type type = new TypeToken<HttpResponseStruct<LoginResultStruct>>() {
			}.getType();
			StaticHttpUtil.ProcessHttpResponse<LoginResultStruct> processHttpResponse = new StaticHttpUtil.ProcessHttpResponse<LoginResultStruct>(type, activity,
					transportResult);
			if (processHttpResponse.isSuccess()) {
				LoginResultStruct loginResultStruct = processHttpResponse.getResponseObject();

				MainActivity.xis.setLoginResultStruct(loginResultStruct);

				// New cookies replace the session and are also saved as the previous set. When the
				// server sends none, the previous set is restored, so later requests keep the last
				// known session.
				if (transportResult.getReceivedCookies() != null) {
					MainActivity.xis.setCookies(transportResult.getReceivedCookies());
					MainActivity.xis.setPreviousCookies(MainActivity.xis.getCookies());

				} else {
					MainActivity.xis.setCookies(MainActivity.xis.getPreviousCookies());
				}
				Intent intent = new Intent("IXRIVIK_GCM_IXRIVIK_LOGIN_SUCCESS");
				activity.sendBroadcast(intent);

			}
		}

		// Runs for every response, including non-200 and unsuccessful ones, so the caller must
		// check the result itself.
		callback.httpLoginCallback(transportResult);
	}
}
