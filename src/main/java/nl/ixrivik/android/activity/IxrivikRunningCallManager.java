package nl.ixrivik.android.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import nl.ixrivik.android.adapter.ListIconUtil;
import nl.ixrivik.android.dialogs.RunningCallDialog;
import nl.ixrivik.android.gcm.GcmIntentService;
import nl.ixrivik.android.http.HTTPGetRunningCalls;
import nl.ixrivik.android.http.HTTPGetRunningCallsCallback;
import nl.ixrivik.android.http.HTTPTransferRunningCalls;
import nl.ixrivik.android.http.HTTPTransferRunningCallsCallback;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.interfaces.CallbackRunningCallManager;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.containers.Caller;
import nl.ixrivik.httpif.model.Addressable;

/**
 * User interface for the running call transfer service.
 *
 */
public class IxrivikRunningCallManager implements HTTPGetRunningCallsCallback, HTTPTransferRunningCallsCallback, CallbackRunningCallManager {

	private static final String                      TAG            = "Ixrivik: " + IxrivikRunningCallManager.class.getSimpleName();

	/**
	 * Used both as the notification id and as the PendingIntent request code, so cancel(TRANSFER)
	 * removes exactly the notification posted by createNotification().
	 */
	public static final int                          TRANSFER       = 333;

	private String                                   myMobileNumber;

	private MainActivity                             mainActivity;

	private RemoteViews                              remoteViews;

	private List<Caller>                             alCaller;

	private RunningCallDialog                        runningCallDialog;

	/**
	 * Cache with avatars for entities. 
	 */
	private static Map<String, Bitmap>               mapAvatarCache;

	// Periodically queries the server for running calls.
	private RunningCallNotifier                      runningCallNotifier;

	/**
	 * Guards start/stop so that only one timer runs at a time; set only after the timer has been
	 * started.
	 */
	private boolean                                  monitorRunning = false;


	/**
	 * Create a new instance
	 * 
	 * @param activity The activity to use
	 */
	public IxrivikRunningCallManager(MainActivity activity) {
		StaticUtil.TRACE_D(TAG, "Phone action: RunningCallDialog: Construction");

		mainActivity = activity;
		// The same RemoteViews instance is reused for every notification update, so text and
		// avatars set earlier stay visible until they are overwritten.
		remoteViews = new RemoteViews(activity.getPackageName(), R.layout.running_call_notification);
		remoteViews.apply(mainActivity, null);
	}


	/**
	 * Starts monitoring for running calls.
	 */
	public void startMonitor() {
		// get from preferences
		myMobileNumber = MainActivity.sharedPreferences.getString("keyMyMobileNumber", "");

		// The avatar cache is replaced on every call, even when transfer is unsupported or the
		// monitor is already running; getAvatar() depends on this having run at least once.
		mapAvatarCache = new HashMap<String, Bitmap>();

		// Old servers never get a timer, so stopMonitor() and transfer() make the same version
		// check and return early.
		if (!callTransferSupported()) {
			return;
		}

		// Don't start monitor if already running;
		if (monitorRunning) {
			return;
		}

		StaticUtil.TRACE_D(TAG, "Phone action: startMonitor()");

		// Start checking for running calls every 3 seconds.
		runningCallNotifier = new RunningCallNotifier();
		// The first poll runs at once (delay 0) and then every 3000 ms on the Timer thread, not
		// the UI thread.
		runningCallNotifier.run(3000);

		monitorRunning = true;
	}


	/**
	 * Stops monitoring for running calls.
	 */
	public void stopMonitor() {

		if (!callTransferSupported()) {
			return;
		}

		// If monitor is not running, don't execute this method. 
		if (!monitorRunning) {
			return;
		}

		StaticUtil.TRACE_D(TAG, "Phone action: stopMonitor()");
		if (runningCallNotifier != null) {
			runningCallNotifier.cancel();
		}
		// Cleanup comes before monitorRunning is cleared, so a later startMonitor() begins with no
		// notification and no dialog showing.
		cancelNotification(); //If the notification is already launched
		cancelRunningCallDialog();
		monitorRunning = false;
	}


	/**
	 * Transfers the current running call(s) to the logged in user.
	 */
	@Override
	public void transfer() {
		if (!callTransferSupported()) {
			return;
		}

		StaticUtil.TRACE_D(TAG, "Phone action: transfer()");

		// If no mobile number is stored in the preferences, no transfer request is sent and only a
		// trace line is logged.
		if ((myMobileNumber != null) && (myMobileNumber.length() > 0)) {
			new HTTPTransferRunningCalls(mainActivity, this).run(myMobileNumber);
		}
		else
			StaticUtil.TRACE_D(TAG, "Phone action: Error1: mobile number not set");
	}


	/**
	 * Monitoring stops before the toast is shown whatever the HTTP result was, so polling ends
	 * even when the transfer failed.
	 */
	@Override
	public void transferRunningCallsCallback(HTTPTransportResult transportResult) {
		// Stop checking for running calls, 
		// remove notification
		// remove running call dialog.
		stopMonitor();

		if (transportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
			StaticHttpUtil.processHttpErrorResonse(mainActivity, transportResult);
		}
		else if (!mainActivity.isFinishing()) {
			String message = "\n" + mainActivity.getResources().getString(R.string.calls_transferred) + "\n";
			Toast toast = Toast.makeText(mainActivity, message, Toast.LENGTH_LONG);

			toast.show();
		}
	}


	/**
	 * Gets a list with the running calls.
	 */
	private void getRunningCalls() {
		StaticUtil.TRACE_D(TAG, "Phone action: getRunningCalls()");

		if ((myMobileNumber != null) && (myMobileNumber.length() > 0)) {
			new HTTPGetRunningCalls(mainActivity, this).run(myMobileNumber);
		}
		else
			StaticUtil.TRACE_D(TAG, "Phone action: Error2: mobile number not set");
	}


	@Override
	public void getRunningCallsCallback(HTTPTransportResult transportResult) {

		// Skipping results while the activity is finishing or the monitor is stopped keeps dialogs
		// and notifications from being shown on a dying activity or after stopMonitor().
		if (mainActivity.isFinishing() || !monitorRunning) {
			return;
		}

		alCaller = processHttpResult(mainActivity, transportResult);

		// A single call, no calls, or a failed request (null) all clear the UI; only two or more
		// running calls show it.
		if ((alCaller != null) && (alCaller.size() > 1)) {
			// We have more that one running call.
			// Create a notification (which might already be active) in the top bar, 
			// and activate the running call dialog.
			createNotification();
			createRunningCallDialog();
		}
		else {
			// Remove notification
			// remove running call dialog.
			cancelNotification();
			cancelRunningCallDialog();
		}
	}


	/**
	 * Returns null on a non-200 status or a failed parse; the error feedback is handled inside
	 * StaticHttpUtil.
	 */
	private static List<Caller> processHttpResult(Activity activity, HTTPTransportResult transportResult) {

		// Handle HTTP error response.
		if (transportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
			StaticHttpUtil.processHttpErrorResonse(activity, transportResult);
			return null;
		}

		// The anonymous TypeToken subclass keeps the generic type List<Caller>, so Gson can build
		// Caller objects instead of raw maps.
		Type type = new TypeToken<HttpResponseStruct<List<Caller>>>() {}.getType();
		StaticHttpUtil.ProcessHttpResponse<List<Caller>> phr = new StaticHttpUtil.ProcessHttpResponse<List<Caller>>(type, activity, transportResult);
		if (!phr.isSuccess()) {
			// All error handling implemented in class ProcessHttpResponse 
			return null;
		}

		return phr.getResponseObject();
	}


	/**
	 * Gets the avatar for an entity.
	 * The avatar is fetched and put in the cache if it is not there already.
	 * 
	 * @param activity The activity to use
	 * @param addressable The addressable to get the avatar from
	 * @return The avatar of the given addressable
	 */
	public static Bitmap getAvatar(Activity activity, Addressable addressable) {

		// mapAvatarCache must already be set by startMonitor(); before that it is null and this
		// call fails.
		Bitmap bitmap;
		String oid = addressable.getOid();
		if (mapAvatarCache.containsKey(oid)) {
			StaticUtil.TRACE_D(TAG, "Phone action: Got avatar from cache");
			bitmap = mapAvatarCache.get(oid);
		}
		else {
			StaticUtil.TRACE_D(TAG, "Phone action: Got avatar from getAvatar()");
			bitmap = ListIconUtil.getAvatar(activity, addressable.getObjectType().name(), oid, addressable.getCommonName(), false, false);
			// A null bitmap is also cached, so a missing avatar is not fetched again until the
			// cache is reset.
			mapAvatarCache.put(oid, bitmap);
		}
		return bitmap;
	}


	// Creates or updates the running call dialog.
	private void createRunningCallDialog() {
		// An existing dialog is updated rather than replaced, so polling every 3 seconds does not
		// stack dialogs.
		if (runningCallDialog != null) {
			// A RunningCallDialog is already shown.
			// Update the information in that dialog.
			runningCallDialog.update(alCaller);
		}
		else {
			// If there is no RunningCallDialog activated, we activate a new one.
			runningCallDialog = new RunningCallDialog(mainActivity, alCaller, this);
			runningCallDialog.show();
		}
	}


	// Removes the running call dialog (if any is active).
	private void cancelRunningCallDialog() {
		if (runningCallDialog != null) {
			runningCallDialog.dismiss();
			runningCallDialog = null;
		}
	}


	// Creates or updates the notification in the top bar,
	// which lets the user transfer the running calls.
	private void createNotification() {
		NotificationManager notificationManager = (NotificationManager) mainActivity.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(mainActivity);

		// Remove the notification when the user clicks on it.
		builder.setAutoCancel(true);

		builder.setContent(remoteViews);
		builder.setSmallIcon(R.drawable.ic_call_merge);
		builder.setPriority(Notification.PRIORITY_HIGH);

		// If the notification was selected, open the MainActivity, and ask for confirmation.
		Intent intent = new Intent(mainActivity, MainActivity.class);
		intent.setAction(GcmIntentService.NOTIFICATION_EVENT);
		// The event type extra tells MainActivity to ask the user to confirm the transfer when the
		// notification is tapped.
		intent.putExtra(GcmIntentService.EVENT_TYPE_PARAM, GcmIntentService.EVENT_TYPE.doorverbinden.name());

		// FLAG_UPDATE_CURRENT replaces the extras of an earlier PendingIntent with the same
		// request code instead of keeping the old ones.
		PendingIntent pendingIntent = PendingIntent.getActivity(mainActivity, TRANSFER, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(pendingIntent);

		//Set Content
		Caller caller = alCaller.get(0);
		Addressable entity = caller.getCaller();
		// If a caller has no entity, the row keeps whatever the shared RemoteViews showed before.
		if (entity != null) {
			remoteViews.setTextViewText(R.id.tvRunningCallInfo1, entity.getCommonName());
			remoteViews.setImageViewBitmap(R.id.ivRunningCallIcon1, IxrivikRunningCallManager.getAvatar(mainActivity, entity));
		}

		caller = alCaller.get(1);
		entity = caller.getCaller();
		if (entity != null) {
			remoteViews.setTextViewText(R.id.tvRunningCallInfo2, entity.getCommonName());
			remoteViews.setImageViewBitmap(R.id.ivRunningCallIcon2, IxrivikRunningCallManager.getAvatar(mainActivity, entity));
		}

		Notification notification = builder.build();
		notificationManager.notify(TRANSFER, notification);
	}


	// Cancels a notification in the top bar (if any is present).
	private void cancelNotification() {
		NotificationManager notificationManager = (NotificationManager) mainActivity.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(TRANSFER);
	}


	// Cheks if running call transfer is supported.
	private boolean callTransferSupported() {
		// Call transfer is only supported since the HTTP v6.17
		int major = MainActivity.xis.getServerHttpVersionMajor();
		int minor = MainActivity.xis.getServerHttpVersionMinor();
		// For example 6.17 and 7.0 pass, while 6.16 fails.
		return ((major > 6) || ((major == 6) && (minor >= 17)));
	}


	/*
	 * Inner classes.
	 */

	// Class to check for running calls every x milliseconds using a Timer.
	private class RunningCallNotifier {

		private Timer   timer;

		private volatile boolean cancelled = false;


		/**
		 * Starts the timer which calls getRunningCalls() every given number of
		 * milliseconds, until cancel() was called.
		 */
		public void run(int milliseconds) {
			timer = new Timer();

			// scheduleAtFixedRate tries to catch up on missed runs, so a stalled thread can fire
			// several polls close together.
			timer.scheduleAtFixedRate(new TimerTask() {

				@Override
				public void run() {

					// Cancelling takes effect on the next tick; one poll already running may still
					// finish and deliver a callback.
					if (cancelled) {
						timer.cancel();
						timer.purge();
					}
					else {
						getRunningCalls();
					}
				}

			}, 0, milliseconds);
		}


		public void cancel() {
			// Before run() has been called there is no timer, and the flag stays false.
			if (timer != null) {
				cancelled = true;
			}
		}
	}
}
