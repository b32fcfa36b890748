/*
 * Drives a spinner for choosing the caller id used on the user's phone line: anonymous, the
 * default, or an external caller id. setData fills the choices with the current setting first;
 * when the user picks another entry, the spinner listener stores it in textCurrent and
 * SetNumberDisplay sends it as a URL parameter, together with the session cookies, through an HTTP
 * request. httpCallback then updates MainActivity's shared queue and metrics and passes the reply
 * to the common response or error handler.
 */
package nl.ixrivik.android.views;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.http.HTTPCallback;
import nl.ixrivik.android.http.HTTPTransportRequest;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.HTTPIxrivikRequest;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.interfaces.CallbackRefreshView;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.containers.UserPhoneLineSettings;

public class NumberDisplayChooserView extends LinearLayout {
	private static final String TAG = "Ixrivik: " + NumberDisplayChooserView.class.getSimpleName();

	private Activity activity = null;
	private CallbackRefreshView listener = null;
	private boolean isAnonymous;

	/**
	 * textCurrent holds the entry now in effect; it is compared by string against textAnonymous
	 * and textDefault to decide which request parameter is sent.
	 */
	private String textCurrent = null;
	private String textDefault = null;
	private String textAnonymous = null;

	private List<String> alNumberDisplay = null;
	private ArrayAdapter<String> mAdapterNumberDisplay = null;

	private Spinner spChooseNumberDisplay = null;

	public NumberDisplayChooserView(Activity activity, CallbackRefreshView listener, View parent) {
		super(activity);

		this.activity = activity;
		this.listener = listener;

		textDefault = activity.getResources().getText(R.string.default_).toString();
		textAnonymous = activity.getResources().getText(R.string.anonymous).toString();
		// The spinner is looked up in the parent view passed in; this layout adds no children of
		// its own.
		spChooseNumberDisplay = (Spinner) parent.findViewById(R.id.spChooseNumberDisplay);

		spChooseNumberDisplay.setOnItemSelectedListener(new OnSpinnerChanged());
	}

	/**
	 * Rebuilds the choice list with the current setting at index 0, followed by the other options
	 * without duplicates. Example: not anonymous, caller id "123", allowed ids ["123", "456"]
	 * gives ["123", anonymous, default, "456"].
	 */
	public void setData(UserPhoneLineSettings upls) {
		alNumberDisplay = new ArrayList<String>();

		isAnonymous = upls.isAnonymous();
		String externalCallerId = upls.getExternalCallerId();

		if (isAnonymous) {
			textCurrent = textAnonymous;
		} else if (externalCallerId != null && externalCallerId.length() > 0) {
			textCurrent = externalCallerId;
		} else {
			textCurrent = textDefault;
		}
		alNumberDisplay.add(textCurrent);

		if (!textCurrent.equals(textAnonymous)) {
			alNumberDisplay.add(textAnonymous);
		}
		if (!textCurrent.equals(textDefault)) {
			alNumberDisplay.add(textDefault);
		}
		if (!textCurrent.equals(externalCallerId) && externalCallerId != null && externalCallerId.length() > 0) {
			alNumberDisplay.add(externalCallerId);
		}

		// Allowed ids that are already present, such as the current caller id, are skipped so each
		// entry appears once.
		for (String number : upls.getAllowedExternalCallerIds()) {
			if (!alNumberDisplay.contains(number)) {
				alNumberDisplay.add(number);
			}
		}

		mAdapterNumberDisplay = new ArrayAdapter<String>(activity, R.layout.layout_spinner_item, alNumberDisplay);
		spChooseNumberDisplay.setAdapter(mAdapterNumberDisplay);
	}

	private class SetNumberDisplay implements HTTPCallback {
		public void run() {
			// Exactly one of anonymous, default or phoneNumber is appended; if encoding fails, the
			// error is logged and no request is sent.
			String url = MainActivity.ixrivikPreferences.urlSetPhoneLineExternalCallerId;

			if (textCurrent.equals(textAnonymous)) {
				url += "&anonymous=1";
			} else if (textCurrent.equals(textDefault)) {
				url += "&default=1";
			} else {
				String phoneNumber;
				try {
					phoneNumber = URLEncoder.encode(textCurrent, "UTF8");
				} catch (UnsupportedEncodingException e) {
					Log.d(TAG, "" + e);
					return;
				}
				url += "&phoneNumber=" + phoneNumber;
			}

			HTTPTransportRequest req = new HTTPTransportRequest();
			req.setUrlString(url);
			req.setInCookies(MainActivity.xis.getCookies());

			new HTTPIxrivikRequest(activity, this).execute(req);
		}

		@Override
		public void httpCallback(HTTPTransportResult htr) {
			// Queue cleanup and traffic metrics run before the destroyed check, so they are
			// recorded even when the activity is gone.
			MainActivity.httpQueue.remove(this.getClass().getName());
			MainActivity.xis.updateMetrics(htr.getBytesSent(), htr.getBytesReceived());

			if (activity.isDestroyed()) {
				return;
			}

			int responseCode = htr.getHttpResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				Type type = new TypeToken<HttpResponseStruct<Object>>() {
				}.getType();
				new StaticHttpUtil.ProcessHttpResponse<HttpResponseStruct<Object>>(type, activity, htr);
			} else {
				StaticHttpUtil.processHttpErrorResonse(activity, htr);
			}
		}
	}

	/**
	 * The first selection event is ignored so that binding data does not send a request; later
	 * events send a request only when the chosen text differs from textCurrent.
	 */
	protected class OnSpinnerChanged implements AdapterView.OnItemSelectedListener {
		boolean initialized = false;

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
			String newNumberDisplay = alNumberDisplay.get(position);
			if (initialized && !textCurrent.equals(newNumberDisplay)) {
				textCurrent = newNumberDisplay;

				new SetNumberDisplay().run();
			}
			initialized = true;
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}
}
