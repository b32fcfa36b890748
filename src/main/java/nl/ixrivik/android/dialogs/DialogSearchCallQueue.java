/*
 * Shows a modal dialog listing call queues fetched from the server and passes the chosen
 * XCCPhoneLine to a listener. It has the same structure as the addressable search dialog. show()
 * schedules an immediate timer task that posts executeSearch through myHandler. The request goes
 * to the fixed urlGetCallQueues with the session cookies. httpCallback replaces the list contents
 * and refreshes the adapter, and a click reports the row's queue and closes the dialog. init hides
 * the filter field, so the list shows whatever the server returns for that URL.
 */
package nl.ixrivik.android.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import nl.ixrivik.android.adapter.ArrayAdapterCallQueue;
import nl.ixrivik.android.enums.Enums;
import nl.ixrivik.android.http.HTTPCallback;
import nl.ixrivik.android.http.HTTPTransportRequest;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.HTTPIxrivikRequest;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.interfaces.CallbackSearchCallQueue;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.XCCPhoneLine;

public class DialogSearchCallQueue implements HTTPCallback {
	final private static String TAG = "Ixrivik: "+DialogSearchCallQueue.class.getSimpleName();
	private CallbackSearchCallQueue listener;

	private String title;
	private Activity activity;
	private AlertDialog alertDialog;
	private View view;
	private ListView lvSearchDialog;
	private TextView tvSearchPhoneLineHeader;

	/**
	 * Backing list shared with mAdapter; it is cleared and refilled in place so the adapter keeps
	 * seeing the same instance.
	 */
	private List<XCCPhoneLine> alCallQueue = new ArrayList<XCCPhoneLine>();
	private EditText etSearchPhoneLineFilter;
	InputMethodManager mgr;
	private ArrayAdapterCallQueue mAdapter;

	private TextWatcher textWatcher=null;

	private Enums.MY_FLAGS myFlags;

	
	 // Create a timed action. = timed keypress filter
    private KeyStrokeTimeoutAction keyStrokeTimeoutAction;
    private Timer timer = new Timer();
    private class KeyStrokeTimeoutAction extends TimerTask {
        public void run() {
            myHandler.post(myRunnable);
        }
    }
    /**
     * Bound to the looper of the constructing thread, so executeSearch runs there rather than on
     * the Timer thread.
     */
    final Handler myHandler = new Handler();
    final Runnable myRunnable = new Runnable() {
        public void run() {
    		executeSearch();
        }
    };
        
    public DialogSearchCallQueue() {
        StaticUtil.TRACE_D(TAG, "Default constructor()");
    }
	
	/**
	 * The only path that calls init; an instance from the bare constructor has no dialog, so
	 * show() cannot run on it.
	 */
	public static final DialogSearchCallQueue newInstance(Activity activity, CallbackSearchCallQueue listener, String title ) {
		StaticUtil.TRACE_D(TAG, "newInstance()");
        DialogSearchCallQueue instance = new DialogSearchCallQueue();
        
        instance.init(activity, listener, title);
        
        return instance;
	}

	private void init(Activity activity, CallbackSearchCallQueue listener, String title ) {
		this.activity=activity;
		this.listener=listener;
		this.title=title;

		mgr = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		
		LayoutInflater inflater = activity.getLayoutInflater();

		view = inflater.inflate(R.layout.dialog_search_phone_line, null);
  
		mAdapter = new ArrayAdapterCallQueue(activity, alCallQueue);
  
		tvSearchPhoneLineHeader = (TextView)view.findViewById(R.id.tvSearchPhoneLineHeader);
		tvSearchPhoneLineHeader.setText(title);

		lvSearchDialog = (ListView) view.findViewById(R.id.lvSearchDialog);
		lvSearchDialog.setAdapter(mAdapter);
		lvSearchDialog.setOnItemClickListener(new ListItemClicked());

		etSearchPhoneLineFilter = (EditText)view.findViewById(R.id.etSearchPhoneLineFilter);
		// With the filter hidden, the dialog shows only the header and the list.
		etSearchPhoneLineFilter.setVisibility(View.GONE);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(view);
		alertDialog = builder.create();
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * Zero-delay trigger, so the queue list loads as soon as the dialog opens.
	 */
	public void show() {
		alertDialog.show();
		activateKeystrokeTimer(true);
	}

	/**
	 * Returns quietly when HTTP is unavailable; the request is built with the application context
	 * rather than the activity.
	 */
	private void executeSearch() {

		if(!MainActivity.httpAvailable()) {
			return;
		}
		
		String pl = etSearchPhoneLineFilter.getText().toString();

		try {
			pl = URLEncoder.encode(pl, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			StaticUtil.TRACE_D(TAG,""+e);
		}

		String url = null;
		
		// No query parameters are appended; the URL is used exactly as configured.
		url = MainActivity.ixrivikPreferences.urlGetCallQueues;
		
		HTTPTransportRequest transportRequest = new HTTPTransportRequest();
		transportRequest.setUrlString(url);
		transportRequest.setInCookies(MainActivity.xis.getCookies());
		
        HTTPIxrivikRequest hr = new HTTPIxrivikRequest(activity.getApplicationContext(), this);
        hr.execute(transportRequest);
	}

	/**
	 * HTTPCallback: this is our response on the call queue request
	 * 
	 * @param result 
	 */
	public void httpCallback(HTTPTransportResult result) {
		// Dequeue and metrics come first, so they also happen for error responses.
		MainActivity.httpQueue.remove(getClass().getName());

		MainActivity.xis.updateMetrics(result.getBytesSent(), result.getBytesReceived());
		
		int responseCode = result.getHttpResponseCode();

		if(responseCode!=HttpURLConnection.HTTP_OK) {
			StaticHttpUtil.processHttpErrorResonse(this.activity, result);
			return;
		}
		
		
		// The TypeToken keeps the element type so the wrapper parses into a list of XCCPhoneLine.
		Type aliType = new TypeToken<HttpResponseStruct<List<XCCPhoneLine>>>(){}.getType();
		StaticHttpUtil.ProcessHttpResponse<List<XCCPhoneLine>> process = new StaticHttpUtil.ProcessHttpResponse<List<XCCPhoneLine>>(aliType, this.activity, result);
	
		if(!process.isSuccess()){
			return;
		}

		// Reached only after a 200 response and a successful parse; otherwise the earlier list
		// stays.
		alCallQueue.clear();
		
		List<XCCPhoneLine> respObj = process.getResponseObject();
		
		// If the response object is null, the list stays cleared.
		if(respObj!=null) {
			alCallQueue.addAll(respObj);	
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Cancels any pending task before scheduling. The delayed path waits
	 * MainActivity.keyStrokeDelay milliseconds, not a fixed second.
	 */
	private void activateKeystrokeTimer(boolean immediateFire) {
		if(keyStrokeTimeoutAction!=null) {
			keyStrokeTimeoutAction.cancel();
		}
		keyStrokeTimeoutAction = new KeyStrokeTimeoutAction();
		if(immediateFire==true) {
			timer.schedule( keyStrokeTimeoutAction , 0 );
		} else {
			timer.schedule( keyStrokeTimeoutAction , MainActivity.keyStrokeDelay );
		}
	}
	

	
	/**
	 * Done runs the request immediately through the zero-delay path; returning false leaves the
	 * editor's default handling in place.
	 */
	private class OnEditorAction implements TextView.OnEditorActionListener {
		@Override
		public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
			StaticUtil.TRACE_D(TAG,"IME_ACTION: "+actionId);
			switch(actionId) {
			case EditorInfo.IME_ACTION_DONE:
				activateKeystrokeTimer(true);
				break;
			default:
				break;
			}
			return false;
		}
	}

    /**
     * Every text change restarts the delayed timer, so only the last edit within the delay
     * triggers a request.
     */
    private class KeyWatcher implements TextWatcher {
		public void afterTextChanged(Editable arg0) {
			activateKeystrokeTimer(false);		
		}
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		}
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		}
    }
	
	protected class ListItemClicked implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// The adapter's view holder, stored as the row tag, supplies the queue; the dialog
			// closes right after the listener is told.
			ArrayAdapterCallQueue.CallQueueViewHolder vh = (ArrayAdapterCallQueue.CallQueueViewHolder)view.getTag();
			XCCPhoneLine cq = vh.getCallQueue();
				
			listener.onCallQueueSelected(cq);
			alertDialog.dismiss();
		}

	}

	public String getTitle() {
		return title;
	}

	/**
	 * Changes only the stored title; the header TextView keeps the text set in init.
	 */
	public void setTitle(String title) {
		this.title = title;
	}


}
