/*
 * Ends the server session. run may first start a push unregistration, then sends a logoff request
 * with the current cookies through the shared queue. httpCallback removes the queue entry,
 * notifies the HTTPLogoffCallback, broadcasts a logged-off intent and records the byte counts,
 * whatever the status code.
 */
package nl.ixrivik.android.http;

import android.app.Activity;
import android.content.Intent;

import nl.ixrivik.android.activity.MainActivity;

public class HTTPLogoff implements HTTPCallback {
	private static final String TAG = HTTPLogoff.class.getName();

	private Activity activity;
	private HTTPLogoffCallback callback;

	public HTTPLogoff(Activity activity, HTTPLogoffCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void run() {
		// Push unregistration is only sent to servers with a version above 6.14; it runs
		// before the logoff request so the session cookies are still valid.
		if (MainActivity.xis.getServerHttpVersionMajor() > 6 || (MainActivity.xis.getServerHttpVersionMajor() == 6 && MainActivity.xis.getServerHttpVersionMinor() > 14)) {
			HTTPUnregisterPushService httpUnregisterPushService = new HTTPUnregisterPushService(activity);
			httpUnregisterPushService.run();
		}
		logoff();
	}

	private void logoff() {
		String urlString = MainActivity.ixrivikPreferences.logoffServletUrl;

		HTTPTransportRequest request = new HTTPTransportRequest();
		request.setUrlString(urlString);
		request.setInCookies(MainActivity.xis.getCookies());

		HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(activity, this);
		MainActivity.httpQueue.add(this.getClass().getName(), httpIxrivikRequest);
		httpIxrivikRequest.execute(request);
	}

	@Override
	public void httpCallback(HTTPTransportResult transportResult) {
		MainActivity.httpQueue.remove(this.getClass().getName());
		// The callback and the broadcast both run whatever the response code.
		callback.httpLogoffCallback(transportResult);
		Intent intent = new Intent("IXRIVIK_GCM_IXRIVIK_LOGGED_OFF");
		activity.sendBroadcast(intent);

		MainActivity.xis.updateMetrics(transportResult.getBytesSent(), transportResult.getBytesReceived());
	}
}
