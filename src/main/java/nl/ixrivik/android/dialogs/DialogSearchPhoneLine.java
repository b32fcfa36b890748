/*
 * Shows a search dialog where the user types a filter and sees up to 20 matching phone lines from
 * the server; tapping a row hands that line to the listener and closes the dialog. A factory
 * builds the dialog through init, and show() displays it and starts an immediate search. Each text
 * change reschedules a delayed TimerTask. The task posts myRunnable to the Handler, which calls
 * executeSearch to send an HTTPIxrivikRequest with this object as the callback. httpCallback
 * refills alXCCPhoneLine, the list the adapter was built on, and notifies the adapter. Cancelling
 * the dialog reports onCancel to the listener.
 */
package nl.ixrivik.android.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.adapter.ArrayAdapterPhoneLine;
import nl.ixrivik.android.adapter.ArrayAdapterPhoneLine.XCCPhoneLineViewHolder;
import nl.ixrivik.android.http.HTTPCallback;
import nl.ixrivik.android.http.HTTPTransportRequest;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.HTTPIxrivikRequest;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.http.StaticHttpUtil.ProcessHttpResponse;
import nl.ixrivik.android.interfaces.CallbackSearchPhoneLine;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.XCCPhoneLine;

public class DialogSearchPhoneLine implements HTTPCallback {
	private static final String						TAG						= "Ixrivik: " + DialogSearchPhoneLine.class.getSimpleName();

	private Activity								activity;
	private ListView								lvSearchDialog;
	private ArrayAdapterPhoneLine					mAdapter;
	private CallbackSearchPhoneLine					listener;
	/**
	 * Backing list handed to the adapter in init; httpCallback changes it in place rather than
	 * replacing it, so the adapter keeps seeing the same list object.
	 */
	private ArrayList<XCCPhoneLine>					alXCCPhoneLine			= new ArrayList<XCCPhoneLine>();
	private EditText								etSearchPhoneLineFilter;

	private TextView								tvSearchAddressableHeader ;

	InputMethodManager								inputMethodManager;

	/**
	 * Stays null until init adds the watcher, so the watcher is registered at most once per
	 * instance.
	 */
	private TextWatcher								textWatcher				= null;
	/**
	 * Starts as the caller's initial text; executeSearch overwrites it with the current edit text
	 * before each request.
	 */
	private String									filter;
	/**
	 * The most recently scheduled task, kept so activateKeystrokeTimer can cancel it before
	 * scheduling the next one.
	 */
	private KeyStrokeTimeoutAction					keyStrokeTimeoutAction;
	private Timer									timer					= new Timer();

	/**
	 * Created while the object is constructed, so posted runnables run on the constructing
	 * thread's looper, normally the UI thread. That lets executeSearch read the EditText, even
	 * though the timer fires on its own thread.
	 */
	final Handler									myHandler				= new Handler();
	final Runnable									myRunnable				= new Runnable()
	{
		@Override
		public void run()
		{
			executeSearch();
		}
	};

	private AlertDialog								alertDialog;
	private String									title;
	private String									objectType;

	// --------------------------------------------------------------------------------------------------------------------------------

	public DialogSearchPhoneLine() {
		StaticUtil.TRACE_D(TAG, "Default constructor()");
	}

	// --------------------------------------------------------------------------------------------------------------------------------

	public void setListener(CallbackSearchPhoneLine listener) {
		this.listener = listener;
	}

	// --------------------------------------------------------------------------------------------------------------------------------

	public static final DialogSearchPhoneLine newInstance(Activity activity, CallbackSearchPhoneLine listener, String title, String filter, String objectType) {
		StaticUtil.TRACE_D(TAG, "newInstance()");

		DialogSearchPhoneLine obj = new DialogSearchPhoneLine();

		obj.init(activity, listener, title, filter, objectType);

		return obj;
	}

	// --------------------------------------------------------------------------------------------------------------------------------

	public static final DialogSearchPhoneLine newInstance(Activity activity, CallbackSearchPhoneLine listener, String title, String filter) {
		return DialogSearchPhoneLine.newInstance(activity, listener, title, filter, null);
	}

	// --------------------------------------------------------------------------------------------------------------------------------

	public static final DialogSearchPhoneLine newInstance(Activity activity, CallbackSearchPhoneLine listener, String title) {
		return DialogSearchPhoneLine.newInstance(activity, listener, title, "", null);
	}

	// --------------------------------------------------------------------------------------------------------------------------------

	private void init(Activity activity, CallbackSearchPhoneLine listener, String title, String filter, String objectType) {
		this.activity = activity;
		this.listener = listener;
		this.title = title;
		this.filter = filter;
		this.objectType = objectType;

		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

		LayoutInflater inflater = activity.getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_search_addressable, null);

		mAdapter = new ArrayAdapterPhoneLine(activity, alXCCPhoneLine);

		// Header
		tvSearchAddressableHeader = (TextView) view.findViewById(R.id.tvSearchAddressableHeader);
		tvSearchAddressableHeader.setText(title);

		// ListView
		lvSearchDialog = (ListView) view.findViewById(R.id.lvSearchDialog);
		lvSearchDialog.setAdapter(mAdapter);
		lvSearchDialog.setOnItemClickListener(new ListItemClicked());

		// EditText
		etSearchPhoneLineFilter = (EditText) view.findViewById(R.id.etSearchDialogSearchString);
		// The initial text is set before the watcher is added, so it does not start a delayed
		// search; show() runs the first search instead.
		etSearchPhoneLineFilter.setText(filter);
		if (textWatcher == null) {
			textWatcher = new KeyWatcher();
			etSearchPhoneLineFilter.addTextChangedListener(textWatcher);
		}
		// Focus and the soft keyboard are requested from a posted runnable, so they happen after
		// init returns rather than inline.
		etSearchPhoneLineFilter.postDelayed(new Runnable() {
			@Override
			public void run()
			{
				etSearchPhoneLineFilter.requestFocus();
				inputMethodManager.showSoftInput(etSearchPhoneLineFilter, InputMethodManager.SHOW_IMPLICIT);
			}
		},
				1);
		etSearchPhoneLineFilter.setOnEditorActionListener(new OnEditorAction());

		// AlertDialog
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(view);
		alertDialog = builder.create();
		// Takes effect because the dialog has been created but not yet shown.
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setOnCancelListener(new OnDialogCancelled());


	}

	// --------------------------------------------------------------------------------------------------------------------------------

	public void show() {
		// The zero-delay search fills the list for the initial filter as soon as the dialog
		// appears; an empty filter is sent as an empty searchString.
		alertDialog.show();
		activateKeystrokeTimer(true);
	}

	// --------------------------------------------------------------------------------------------------------------------------------

	protected class ListItemClicked implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> av, View v, int position, long arg3) {
			StaticUtil.vibrate(activity);
			// Each row's tag is expected to be the adapter's XCCPhoneLineViewHolder. dismiss()
			// does not fire the cancel listener, so a selection is not also reported as onCancel.
			XCCPhoneLineViewHolder viewHolder = (XCCPhoneLineViewHolder) v.getTag();
			listener.onPhoneLineSelected(viewHolder.getXCCPhoneLine());
			alertDialog.dismiss();

		} // onItemClick()
	}

	// --------------------------------------------------------------------------------------------------------------------------------

	private class OnDialogCancelled implements OnCancelListener {
		@Override
		public void onCancel(DialogInterface dialog) {
			// Runs when the dialog is cancelled, for example with the back key, but not on the
			// dismiss after a row is picked.
			listener.onCancel();
		}
	}

	// --------------------------------------------------------------------------------------------------------------------------------

	private void executeSearch() {
		// With no HTTP available the search is silently skipped and the current list stays.
		if (!MainActivity.httpAvailable()) {
			return;
		}

		filter = etSearchPhoneLineFilter.getText().toString();

		try {

			// URLEncoder turns spaces into '+', so a filter of "ab c" becomes
			// "&searchString=ab+c", followed by "&maxResults=20" on the base URL.
			String searchString = "&searchString=" + URLEncoder.encode(filter, "UTF-8");

			String url = MainActivity.ixrivikPreferences.urlSearchPhoneLine + searchString + "&maxResults=20";
			HTTPTransportRequest transport = new HTTPTransportRequest();
			transport.setUrlString(url);
			transport.setInCookies(MainActivity.xis.getCookies());

			// The request runs asynchronously; its result comes back through httpCallback on this
			// object.
			new HTTPIxrivikRequest(activity.getApplicationContext(), this).execute(transport);
		}
		catch (UnsupportedEncodingException e) {
			StaticUtil.TRACE_D(TAG, "" + e);
		}
	}
	// --------------------------------------------------------------------------------------------------------------------------------

	@Override
	public void httpCallback(HTTPTransportResult transportResult) {
		MainActivity.httpQueue.remove(this.getClass().getName());

		// Byte counts are recorded before the status check, so failed requests still add to the
		// totals that DialogShowMetrics displays.
		MainActivity.xis.updateMetrics(transportResult.getBytesSent(), transportResult.getBytesReceived());

		// Something went wrong
		if (transportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
			StaticHttpUtil.processHttpErrorResonse(activity, transportResult);
			return;
		}

		// Read the JSON result
		Type listType = new TypeToken<HttpResponseStruct<List<XCCPhoneLine>>>() {
		}.getType();
		ProcessHttpResponse<List<XCCPhoneLine>> processHttpResponse = new ProcessHttpResponse<List<XCCPhoneLine>>(listType, activity, transportResult);
		// When processing fails the list is left untouched, so earlier results stay visible.
		if (!processHttpResponse.isSuccess()) {
			return;
		}

		// Cleared before the null check, so a successful response without a body empties the list.
		// The adapter is notified before that return too, so it stays in step with its backing
		// list.
		alXCCPhoneLine.clear();
		
		List<XCCPhoneLine> result = processHttpResponse.getResponseObject();
		if (result == null){
			mAdapter.notifyDataSetChanged();
			return;
		}
		
		alXCCPhoneLine.addAll(result);

		mAdapter.notifyDataSetChanged();
	}

	// --------------------------------------------------------------------------------------------------------------------------------

	private class KeyWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable arg0) {
			// Every edit cancels the pending task and starts a new delay. For example, typing
			// "abc" with gaps shorter than keyStrokeDelay produces a single search for "abc".
			activateKeystrokeTimer(false);
		} // afterTextChanged()

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		} // beforeTextChanged()

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		} // onTextChanged()
	}

	// --------------------------------------------------------------------------------------------------------------------------------

	private class OnEditorAction implements TextView.OnEditorActionListener {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			StaticUtil.TRACE_D(TAG, "IME_ACTION: " + actionId);
			// The Done key searches at once instead of waiting for the delay. Returning false
			// leaves the action unconsumed, so the editor's default handling still runs.
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				activateKeystrokeTimer(true);
			}

			return false;
		}
	}

	// --------------------------------------------------------------------------------------------------------------------------------

	private class KeyStrokeTimeoutAction extends TimerTask {
		public void run() {
			// Runs on the Timer's thread and only hands the search to the Handler's thread.
			myHandler.post(myRunnable);
		} // run()
	} // KeyStrokeTimeoutAction

	// --------------------------------------------------------------------------------------------------------------------------------

	private void activateKeystrokeTimer(boolean immediate) {
		// A TimerTask can be scheduled only once, so a fresh one is created each time. Cancelling
		// stops a pending task only; a task that already posted myRunnable still causes that
		// search.
		long delay;
		if (keyStrokeTimeoutAction != null) {
			keyStrokeTimeoutAction.cancel();
		}

		keyStrokeTimeoutAction = new KeyStrokeTimeoutAction();
		if (immediate) {
			delay = 0;
			timer.schedule(keyStrokeTimeoutAction, delay);
		}
		else {
			delay = MainActivity.keyStrokeDelay;
			timer.schedule(keyStrokeTimeoutAction, delay);
		}
	} // activateKeystrokeTimer()

	// --------------------------------------------------------------------------------------------------------------------------------

	public String getTitle() {
		return title;
	}

	/**
	 * The header text is set only in init, so a later title change does not alter the shown
	 * header.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getFilter() {
		return filter;
	}

	/**
	 * Changes only the field; the next executeSearch replaces it with the edit text.
	 */
	public void setFilter(String filter) {
		this.filter = filter;
	}

	// --------------------------------------------------------------------------------------------------------------------------------
}
