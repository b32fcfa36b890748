package nl.ixrivik.android.views;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.dialogs.DialogSearchPhoneLine;
import nl.ixrivik.android.http.HTTPCallback;
import nl.ixrivik.android.http.HTTPTransportRequest;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.HTTPIxrivikRequest;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.http.StaticHttpUtil.ProcessHttpResponse;
import nl.ixrivik.android.interfaces.CallbackRefreshView;
import nl.ixrivik.android.interfaces.CallbackSearchPhoneLine;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.containers.UserPhoneLineSettings;
import nl.ixrivik.httpif.model.XCCPhoneLine;

/**
 * Spinner that chooses where missed calls go: voicemail, a fallback line, the default fallback, or
 * not answering. Each choice is sent straight to the server.
 */
public class MissedCallsToView extends LinearLayout
{
	/** This internal class handles the selected item in the Spinner with the
	 * different options for missed calls. */
	protected class OnSpinnerChanged implements AdapterView.OnItemSelectedListener, CallbackSearchPhoneLine
	{
		/**
		 * Starts false so the selection fired when the adapter is set is not sent to the server.
		 */
		boolean	initialized;

		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
		{
			String selectedText = alMissedCallsTo.get(pos);
			// Choices are matched by their display text, so all option texts must be distinct.
			// Re-selecting the current value does nothing.
			if (initialized && !textCurrent.equals(selectedText))
			{
				if (selectedText.equals(textDifferent))
				{ // Select a different phone line.
					String hintText = getResources().getString(R.string.choose_phone_line);
					DialogSearchPhoneLine.newInstance(activity, this, hintText).show();
				} else if (selectedText.equals(textVoicemail))
				{ // Voice mail option.
					SetVoiceMailActive setVoiceMailActive = new SetVoiceMailActive();
					setVoiceMailActive.run(1);
				} else if (selectedText.equals(textDefaultExternal) || selectedText.equals(textDoNotAnswer))
				{ // Default option.
					SetVoiceMailActive setVoiceMailActive = new SetVoiceMailActive();
					setVoiceMailActive.run(0);
					SetFallbackLine setFallbackLine = new SetFallbackLine();
					setFallbackLine.run(null);
				}
			}
			initialized = true;
		}

		public void onNothingSelected(AdapterView<?> parent)
		{ // Do nothing.
		}

		@Override
		public void onPhoneLineSelected(XCCPhoneLine phoneLine)
		{
			SetVoiceMailActive setVoiceMailActive = new SetVoiceMailActive();
			setVoiceMailActive.run(0);
			SetFallbackLine setFallbackLine = new SetFallbackLine();
			setFallbackLine.run(phoneLine.getOid());
		}
		
		/**
		 * Cancelling the line search refreshes the view so the spinner goes back to the current
		 * setting instead of showing the "choose" entry.
		 */
		public void onCancel() {
			listener.onRefreshView();
		}
	}

	private class SetFallbackLine implements HTTPCallback
	{
		/** @brief Set a new fallback line.
		 * @param oid -- The OID of the line to set, null or empty to clear it. */
		public void run(String oid) {
			String url = MainActivity.ixrivikPreferences.urlSetPhoneLineFallbackLine;
			if (oid == null || oid.length() == 0)
			{
				// With no OID the request sends null=0 to clear the fallback line.
				url += "&null=0";
			} else
			{
				url += "&oid=" + oid;
			}

			HTTPTransportRequest request = new HTTPTransportRequest();
			request.setUrlString(url);
			request.setInCookies(MainActivity.xis.getCookies());
			HTTPIxrivikRequest task = new HTTPIxrivikRequest(activity, this);
			task.execute(request);
		}
		
		public void httpCallback(HTTPTransportResult result)
		{
			MainActivity.httpQueue.remove(this.getClass().getName());
			MainActivity.xis.updateMetrics(result.getBytesSent(), result.getBytesReceived());
			// listener must be a Fragment. Results arriving after it has detached are dropped, but
			// the queue entry and metrics are still updated.
			if (!((Fragment) listener).isAdded())
			{ // Fragment is not attached to the current activity (any more).
				return;
			}
	
			// Success?
			if (result.getHttpResponseCode() != HttpURLConnection.HTTP_OK)
			{ // No.
				StaticHttpUtil.processHttpErrorResonse(activity, result);
				return;
			}
			// Parse the JSON results.
			Type type = new TypeToken<HttpResponseStruct<Object>>()
			{
			}.getType();
			ProcessHttpResponse<Object> processResponse = new ProcessHttpResponse<Object>(type, activity, result);
			if (!processResponse.isSuccess())
			{
				return;
			}
			listener.onRefreshView();
		}
	}

	private class SetVoiceMailActive implements HTTPCallback
	{
		/** True when no fallback request runs alongside, so this response must refresh the view. */
		private boolean refreshAfter;

		public void run(int active)
		{
			refreshAfter = active == 1;
			String url = MainActivity.ixrivikPreferences.urlSetPhoneLineVoicemailActive + "&value=" + active;

			HTTPTransportRequest request = new HTTPTransportRequest();
			request.setUrlString(url);
			request.setInCookies(MainActivity.xis.getCookies());

			HTTPIxrivikRequest task = new HTTPIxrivikRequest(activity, this);
			task.execute(request);
		}

		@Override
		public void httpCallback(HTTPTransportResult result)
		{
			MainActivity.httpQueue.remove(this.getClass().getName());
			MainActivity.xis.updateMetrics(result.getBytesSent(), result.getBytesReceived());
			if (!((Fragment) listener).isAdded())
			{ // Fragment is not attached to the current activity (any more).
				return;
			}

			// Success?
			if (result.getHttpResponseCode() != HttpURLConnection.HTTP_OK)
			{ // No.
				StaticHttpUtil.processHttpErrorResonse(activity, result);
				return;
			}
			// Parse the JSON results.
			Type type = new TypeToken<HttpResponseStruct<Object>>()
			{
			}.getType();

			// The response is parsed for its error handling. The view is refreshed only when voicemail
			// is switched on, because otherwise the fallback request that runs with it refreshes the view.
			ProcessHttpResponse<Object> processResponse = new ProcessHttpResponse<Object>(type, activity, result);
			if (refreshAfter && processResponse.isSuccess())
			{
				listener.onRefreshView();
			}

		}
	}

	private Activity					activity;
	private CallbackRefreshView			listener;
	private Spinner						spMissedCallsTo;
	private String						prepend;
	private String						textDoNotAnswer;
	private String						textVoicemail;
	private String						textDefaultInternal;
	private String						textDefaultExternal;
	private String						textCurrent;
	private String						textDifferent;
	private List<String>				alMissedCallsTo;
	private ArrayAdapter<String>		mAdapterMissedCallsTo;

	public MissedCallsToView(Activity activity, CallbackRefreshView listener, View view) {
		super(activity);
		this.activity = activity;
		this.listener = listener;

		// The (Default) label is loaded once; setData builds the default option from it.
		prepend = activity.getResources().getText(R.string.default_).toString();
		textDoNotAnswer = activity.getResources().getText(R.string.do_not_answer).toString();
		textVoicemail   = activity.getResources().getText(R.string.voicemail).toString();
		textDifferent   = activity.getResources().getText(R.string.choose_phone_line).toString();
		
		spMissedCallsTo = (Spinner) view.findViewById(R.id.spMissedCallsTo);
		spMissedCallsTo.setOnItemSelectedListener(new OnSpinnerChanged());
	}

	public void setData(UserPhoneLineSettings settings) {
		alMissedCallsTo = new ArrayList<String>();
		mAdapterMissedCallsTo = new ArrayAdapter<String>(activity, R.layout.layout_spinner_item, alMissedCallsTo);

		XCCPhoneLine setFallbackLine = settings.getFallback();
		XCCPhoneLine defaultFallback = settings.getDefaultFallback();

		if (defaultFallback != null)
		{ // A default fall-back line is configured; show it with a (Default) prepend.
			textDefaultInternal = defaultFallback.getCommonName();
			// For example, a default line "Reception" appears as "(Default) Reception". The
			// internal name is kept without the prefix.
			textDefaultExternal = "(" + prepend + ") " + textDefaultInternal;
		} else
		{ // We don't have a default.
			textDefaultInternal = "";
			textDefaultExternal = "";
		}

		if (settings.isVoicemailActive())
		{ // Voice mail is active. Show it.
			textCurrent = textVoicemail;
		} else if (settings.isFallbackActive())
		{ // Fall back to alternative phone line.
			// When fallback is active but no line is set, the current entry is an empty string.
			if (setFallbackLine != null)
			{
				textCurrent = setFallbackLine.getCommonName();
			} else
			{
				textCurrent = "";
			}
		} else
		{ // We have no voice mail and no alternative phone line.
			if (defaultFallback != null)
			{ // Show it as default.
				textCurrent = textDefaultExternal;
			} else
			{ // It seems we have no default.
				textCurrent = textDoNotAnswer;
			}
		}

		// Set the current value.
		alMissedCallsTo.add(textCurrent);
		if (defaultFallback != null)
		{ // A default is set, show it (it has a (Default) prepend).
			// The contains checks avoid duplicate entries when the current text equals another
			// option's text.
			if (!textCurrent.equals(textDefaultExternal)
					&& !alMissedCallsTo.contains(textDefaultExternal))
			{ // Add the fallback.
				alMissedCallsTo.add(textDefaultExternal);
			}
		} else
		{ // If no default is set, add "Do not answer" option.
			if (!alMissedCallsTo.contains(textDoNotAnswer))
			{
				alMissedCallsTo.add(textDoNotAnswer);
			}
		}
		// Add Voicemail option...
		if (!textCurrent.equals(textVoicemail)
				&& !alMissedCallsTo.contains(textVoicemail))
		{
			alMissedCallsTo.add(textVoicemail);
		}
		if (!alMissedCallsTo.contains(textDifferent))
		{ // Option to open the search dialog for the "choose a different phone line" option.
			alMissedCallsTo.add(textDifferent);
		}

		// Set new list of data for the spinner.
		spMissedCallsTo.setAdapter(mAdapterMissedCallsTo);
	}
}
