/*
 * Shows and edits the signed-in user's phone-line settings: presence status, a free-text message,
 * and call redirection with an on/off flag, plus missed-call and number-display sub-views, and a
 * twinning chooser on tablets. onCreateView inflates the layout hidden and wires a listener object
 * to each control. onActivityCreated and onRefreshView call reload, whose GET response is rendered
 * into the views before the layout is made visible. Each edit sends its own request from a nested
 * class that is also the HTTP callback, and every callback first removes its entry from
 * MainActivity.httpQueue and updates traffic metrics before checking that the fragment is still
 * attached. The userPhoneLineSettings field is filled by reload and patched in place by the
 * redirection handlers.
 */
package nl.ixrivik.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

import nl.ixrivik.android.http.HTTPCallback;
import nl.ixrivik.android.http.HTTPLogoff;
import nl.ixrivik.android.http.HTTPLogoffCallback;
import nl.ixrivik.android.http.HTTPTransportRequest;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.HTTPIxrivikRequest;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.interfaces.CallbackRefreshView;
import nl.ixrivik.android.interfaces.TriggerFragmentInterface;
import nl.ixrivik.android.transport.CommonMapping;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.android.views.MissedCallsToView;
import nl.ixrivik.android.views.NumberDisplayChooserView;
import nl.ixrivik.android.views.TwinningNumberChooserView;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.containers.UserPhoneLineSettings;
import nl.ixrivik.httpif.model.UserStatus;

public class DetailFragmentSettings extends Fragment implements HTTPCallback, CallbackRefreshView {

	private final static String TAG = "Ixrivik: " + DetailFragmentSettings.class.getSimpleName();

	/**
	 * Root of the inflated layout; it stays INVISIBLE until the first settings response is parsed
	 * successfully in httpCallback.
	 */
	View view;

	private MissedCallsToView missedCallsToView;
	
	private Button btWallboard;
	private LinearLayout llUserStatAutomatic, llUserStatDoNotDisturb, llUserStatAvailable, llUserStatUnavailable, llUserStatAppointment, llUserStatShortAbsence, llUserStatLongAbsence;
	private ImageView ivUserStatAutomatic, ivUserStatDoNotDisturb, ivUserStatAvailable, ivUserStatUnavailable, ivUserStatAppointment, ivUserStatShortAbsence, ivUserStatLongAbsence;

	private EditText etRedirectNumber;
	private CheckBox cbRedirectActive;

	private EditText etIxrivikMessage;

	private NumberDisplayChooserView numberDisplayChooserView;

	/**
	 * Local copy of the server's settings, null until the first successful reload response; the
	 * redirection handlers modify it directly instead of reloading.
	 */
	UserPhoneLineSettings userPhoneLineSettings;

	private Button btLogoff;

	/**
	 * Checkbox labels for the redirection flag, read from resources in onActivityCreated and
	 * applied by renderRedirection.
	 */
	private String switchedOff, switchedOn;

	// The activity that creates an instance of this fragment must implement
	// this interface in order to receive event callbacks.
	private TriggerFragmentInterface listener;

	// Create a new instance of DetailFragmentSettings
	public final static DetailFragmentSettings newInstance() {
		StaticUtil.TRACE_D(TAG, "newInstance()");

		return new DetailFragmentSettings();
	}
	
	public DetailFragmentSettings() {
		StaticUtil.TRACE_D(TAG, "Default constructor()");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		StaticUtil.TRACE_D(TAG, "onCreate()");

        super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Broadcasts the action string so that a receiver elsewhere in the app can refresh the
		// user-status icon each time this screen resumes.
		Intent intent = new Intent("IXRIVIK_GCM_UPDATE_USER_STATUS_ICON");
		getActivity().sendBroadcast(intent);
		
		// Runs 100 ms later on the main thread, after resume has finished. The isAdded check is
		// needed because the fragment may have been detached in the meantime, and getActivity
		// would then return null.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if(isAdded() == false)
					return;

				etRedirectNumber.clearFocus();
				etIxrivikMessage.clearFocus();

			    InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
			    mgr.hideSoftInputFromWindow(etRedirectNumber.getWindowToken(), 0);
			    mgr.hideSoftInputFromWindow(etIxrivikMessage.getWindowToken(), 0);
			}
		}, 100);
	}

    /**
     * Both overloads assign the same host as listener. The base onAttach(Context) forwards to
     * onAttach(Activity) when the host is an activity, so both can run. Either cast throws
     * ClassCastException if the host does not implement TriggerFragmentInterface.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

		if (context instanceof Activity){
			listener = (TriggerFragmentInterface) context;
		}
    }
	
	@Override
	public void onAttach(Activity activity) {
        super.onAttach(activity);

		listener = (TriggerFragmentInterface) activity;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Keeps this instance across configuration changes, so fields such as
		// userPhoneLineSettings survive. Views are still rebuilt by onCreateView, which leaves the
		// new layout hidden until the next reload.
		setRetainInstance(true);
		StaticUtil.TRACE_D(TAG, "onActivityCreated()");
		super.onActivityCreated(savedInstanceState);

		switchedOff = getResources().getText(R.string.switched_off).toString();
		switchedOn = getResources().getText(R.string.switched_on).toString();
		
		// Without HTTP no request is made, so the layout inflated in onCreateView stays invisible.
		if (!MainActivity.httpAvailable())
			return;
		
		reload();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		StaticUtil.TRACE_D(TAG, "onCreateView()");

		// Inflated hidden so the user never sees empty or default values. httpCallback makes it
		// visible only after rendering real data.
		view = inflater.inflate(R.layout.fragment_settings, container, false);
		view.setVisibility(View.INVISIBLE);

		btWallboard = view.findViewById(R.id.btWallboard);
		btWallboard.setOnClickListener(new WallboardButtonClicked());

		ivUserStatAutomatic = view.findViewById(R.id.ivUserStatAutomatic);
		llUserStatAutomatic = view.findViewById(R.id.llUserStatAutomatic);
		// Each status row gets its own listener carrying the enum value it will send. The
		// ImageView in that row is the selection marker toggled by renderUserStatus.
		llUserStatAutomatic.setOnClickListener(new StatusClickedListener(CommonMapping.UserStatus.automatic));
		
		ivUserStatDoNotDisturb = view.findViewById(R.id.ivUserStatDoNotDisturb);
		llUserStatDoNotDisturb = view.findViewById(R.id.llUserStatDoNotDisturb);
		llUserStatDoNotDisturb.setOnClickListener(new StatusClickedListener(CommonMapping.UserStatus.dont_disturb));
		
		ivUserStatAvailable = view.findViewById(R.id.ivUserStatAvailable);
		llUserStatAvailable = view.findViewById(R.id.llUserStatAvailable);
		llUserStatAvailable.setOnClickListener(new StatusClickedListener(CommonMapping.UserStatus.available));
		
		ivUserStatUnavailable = view.findViewById(R.id.ivUserStatUnavailable);
		llUserStatUnavailable = view.findViewById(R.id.llUserStatUnavailable);
		llUserStatUnavailable.setOnClickListener(new StatusClickedListener(CommonMapping.UserStatus.unavailable));
		
		ivUserStatAppointment = view.findViewById(R.id.ivUserStatAppointment);
		llUserStatAppointment = view.findViewById(R.id.llUserStatAppointment);
		llUserStatAppointment.setOnClickListener(new StatusClickedListener(CommonMapping.UserStatus.at_appointment));
		
		ivUserStatShortAbsence = view.findViewById(R.id.ivUserStatShortAbsence);
		llUserStatShortAbsence = view.findViewById(R.id.llUserStatShortAbsence);
		llUserStatShortAbsence.setOnClickListener(new StatusClickedListener(CommonMapping.UserStatus.short_out_of_office));
		
		ivUserStatLongAbsence = view.findViewById(R.id.ivUserStatLongAbsence);
		llUserStatLongAbsence = view.findViewById(R.id.llUserStatLongAbsence);
		llUserStatLongAbsence.setOnClickListener(new StatusClickedListener(CommonMapping.UserStatus.long_out_of_office));
		
		cbRedirectActive = view.findViewById(R.id.cbRedirectActive);
		cbRedirectActive.setOnClickListener(new CheckBoxClicked());
		
		etRedirectNumber = view.findViewById(R.id.etRedirectNumber);
		etRedirectNumber.setOnEditorActionListener(new RedirectNumberChanged());
		
		etIxrivikMessage = view.findViewById(R.id.etIxrivikMessage);
		etIxrivikMessage.setOnEditorActionListener(new IxrivikMessageChanged());

		// Both sub-views receive this fragment as their CallbackRefreshView, so they can call
		// onRefreshView to trigger a full reload.
		missedCallsToView = new MissedCallsToView(getActivity(), this, view);
		numberDisplayChooserView = new NumberDisplayChooserView(getActivity(), this, view);
		
		// if running on tablet, bind twinning number
		if(MainActivity.isTablet){
			// Not stored; the object binds itself to the view in its constructor. The surrounding
			// row is shown only on tablets.
			new TwinningNumberChooserView(this, this, view);

			LinearLayout l = view.findViewById(R.id.llTwinning);
			l.setVisibility(View.VISIBLE);
		}
		
		btLogoff = view.findViewById(R.id.btLogoff);
		btLogoff.setOnClickListener(new LogoffClicked());

		return view;
	}
	
	/**
	 * Issues a GET for the phone-line settings with the current session cookies. The request is
	 * registered in the shared queue before it is executed, and httpCallback removes the same key
	 * when the response arrives.
	 */
	private void reload() {
		
		String url = MainActivity.ixrivikPreferences.urlGetUserPhoneLineSettings;

		HTTPTransportRequest httpTransportRequest = new HTTPTransportRequest();
		httpTransportRequest.setUrlString(url);
		httpTransportRequest.setInCookies(MainActivity.xis.getCookies());
		HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(getActivity().getApplicationContext(), this);
		// The key is the runtime class name. Nested listeners register under their own names, such
		// as DetailFragmentSettings$StatusClickedListener, so their entries do not collide with
		// this one.
		MainActivity.httpQueue.add(getClass().getName(), httpIxrivikRequest);
		httpIxrivikRequest.execute(httpTransportRequest);

	}
	
	@Override
	public void httpCallback(HTTPTransportResult httpTransportResult) {
		// Queue removal and metrics happen before the isAdded check, so the bookkeeping is done
		// even when the fragment has been detached.
		MainActivity.httpQueue.remove(getClass().getName());
		
		MainActivity.xis.updateMetrics(httpTransportResult.getBytesSent(), httpTransportResult.getBytesReceived());
		
		if (!isAdded())
			return;
		
		if (httpTransportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
			StaticHttpUtil.processHttpErrorResonse(getActivity(), httpTransportResult);
			return;
		}
		
		// The anonymous TypeToken subclass preserves the full generic type, letting Gson
		// deserialize the response envelope with a UserPhoneLineSettings payload.
		Type object = new TypeToken<HttpResponseStruct<UserPhoneLineSettings>>(){}.getType();
		StaticHttpUtil.ProcessHttpResponse<UserPhoneLineSettings> processHttpResponse = new StaticHttpUtil.ProcessHttpResponse<UserPhoneLineSettings>(object, getActivity(), httpTransportResult);
		// On a failed result nothing is rendered and the previous views and field values remain as
		// they were.
		if(!processHttpResponse.isSuccess())
			return;
		
		userPhoneLineSettings = processHttpResponse.getResponseObject();
		
		if (userPhoneLineSettings == null)
			return;
		
		// All parts are rendered before the layout is shown, so the first visible frame already
		// holds server data.
		renderUserStatus(userPhoneLineSettings.getUserStatus());
		renderMessage(userPhoneLineSettings.getMessage());
		renderRedirection();
		missedCallsToView.setData(userPhoneLineSettings);
		numberDisplayChooserView.setData(userPhoneLineSettings);

		view.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides every marker and then shows exactly one. For example, available leaves only
	 * ivUserStatAvailable visible, and every other row appears unselected.
	 */
	private void renderUserStatus(UserStatus userStatus) {
		ivUserStatAutomatic.setVisibility(View.INVISIBLE);
		ivUserStatDoNotDisturb.setVisibility(View.INVISIBLE);
		ivUserStatAppointment.setVisibility(View.INVISIBLE);
		ivUserStatAvailable.setVisibility(View.INVISIBLE);
		ivUserStatUnavailable.setVisibility(View.INVISIBLE);
		ivUserStatShortAbsence.setVisibility(View.INVISIBLE);
		ivUserStatLongAbsence.setVisibility(View.INVISIBLE);
		
		switch (userStatus) {
		case automatic:
			ivUserStatAutomatic.setVisibility(View.VISIBLE);
			break;
		case at_appointment:
			ivUserStatAppointment.setVisibility(View.VISIBLE);
			break;
		case available:
			ivUserStatAvailable.setVisibility(View.VISIBLE);
			break;
		case dont_disturb:
			ivUserStatDoNotDisturb.setVisibility(View.VISIBLE);
			break;
		case long_out_of_office:
			ivUserStatLongAbsence.setVisibility(View.VISIBLE);
			break;
		case short_out_of_office:
			ivUserStatShortAbsence.setVisibility(View.VISIBLE);
			break;
		case unavailable:
			ivUserStatUnavailable.setVisibility(View.VISIBLE);
			break;
		}
	}
	

	private void renderMessage(String message) {
		etIxrivikMessage.setText(message);
	}
	
	/**
	 * A null redirection is shown as an empty field. Both the checkbox state and its label follow
	 * isRedirectionActive, so the two cannot disagree.
	 */
	private void renderRedirection() {
		if(userPhoneLineSettings.getRedirection() != null)
			etRedirectNumber.setText(userPhoneLineSettings.getRedirection());
		else
			etRedirectNumber.setText("");
		
		if(!userPhoneLineSettings.isRedirectionActive()){
			cbRedirectActive.setChecked(false);
			cbRedirectActive.setText(switchedOff);
		}else{
			cbRedirectActive.setChecked(true);
			cbRedirectActive.setText(switchedOn);
		}
	}
	
	/**
	 * Sends one fixed status value per row and, on success, reloads the whole screen so every view
	 * reflects the server's state.
	 */
	private class StatusClickedListener implements View.OnClickListener, HTTPCallback {

		private CommonMapping.UserStatus userStatus;
		
		public StatusClickedListener(CommonMapping.UserStatus userStatus){
			this.userStatus = userStatus;
		}
		
		@Override
		public void onClick(View v) {
			//Do the vibrate
			StaticUtil.vibrate(getActivity());
			
			String url = MainActivity.ixrivikPreferences.urlSetUserStatus;
			// Appends the enum constant name as-is. For example, dont_disturb produces
			// "&userStatus=dont_disturb" on the configured URL.
			url += "&userStatus=" + userStatus.name();
			
			HTTPTransportRequest httpTransportRequest = new HTTPTransportRequest();
			httpTransportRequest.setUrlString(url);
			httpTransportRequest.setInCookies(MainActivity.xis.getCookies());
			HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(getActivity().getApplicationContext(), this);
			MainActivity.httpQueue.add(getClass().getName(), httpIxrivikRequest);
			httpIxrivikRequest.execute(httpTransportRequest);
		}

		@Override
		public void httpCallback(HTTPTransportResult httpTransportResult) {
			MainActivity.httpQueue.remove(getClass().getName());
			
			MainActivity.xis.updateMetrics(httpTransportResult.getBytesSent(), httpTransportResult.getBytesReceived());
			
			if (!isAdded())
				return;
			
			if (httpTransportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
				StaticHttpUtil.processHttpErrorResonse(getActivity(), httpTransportResult);
				return;
			}
			
			Type object = new TypeToken<HttpResponseStruct<Object>>(){}.getType();
			StaticHttpUtil.ProcessHttpResponse<Object> processHttpResponse = new StaticHttpUtil.ProcessHttpResponse<Object>(object, getActivity(), httpTransportResult);
			
			if(!processHttpResponse.isSuccess())
				return;
			
			// Nothing is updated locally; the new marker appears only once the reload response has
			// been rendered.
			reload();
		}

	}
	
	private class WallboardButtonClicked implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Navigation is left to the host activity through the listener set in onAttach.
			listener.onCallQueueListClicked();
		}
	}

	/**
	 * Sends the message on any editor action, whatever the actionId, and returns true to consume
	 * the action.
	 */
	private class IxrivikMessageChanged implements TextView.OnEditorActionListener, HTTPCallback {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			String url = MainActivity.ixrivikPreferences.urlSetMessageString;
			
			
			String encodedMessage = v.getText().toString();
			

			try {
				// Uses form encoding, so "out today" becomes "out+today". If the encoding call
				// throws, the unencoded text is sent.
				encodedMessage = URLEncoder.encode(encodedMessage, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				StaticUtil.TRACE_D(TAG, e.getMessage());
			}
			
			url += "&message=" + encodedMessage;
			
			HTTPTransportRequest httpTransportRequest = new HTTPTransportRequest();
			httpTransportRequest.setUrlString(url);
			httpTransportRequest.setInCookies(MainActivity.xis.getCookies());
			HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(getActivity().getApplicationContext(), this);
			MainActivity.httpQueue.add(getClass().getName(), httpIxrivikRequest);
			httpIxrivikRequest.execute(httpTransportRequest);

			// Hides the soft keyboard itself because the action is consumed, so the platform's
			// default handling does not run.
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(etIxrivikMessage.getWindowToken(), 0);

			return true;
		}
		
		@Override
		public void httpCallback(HTTPTransportResult httpTransportResult) {
			MainActivity.httpQueue.remove(getClass().getName());
			
			MainActivity.xis.updateMetrics(httpTransportResult.getBytesSent(), httpTransportResult.getBytesReceived());
			
			if (!isAdded())
				return;
			
			if (httpTransportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
				StaticHttpUtil.processHttpErrorResonse(getActivity(), httpTransportResult);
				return;
			}
			
			Type object = new TypeToken<HttpResponseStruct<Object>>(){}.getType();
			// The result object is not read, because no local state depends on whether the message
			// was accepted.
			new StaticHttpUtil.ProcessHttpResponse<Object>(object, getActivity(), httpTransportResult);
		}
	}
	
	/**
	 * On an editor action, saves the typed redirect number on the server. The local settings copy
	 * is updated only once the server confirms.
	 */
	private class RedirectNumberChanged implements TextView.OnEditorActionListener, HTTPCallback {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			String encodedNumber = etRedirectNumber.getText().toString();

			try {
				// Form encoding turns "+123" into "%2B123", so a leading plus is not read as a
				// space on the server.
				encodedNumber = URLEncoder.encode(encodedNumber, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				StaticUtil.TRACE_D(TAG, e.getMessage());
			}

			String url = MainActivity.ixrivikPreferences.urlSetRedirectNumber + "&number=" + encodedNumber;
			
			HTTPTransportRequest httpTransportRequest = new HTTPTransportRequest();
			httpTransportRequest.setUrlString(url);
			httpTransportRequest.setInCookies(MainActivity.xis.getCookies());
			HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(getActivity().getApplicationContext(), this);
			MainActivity.httpQueue.add(getClass().getName(), httpIxrivikRequest);
			httpIxrivikRequest.execute(httpTransportRequest);

			// Returning false leaves the action unconsumed, so the platform's default editor
			// handling still runs.
			return false;
		}

		@Override
		public void httpCallback(HTTPTransportResult httpTransportResult) {
			MainActivity.httpQueue.remove(getClass().getName());
			
			MainActivity.xis.updateMetrics(httpTransportResult.getBytesSent(), httpTransportResult.getBytesReceived());
			
			if (!isAdded())
				return;
			
			if (httpTransportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
				StaticHttpUtil.processHttpErrorResonse(getActivity(), httpTransportResult);
				return;
			}
			
			Type object = new TypeToken<HttpResponseStruct<Object>>(){}.getType();
			StaticHttpUtil.ProcessHttpResponse<Object> processHttpResponse = new StaticHttpUtil.ProcessHttpResponse<Object>(object, getActivity(), httpTransportResult);
			if(!processHttpResponse.isSuccess())
				return;
			
			// Reads the field again at callback time, so the value stored locally is the text as
			// it is now, not necessarily the text that was sent.
			userPhoneLineSettings.setRedirection(etRedirectNumber.getText().toString());
		}
	}
	
	/**
	 * Toggles redirection optimistically: the local copy and the label change before the request
	 * is sent, and the callback does not undo them if it fails.
	 */
	private class CheckBoxClicked implements View.OnClickListener, HTTPCallback {

		@Override
		public void onClick(View v) {
			// By the time onClick runs, the checkbox has already toggled, so isChecked gives the
			// new state.
			boolean checked = ((CheckBox)v).isChecked();
			if(v.equals(cbRedirectActive)){
				userPhoneLineSettings.setRedirectionActive(checked);
				// Copies the currently typed number into the local copy first. Otherwise
				// renderRedirection would overwrite an unsent edit with the older stored value.
				userPhoneLineSettings.setRedirection(etRedirectNumber.getText().toString());
				renderRedirection();
				
				// The boolean is appended as text, so the request carries "&flag=true" or
				// "&flag=false".
				String url = MainActivity.ixrivikPreferences.urlSetRedirectFlag + "&flag=" + checked;
				
				HTTPTransportRequest httpTransportRequest = new HTTPTransportRequest();
				httpTransportRequest.setUrlString(url);
				httpTransportRequest.setInCookies(MainActivity.xis.getCookies());
				HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(getActivity().getApplicationContext(), this);
				MainActivity.httpQueue.add(getClass().getName(), httpIxrivikRequest);
				httpIxrivikRequest.execute(httpTransportRequest);
				
			}
		}
		@Override
		public void httpCallback(HTTPTransportResult httpTransportResult) {
			MainActivity.httpQueue.remove(getClass().getName());
			
			MainActivity.xis.updateMetrics(httpTransportResult.getBytesSent(), httpTransportResult.getBytesReceived());
			
			if (!isAdded())
				return;
			
			if (httpTransportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
				StaticHttpUtil.processHttpErrorResonse(getActivity(), httpTransportResult);
				return;
			}
			
			Type object = new TypeToken<HttpResponseStruct<Object>>(){}.getType();
			new StaticHttpUtil.ProcessHttpResponse<Object>(object, getActivity(), httpTransportResult);
		}
	}
	
	private class LogoffClicked implements View.OnClickListener, HTTPLogoffCallback {

		@Override
		public void onClick(View v) {
			// HTTPLogoff calls back into httpLogoffCallback. The callback ignores the result, so
			// it clears the local session state regardless of the response.
			new HTTPLogoff(getActivity(), this).run();
		}

		@Override
		public void httpLogoffCallback(HTTPTransportResult httpTransportResult) {
			SharedPreferences.Editor e = MainActivity.sharedPreferences.edit();
			e.putBoolean("keyShowCredentials", true);
			// commit writes synchronously, so the flag to show credentials is stored before the
			// dialog is requested.
			e.commit();
			
			// Marks the session offline before the activity shows the credentials dialog.
			MainActivity.xis.setOnline(false);
			listener.onEnterCredentialsDialog();
		}
	}

	@Override
	public void onRefreshView() {
		// The sub-views call this method. The guard skips the reload when the fragment is
		// detached, because reload needs getActivity.
		if(!isAdded())
			return;
		
		reload();
	}
}
