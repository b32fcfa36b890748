/*
 * Reports the device's GPS position by appending latitude and longitude to the configured
 * set-location URL. The callback only clears the queue entry and records byte counts, whatever the
 * response code.
 */
package nl.ixrivik.android.http;

import android.app.Activity;

import nl.ixrivik.android.activity.MainActivity;

public class HTTPSetLocation implements HTTPCallback {
	private Activity activity;

	public HTTPSetLocation(Activity activity) {
		this.activity = activity;
	}

	public void run() {
		String urlString = MainActivity.ixrivikPreferences.urlSetLocation;
		// The values are appended with "&", so the configured URL must already contain a query
		// string; for example, 52.1 and 4.3 add "&latitude=52.1&longitude=4.3".
		urlString += "&latitude=" + MainActivity.xis.getGpsLatitude();
		urlString += "&longitude=" + MainActivity.xis.getGpsLongitude();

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
		MainActivity.xis.updateMetrics(transportResult.getBytesSent(), transportResult.getBytesReceived());
	}
}
