/*
 * Presents a login form for user name, password, host, tenant, database, port, app host and phone
 * number, filled in onActivityCreated from the stored credentials and the preferences held on
 * MainActivity. Pressing login first writes every field back to preferences, then validates, then
 * either probes the web host for SSL support or starts the login at once. If the probe finds no
 * SSL, a dialog can turn SSL off and press the button again. The login callback hides the progress
 * bar and, on success, broadcasts a request to show the recent-communications fragment. The
 * progress bar's visibility also serves as the busy flag that stops a second login from starting
 * while one is running.
 */
package nl.ixrivik.android.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.security.GeneralSecurityException;

import nl.ixrivik.android.dialogs.DialogDisableSSL;
import nl.ixrivik.android.http.HTTPCheckSSL;
import nl.ixrivik.android.http.HTTPCheckSSLCallback;
import nl.ixrivik.android.http.HTTPLogin;
import nl.ixrivik.android.http.HTTPLoginCallback;
import nl.ixrivik.android.http.HTTPLogoff;
import nl.ixrivik.android.http.HTTPLogoffCallback;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.transport.LoginResultStruct;
import nl.ixrivik.android.transport.IxrivikCredentials;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.android.util.IxrivikPreferences;
import nl.ixrivik.gcmandroid.R;

public class EnterCredentialsFragment extends Fragment
{
	/**
	 * Snapshot of the stored credentials taken in onActivityCreated; the host focus listener
	 * compares the host field with its host, and saving does not replace this object.
	 */
	IxrivikCredentials xc;

	private static final String TAG = "Ixrivik: " + EnterCredentialsFragment.class.getSimpleName();
	private CheckBox cbShowPassword;
	private Button btLogin;
	private EditText etUserName;
	private EditText etPassword;
	private EditText etHost;
	private EditText etTenant;
	private EditText etDatabase;
	private EditText etPort;
	private EditText etAppHost;
	private EditText etPhoneNumber;

	/**
	 * Taken from the stored credentials, falling back to the device id when empty, and written
	 * back unchanged on every save.
	 */
	private String userSpace;
	private ProgressBar progressBar1;

	// To remember the password when doing a failed login
	private String currentPassword = "";

	/**
	 * One instance is the click listener and also the callback for the SSL probe, the login and
	 * the disable-SSL dialog, so each asynchronous step reports back to the same object that
	 * started it.
	 */
	private class OnLoginClicked implements View.OnClickListener, HTTPLogoffCallback, HTTPLoginCallback, HTTPCheckSSLCallback, DialogDisableSSL.OkCancelDisableSSLListener
	{
		@Override
		public void onClick(View v)
		{
			// Save all the values immediately to preferences
			// (to make sure all is kept as-is before trying to login)
			saveValuesToPreferences();

			// We're starting over so set the flag to show the Credentials Fragment
			MainActivity.setShowCredentialsFlag(true);

			// We're starting a new login so resetting last HTTP response code
			MainActivity.lastHttpResponseCode = HttpURLConnection.HTTP_OK;

			// The keyboard is hidden before the busy and validation checks, so it closes even when
			// the click goes no further.
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(etUserName.getWindowToken(), 0);

			// If already busy: then don't continue
			if (progressBar1.getVisibility() == View.VISIBLE) return;

			// Check if network is available
			if (!MainActivity.haveNetwork())
			{
				String noNetworkMessage = getResources().getText(R.string.no_network).toString();
				Toast.makeText(getActivity(), noNetworkMessage, Toast.LENGTH_SHORT).show();
				return;
			}

			// Check for sane parameters first
			String temp = etUserName.getText().toString();
			if (temp.length() == 0)
			{
				StaticUtil.showDialog(getActivity(), R.string.information, MainActivity.noUserName);
				return;
			}

			// Checks currentPassword rather than the field: saveValuesToPreferences has just
			// copied a non-empty field into it, or kept the old one when the field is empty, so a
			// previously stored password still passes.
			String passwordFromField = currentPassword;
			if (passwordFromField.length() == 0)
			{
				StaticUtil.showDialog(getActivity(), R.string.information, MainActivity.noPassword);
				return;
			}

			temp = etHost.getText().toString();
			if (temp.length() == 0)
			{
				StaticUtil.showDialog(getActivity(), R.string.information, MainActivity.noHost);
				return;
			}

			// Check if SSL is available if in "TRY SSL first" mode
			if (MainActivity.ixrivikPreferences.useSSL)
			{
				// The address comes from the webHost preference, not from the host field; the
				// probe gets both the plain and the https form of it.
				String address = "http://" + MainActivity.ixrivikPreferences.webHost;
				String addressSsl = "https://" + MainActivity.ixrivikPreferences.webHost;

				// Set visible before the asynchronous work starts; the callbacks hide it again.
				progressBar1.setVisibility(View.VISIBLE);
				new HTTPCheckSSL(this).execute(address, addressSsl);
			}
			else
			{
				progressBar1.setVisibility(View.VISIBLE);
				HTTPLogin httpLogin = new HTTPLogin(getActivity(), this);
				httpLogin.run();
			}
		}

		/**
		 * The isAdded guard matters because the probe finishes asynchronously and the fragment may
		 * have been detached by then. On failure the message is the timeout text for a DNS
		 * timeout, otherwise the exception string, or, with no exception, the code, for example
		 * "Response code: 503"; the progress bar is then hidden.
		 */
		@Override public void checkSSLCallback(HTTPCheckSSL.TestResult result)
		{
			if (!isAdded()) return;

			if (!result.isTestSuccesfull())
			{
				String errorMessage = "";

				if (result.getException() != null)
				{
					if (result.isDNSTimeout())
						errorMessage = getResources().getString(R.string.network_timeout);
					else
						errorMessage = "" + result.getException();
				}
				else
				{
					errorMessage = "Response code: " + result.getResponseCode();
				}
				Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
				progressBar1.setVisibility(View.GONE);
				return;
			}

			// The host answered but lacks SSL: the login only resumes if the user accepts the
			// dialog, through onDialogPositiveClick.
			if (!result.isSupportsSSL())
			{
				String messageText = getResources().getText(R.string.ssl_not_available).toString();
				String messageTextInners = getResources().getText(R.string.switch_off_ssl).toString();
				new DialogDisableSSL(this, getActivity(), messageText, messageTextInners);

				progressBar1.setVisibility(View.GONE);
				return;
			}

			// Try to login again but now with SSL enable (if configured)
			HTTPLogin httpLogin = new HTTPLogin(getActivity(), this);
			// The progress bar stays visible here; httpLoginCallback hides it.
			httpLogin.run();
		}

		/**
		 * Shows only a transport exception; the rest of the result is ignored.
		 */
		@Override public void httpLogoffCallback(HTTPTransportResult transportResult)
		{
			if (!isAdded() || getActivity().isDestroyed()) return;

			Exception exception = transportResult.getException();
			if (exception != null)
				Toast.makeText(getActivity(), exception.toString(), Toast.LENGTH_LONG).show();
		}

		@Override public void httpLoginCallback(HTTPTransportResult transportResult)
		{
			// isDestroyed is checked as well because every branch below uses getActivity for
			// toasts or dialogs.
			if (!isAdded() || getActivity().isDestroyed()) return;

			// Hidden first, so every outcome below ends the busy state.
			progressBar1.setVisibility(View.GONE);

			// Check phone number
			String number = MainActivity.sharedPreferences.getString("keyMyMobileNumber", "");
			// A missing mobile number only warns; the login result is still processed.
			if ((number == null) || (number.length() == 0))
			{
				StaticUtil.showDialog(getActivity(), R.string.information, MainActivity.noMobileNumber);
			}

			// HTTP 200 means only that the transport worked; the response body can still report a
			// failed login.
			if (transportResult.getHttpResponseCode() == HttpURLConnection.HTTP_OK)
			{
				// Remove from queue
				MainActivity.httpQueue.remove(getClass().getName());

				// Update the byte counters
				MainActivity.xis.updateMetrics(transportResult.getBytesSent(), transportResult.getBytesReceived());

				// The anonymous TypeToken subclass keeps the generic arguments that erasure would
				// drop, so Gson can build the nested HttpResponseStruct<LoginResultStruct>.
				Type type = new TypeToken<HttpResponseStruct<LoginResultStruct>>() {}.getType();
				StaticHttpUtil.ProcessHttpResponse<LoginResultStruct> response = new StaticHttpUtil.ProcessHttpResponse<>(type, getActivity(), transportResult);

				// Clearing the flag stops the credentials screen from being shown again before the
				// broadcast asks for the recent-communications fragment.
				if (response.isSuccess())
				{
					// This is successful!
					MainActivity.setShowCredentialsFlag(false);

					// Ask for the recent communications fragment to be shown
					Intent activateMainActivityIntent = new Intent("IXRIVIK_GCM_ACTIVATE_RECENT_COMM_FRAGMENT");
					getActivity().sendBroadcast(activateMainActivityIntent);
				}
				else
				{
					// A server message starting with "Wrong username" is replaced by the localized
					// string; any other message is shown verbatim.
					if (response.getErrorMessage().startsWith("Wrong username"))
						Toast.makeText(getActivity(), R.string.wrong_user_name_password, Toast.LENGTH_LONG).show();
					else
						Toast.makeText(getActivity(), response.getErrorMessage(), Toast.LENGTH_LONG).show();
				}
			}
			else
			{
				// A transport exception takes precedence, then 504, then any other code above 200,
				// for example 401 shows "Received HTTP-401"; a code below 200 without an exception
				// shows nothing.
				if (transportResult.getException() != null)
				{
					Exception e = transportResult.getException();
					Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
				}
				else if (transportResult.getHttpResponseCode() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT)
				{
					Toast.makeText(getActivity(), "Gateway timeout", Toast.LENGTH_LONG).show();
				}
				else if (transportResult.getHttpResponseCode() > HttpURLConnection.HTTP_OK)
				{
					Toast.makeText(getActivity(), "Received HTTP-" + transportResult.getHttpResponseCode(), Toast.LENGTH_LONG).show();
				}
			}
		}

		/**
		 * Stores keyUseSsl as false, then callOnClick runs the whole onClick again, including
		 * saving and validation.
		 */
		@Override public void onDialogPositiveClick(DialogDisableSSL dialog)
		{
			// Ok, so turn off SSL
			SharedPreferences.Editor edit = MainActivity.sharedPreferences.edit();
			edit.putBoolean("keyUseSsl", false).apply();
			edit.apply();
			// Retry the login without SSL
			btLogin.callOnClick();
		}

		/**
		 * Cancelling leaves SSL on and does not retry; the progress bar was already hidden before
		 * the dialog opened.
		 */
		@Override public void onDialogNegativeClick(DialogDisableSSL dialog)
		{ /* nil */ }
	}

	private class OnHostFocusChanged implements View.OnFocusChangeListener, HTTPLogoffCallback
	{
		@Override
		public void onFocusChange(View view, boolean hasFocus)
		{
			// Fires only when the host field loses focus holding a value different from the stored
			// host; the logoff result is ignored.
			if (view.equals(etHost) && !hasFocus && !etHost.getText().toString().equals(xc.ixrivikHost))
			{
				// Host changed: log off
				HTTPLogoff logoff = new HTTPLogoff(getActivity(), this);
				logoff.run();
			}
		}

		@Override
		public void httpLogoffCallback(HTTPTransportResult transportResult)
		{
			// Don't care
		}
	}

	private class OnPasswordFocusChanged implements View.OnFocusChangeListener
	{
		@Override public void onFocusChange(View view, boolean hasFocus)
		{
			// The show-password box is visible only while the password field has focus; losing
			// focus hides it and masks the password again.
			if (view.equals(etPassword) && hasFocus)
			{
				cbShowPassword.setVisibility(View.VISIBLE);
			}
			else
			{
				cbShowPassword.setVisibility(View.INVISIBLE);
				etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
		}
	}

	protected class ShowPasswordChanged implements CompoundButton.OnCheckedChangeListener
	{
		@Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			if (isChecked)
			{
				// Changing the input type resets the cursor, so the selection is moved back to the
				// end of the text in both branches.
				etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
				etPassword.setSelection(etPassword.getText().length());
			}
			else
			{
				etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				etPassword.setSelection(etPassword.getText().length());
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Only finds views and attaches listeners that need no stored data; filling the fields and
		// attaching the login listener wait for onActivityCreated.
		View rootView = inflater.inflate(R.layout.fragment_credentials, container, false);
		cbShowPassword = rootView.findViewById(R.id.cbShowPassword);

		cbShowPassword.setOnCheckedChangeListener(new ShowPasswordChanged());
		cbShowPassword.setVisibility(View.INVISIBLE);

		etUserName = rootView.findViewById(R.id.etUserName);

		etPassword = rootView.findViewById(R.id.etPassword);
		etPassword.setOnFocusChangeListener(new OnPasswordFocusChanged());

		etPhoneNumber = rootView.findViewById(R.id.etPhoneNumber);

		etHost = rootView.findViewById(R.id.etHost);
		etHost.setOnFocusChangeListener(new OnHostFocusChanged());

		etTenant = rootView.findViewById(R.id.etTenant);
		etDatabase = rootView.findViewById(R.id.etDatabase);
		etPort = rootView.findViewById(R.id.etPort);
		etAppHost = rootView.findViewById(R.id.etAppHost);

		btLogin = rootView.findViewById(R.id.btLogin);

		progressBar1 = rootView.findViewById(R.id.progressBar1);
		progressBar1.setVisibility(View.GONE);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// Runs after onCreateView, so every field looked up there is already set.
		xc = MainActivity.ixrivikPreferences.getIxrivikCredentials();
		userSpace = xc.userSpace;
		if (userSpace.equals("")) userSpace = MainActivity.uniqueDeviceId;

		etUserName.setText(xc.ixrivikUserName);

		String encryptedPassword = xc.ixrivikEncryptedPassword;
		String decodedPassword = "";
		// The stored value is decoded and then decrypted. The password field itself is never
		// filled; the decrypted value lives only in currentPassword, which onClick and
		// saveValuesToPreferences fall back to. On a security failure it is logged and the
		// password stays empty, so login reports a missing password until one is typed.
		if (encryptedPassword != null && encryptedPassword.length() > 0)
		{
			try
			{
				// Decrypt password
				decodedPassword = StaticUtil.decrypt((String) StaticUtil.decodeObject(encryptedPassword));
			}
			catch (GeneralSecurityException e)
			{
				StaticUtil.TRACE_D(TAG, e + ", " + e.getMessage());
			}
		}
		// Keep for later use
		currentPassword = decodedPassword;

		String mobile = MainActivity.sharedPreferences.getString("keyMyMobileNumber", "");
		etPhoneNumber.setText(mobile);
		etHost.setText(xc.ixrivikHost);
		etTenant.setText(xc.ixrivikTenant);
		etDatabase.setText(xc.ixrivikDatabase);

		etPort.setText(MainActivity.ixrivikPreferences.webPort);

		// Only show web-host if it's *different* from the server-host
		if (!MainActivity.ixrivikPreferences.webHost.equals(xc.ixrivikHost))
			etAppHost.setText(MainActivity.ixrivikPreferences.webHost);
		else
			etAppHost.setText("");

		// Attached only after the fields are populated, so a click cannot save empty values over
		// the stored ones.
		btLogin.setOnClickListener(new OnLoginClicked());

		super.onActivityCreated(savedInstanceState);
	}

	private void saveValuesToPreferences()
	{
		// A fresh credentials object is built from the fields and the client mapping version, then
		// written out together with the web host, port and mobile number.
		IxrivikCredentials cr = new IxrivikCredentials();

		// Save my version
		cr.mappingVersionMajor = IxrivikPreferences.clientVersionMajor;
		cr.mappingVersionMinor = IxrivikPreferences.clientVersionMinor;

		// Save login info
		cr.ixrivikUserName = etUserName.getText().toString();
		cr.ixrivikHost = etHost.getText().toString();
		cr.ixrivikTenant = etTenant.getText().toString();
		cr.ixrivikDatabase = etDatabase.getText().toString();
		cr.userSpace = userSpace;

		// Always update the password; an empty password field keeps the current password
		String encodedEncryptedPassword = "";
		String encryptedPassword = "";
		String password = etPassword.getText().toString();
		if (password.length() == 0)
			password = currentPassword;
		else
			currentPassword = password; // So it can be returned later if needed

		// If encryption fails, a toast is shown and the empty string is encoded and stored
		// instead; if encoding fails, the stored password is the empty string.
		try
		{
			encryptedPassword = StaticUtil.encrypt(password);
		}
		catch (GeneralSecurityException e)
		{
			Toast.makeText(getActivity(), "Internal error: could not encrypt password: " + e, Toast.LENGTH_LONG).show();
		}

		try
		{
			encodedEncryptedPassword = StaticUtil.encodeObject(encryptedPassword);
		}
		catch (IOException e)
		{
			Toast.makeText(getActivity(), "Internal error: could not encrypt password: " + e, Toast.LENGTH_LONG).show();
		}

		cr.ixrivikEncryptedPassword = encodedEncryptedPassword;

		// Write all data into the ixrivikCredentials storage
		MainActivity.ixrivikPreferences.saveIxrivikCredentials(cr);
		// The app host and port go to their own preferences rather than into the credentials
		// object.
		MainActivity.ixrivikPreferences.saveWebHostAndPort(etAppHost.getText().toString(), etPort.getText().toString());
		MainActivity.ixrivikPreferences.saveMobileNumber(etPhoneNumber.getText().toString());
	}
}
