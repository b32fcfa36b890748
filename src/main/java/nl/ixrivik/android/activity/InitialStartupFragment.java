/*
 * Shows a first-run welcome page in a WebView chosen by the device's three-letter language code
 * and requests runtime permissions once on the first resume. The next button clears the
 * splash-screen preference and asks the hosting activity, which must implement
 * TriggerFragmentInterface, to open the credentials dialog.
 */
package nl.ixrivik.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import nl.ixrivik.android.interfaces.TriggerFragmentInterface;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;

public class InitialStartupFragment extends Fragment
{
	private static final String TAG = "Ixrivik: " + InitialStartupFragment.class.getSimpleName();
	TriggerFragmentInterface listener;
	boolean credentialsEnteredOK = false;
	private WebView browser;
	private Button buttonNext;

	/**
	 * Static, so it survives recreating the fragment within one process but starts over as false
	 * when the process restarts.
	 */
	static boolean askedForPermissions = false;

	public InitialStartupFragment()
	{
		StaticUtil.TRACE_D(TAG, "Default constructor()");
	}

	public static final InitialStartupFragment newInstance()
	{
		StaticUtil.TRACE_D(TAG, "newInstance()");
		return new InitialStartupFragment();
	}

	@Override public void onAttach(Context context)
	{
		super.onAttach(context);
		// A host that does not implement TriggerFragmentInterface makes this cast throw
		// ClassCastException.
		if (context instanceof Activity) listener = (TriggerFragmentInterface) context;
	}

	/**
	 * Deprecated overload that some platform versions call; both overloads store the same
	 * listener.
	 */
	@Override public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		listener = (TriggerFragmentInterface) activity;
	}

	@Override public void onDetach()
	{
		super.onDetach();
		listener = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.initial_startup, container, false);

		// Find the WebView
		browser = rootView.findViewById(R.id.initialStartupWebView);

		// Read language (or set default)
		String isoLanguage = getResources().getConfiguration().locale.getISO3Language();
		// ISO 639-2 codes: "nld", "eng", "deu" and "spa" map to bundled pages; any other language
		// gets a placeholder text.
		if (isoLanguage.equals("nld"))
			browser.loadUrl("file:///android_asset/initial_nld.html");
		else if (isoLanguage.equals("eng"))
			browser.loadUrl("file:///android_asset/initial_eng.html");
		else if (isoLanguage.equals("deu"))
			browser.loadUrl("file:///android_asset/initial_deu.html");
		else if (isoLanguage.equals("spa"))
			browser.loadUrl("file:///android_asset/initial_spa.html");
		else
			browser.loadData("No HTML found", "text/html", "utf-8"); // default

		buttonNext = rootView.findViewById(R.id.initialStartupOKButton);
		buttonNext.setOnClickListener(new OnButtonOkClicked());

		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Ask for the permissions only once
		if (!askedForPermissions)
		{
			String[] permissions = {
					android.Manifest.permission.CALL_PHONE,
					android.Manifest.permission.WRITE_CONTACTS,
					android.Manifest.permission.ACCESS_FINE_LOCATION,
					android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
			// The answer arrives in the activity's onRequestPermissionsResult with this request
			// code.
			ActivityCompat.requestPermissions(getActivity(), permissions, 47);
			// Set right after the request, whatever the user answers, so a later resume does not
			// ask again.
			askedForPermissions = true;
		}
	}

	private class OnButtonOkClicked implements View.OnClickListener
	{
		@Override public void onClick(View view)
		{
			SharedPreferences.Editor editor = MainActivity.sharedPreferences.edit();
			editor.putBoolean("keyShowSplashScreen", false);
			// commit writes synchronously, so the flag is stored before control passes to the
			// credentials dialog.
			editor.commit();

			// listener is null after onDetach, so this relies on the click arriving while the
			// fragment is attached.
			listener.onEnterCredentialsDialog();
		}
	}
}
