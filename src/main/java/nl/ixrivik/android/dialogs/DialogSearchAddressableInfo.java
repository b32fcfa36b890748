/*
 * Shows a modal search dialog that looks up addressables on the server from the typed text and
 * passes the chosen one to a listener. newInstance builds the views through init. show() then runs
 * a search at once. Each edit restarts a one-second timer, whose task posts executeSearch through
 * myHandler. executeSearch sends an HTTPIxrivikRequest with this object as the callback, and
 * httpCallback refills alAddressableInfo and refreshes the adapter. Clicking a normal row reports
 * it and closes the dialog. The synthetic "create new" row first creates the object on the server
 * and reports the created item through objectCreated.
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
import nl.ixrivik.android.adapter.ArrayAdapterAddressableInfo;
import nl.ixrivik.android.enums.Enums;
import nl.ixrivik.android.http.HTTPCallback;
import nl.ixrivik.android.http.HTTPCreateIxrivikObject;
import nl.ixrivik.android.http.HTTPCreateIxrivikObjectCallback;
import nl.ixrivik.android.http.HTTPTransportRequest;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.HTTPIxrivikRequest;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.interfaces.CallbackSearchAddressableItem;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.containers.AddressableInfo;
import nl.ixrivik.httpif.model.Addressable;
import nl.ixrivik.httpif.model.Organisation;
import nl.ixrivik.httpif.model.Person;
import nl.ixrivik.httpif.model.X1Object;
import nl.ixrivik.httpif.model.IxrivikObjectType;

public class DialogSearchAddressableInfo implements HTTPCallback {
	final private static String TAG = "Ixrivik: "+DialogSearchAddressableInfo.class.getSimpleName();
	private CallbackSearchAddressableItem listener;

	private String title;
	private String filter;
	private String objectType;
	private Activity activity;
	private AlertDialog alertDialog;
	private View view;
	private ListView lvSearchDialog;
	private TextView tvSearchAddressableHeader;

	/**
	 * Backing list shared with mAdapter; httpCallback changes it in place and then calls
	 * notifyDataSetChanged, so it must stay the same list instance.
	 */
	private ArrayList<AddressableInfo> alAddressableInfo = new ArrayList<AddressableInfo>();

	private EditText etSearchDialogSearchString;
	InputMethodManager mgr;
	private ArrayAdapterAddressableInfo mAdapter;

	private TextWatcher textWatcher=null;

	/**
	 * Decides whether a "create new" row is prepended to the results; httpCallback calls equals on
	 * it whenever the search text is non-empty, so it must not be null then.
	 */
	private Enums.MY_FLAGS myFlags;

	
	 // Create a timed action. = timed keypress filter
    private KeyStrokeTimeoutAction keyStrokeTimeoutAction;
    /**
     * java.util.Timer runs its tasks on its own background thread, which is why the task only
     * posts to myHandler instead of touching views itself.
     */
    private Timer timer = new Timer();
    private class KeyStrokeTimeoutAction extends TimerTask {
        public void run() {
            myHandler.post(myRunnable);
        }
    }
    /**
     * A Handler created without a Looper binds to the thread that constructs this object, so
     * myRunnable and executeSearch run there and can read the EditText.
     */
    final Handler myHandler = new Handler();
    final Runnable myRunnable = new Runnable() {
        public void run() {
    		executeSearch();
        }
    };
        
    public DialogSearchAddressableInfo() {
        StaticUtil.TRACE_D(TAG, "Default constructor()");
    }
	
	/**
	 * Use this rather than the bare constructor: only init creates alertDialog and the views, so
	 * show() needs an instance built here.
	 */
	public static final DialogSearchAddressableInfo newInstance(Activity activity, CallbackSearchAddressableItem listener, String title, String filter, String objectType, Enums.MY_FLAGS flags ) {
		StaticUtil.TRACE_D(TAG, "newInstance()");
        DialogSearchAddressableInfo instance = new DialogSearchAddressableInfo();
        
        instance.init(activity, listener, title, filter, objectType, flags);
        
        return instance;
	}

	private void init(Activity activity, CallbackSearchAddressableItem listener, String title, String filter, String objectType, Enums.MY_FLAGS flags ) {
		this.activity=activity;
		this.listener=listener;
		this.title=title;
		this.filter=filter;
		this.objectType=objectType;
		this.myFlags=flags;

		mgr = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		
		LayoutInflater inflater = activity.getLayoutInflater();

		view = inflater.inflate(R.layout.dialog_search_addressable, null);
  
		mAdapter = new ArrayAdapterAddressableInfo(activity, alAddressableInfo, R.layout.detail_addressable_info_small);

		tvSearchAddressableHeader = (TextView)view.findViewById(R.id.tvSearchAddressableHeader);
		tvSearchAddressableHeader.setText(title);

		lvSearchDialog = (ListView) view.findViewById(R.id.lvSearchDialog);
		lvSearchDialog.setAdapter(mAdapter);
		lvSearchDialog.setOnItemClickListener(new ListItemClicked());

		etSearchDialogSearchString = (EditText)view.findViewById(R.id.etSearchDialogSearchString);
		
		// The prefilled text is set before the watcher is added, so it starts no delayed search;
		// show() then searches with it at once.
		if((filter!=null) && (filter.length()>0))
		{
			etSearchDialogSearchString.setText(filter);
		}
		
		if(textWatcher == null)
		{
			textWatcher = new KeyWatcher();
			etSearchDialogSearchString.addTextChangedListener(textWatcher);
		}

		// Posting defers focus and the soft keyboard to a later pass of the message loop instead
		// of running them during construction.
		etSearchDialogSearchString.postDelayed(new Runnable()
		{
			@Override
			public void run() {
				etSearchDialogSearchString.requestFocus();
				mgr.showSoftInput(etSearchDialogSearchString, InputMethodManager.SHOW_IMPLICIT);
			}
		}, 1);
		
		etSearchDialogSearchString.setOnEditorActionListener(new OnEditorAction());

		
	
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(view);
		alertDialog = builder.create();
		// The title feature is requested after create() but before show(), while the window
		// content is not yet installed.
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * Fires with zero delay, so the list is filled as soon as the dialog opens, even with an empty
	 * or prefilled search string.
	 */
	public void show() {
		alertDialog.show();
		activateKeystrokeTimer(true);
	}

	/**
	 * The Done key skips the one-second wait and searches at once; returning false lets the
	 * editor's default handling of the action continue.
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
	 * Does nothing when MainActivity.httpAvailable() is false. Example: text "van der" encodes to
	 * "van+der", giving urlSearchAddressable + "&searchString=van+der", plus "&objectType=Person"
	 * when objectType is "Person". If encoding throws, the raw text is sent.
	 */
	private void executeSearch() {

		if(!MainActivity.httpAvailable()) {
			return;
		}
		
		String pl = etSearchDialogSearchString.getText().toString();

		try {
			pl = URLEncoder.encode(pl, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			StaticUtil.TRACE_D(TAG,""+e);
		}

		String url = null;
		
		String urlFirst="&searchString=" + pl;
		
		url = MainActivity.ixrivikPreferences.urlSearchAddressable + urlFirst;
		
		if(objectType!= null) {
			url+="&objectType="+objectType;
		}
		
		HTTPTransportRequest transportRequest = new HTTPTransportRequest();
		transportRequest.setUrlString(url);
		transportRequest.setInCookies(MainActivity.xis.getCookies());
		
        HTTPIxrivikRequest hr = new HTTPIxrivikRequest(activity, this);
        hr.execute(transportRequest);
	}

	/**
	 * HTTPCallback: this is our response on the addressable search request
	 * 
	 * @param result 
	 */
	public void httpCallback(HTTPTransportResult result) {
		// Queue removal and metrics run before the status check, so error responses are also
		// counted and dequeued.
		MainActivity.httpQueue.remove(getClass().getName());

		MainActivity.xis.updateMetrics(result.getBytesSent(), result.getBytesReceived());
		
		int responseCode = result.getHttpResponseCode();

		// On a non-200 status the error handler reports it and the current list is left untouched.
		if(responseCode!=HttpURLConnection.HTTP_OK) {
			StaticHttpUtil.processHttpErrorResonse(this.activity, result);
			return;
		}
		
		
		// A TypeToken keeps the generic element type that erasure would otherwise drop, so the
		// response is parsed into a list of AddressableInfo.
		Type aliType = new TypeToken<HttpResponseStruct<List<AddressableInfo>>>(){}.getType();
		StaticHttpUtil.ProcessHttpResponse<List<AddressableInfo>> process = new StaticHttpUtil.ProcessHttpResponse<List<AddressableInfo>>(aliType, this.activity, result);
	
		if(!process.isSuccess()){
			return;
		}

		// Cleared only after a successful parse, so a failed response keeps the previous results
		// on screen.
		alAddressableInfo.clear();

		// Reads the raw, unencoded text again; the encoded copy in executeSearch is a local
		// variable.
		String pl = etSearchDialogSearchString.getText().toString();
		// Example: text "Acme" with createIfNew puts the prompt row at index 0 and the server
		// results after it; with empty text, or with another flag, only the server results are
		// shown.
		if(pl!=null && pl.length()>0 && (
				myFlags.equals(Enums.MY_FLAGS.newChoiceInListOn) ||
				myFlags.equals(Enums.MY_FLAGS.createIfNew)
				)
			)
		{
			AddressableInfo createAddContactEntry = createAddContactEntry(pl);
			alAddressableInfo.add(createAddContactEntry);
		}
		

		
		List<AddressableInfo> respObj = process.getResponseObject();
		
		// If the response object is null, the list stays cleared.
		if(respObj!=null) {
			alAddressableInfo.addAll(respObj);	
		}
		mAdapter.notifyDataSetChanged();
	}

  
	/**
	 * Builds the row that onItemClick recognises by its UnknownAddressable type and empty id. The
	 * Addressable keeps the raw name for later creation, while the AddressableInfo shows the
	 * promptCreateNewObject text formatted with that name.
	 */
	private AddressableInfo createAddContactEntry(String commonName) {
		Addressable addressable = new Addressable("", IxrivikObjectType.UnknownAddressable, commonName );
		AddressableInfo addressableInfo = new AddressableInfo(addressable);
  	
		String txt = String.format(activity.getResources().getText(R.string.promptCreateNewObject).toString(),commonName);

		addressableInfo.setCommonName(txt);

		return addressableInfo;
	}
	 
	/**
	 * Debounce: each call cancels the pending task and schedules a new one. Typing "abc" quickly
	 * schedules three tasks; the first two are cancelled and one search runs 1000 ms after the
	 * "c".
	 */
	private void activateKeystrokeTimer(boolean immediateFire) {
		if(keyStrokeTimeoutAction!=null) {
			keyStrokeTimeoutAction.cancel();
		}
		keyStrokeTimeoutAction = new KeyStrokeTimeoutAction();
		if(immediateFire==true) {
			timer.schedule( keyStrokeTimeoutAction , 0 );
		} else {
			timer.schedule( keyStrokeTimeoutAction , 1000 );
		}
	}
	

    private class KeyWatcher implements TextWatcher {
		public void afterTextChanged(Editable arg0) {
			activateKeystrokeTimer(false);		
		}
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		}
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		}
    }
	
	protected class ListItemClicked implements AdapterView.OnItemClickListener, HTTPCreateIxrivikObjectCallback {
		/**
		 * Kept between the click and the asynchronous objectCreated callback.
		 */
		AddressableInfo addressableInfo;
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			StaticUtil.vibrate(activity);

			// The adapter stores its view holder as the row view's tag; the item is taken from the
			// holder, not from position.
			ArrayAdapterAddressableInfo.AddressableInfoViewHolder vh = (ArrayAdapterAddressableInfo.AddressableInfoViewHolder)view.getTag();
			addressableInfo = vh.getAddressableInfo();
			
			// An UnknownAddressable row is created on the server instead of being reported;
			// do/while(false) lets break leave the block without creating anything.
			if(addressableInfo.getAddressable().getObjectType().equals(IxrivikObjectType.UnknownAddressable)) {
				do { // break-able
					Addressable pn = null;
					// With objectType null, pn stays null, so the click does nothing and the
					// dialog stays open; an unrecognised type breaks out with the same result.
					if(objectType!=null) {
						String commonName = addressableInfo.getAddressable().getCommonName();
						if(objectType.equals(IxrivikObjectType.Organisation.name())) {
						      pn = new Organisation(commonName);
						      ((Organisation)pn).setName(commonName);
						} else if(objectType.equals(IxrivikObjectType.Person.name())) {
						      pn = new Person(commonName);
						      ((Person)pn).setFamilyName(commonName);
						} else if(objectType.equals(IxrivikObjectType.X1Object.name())) {
						      pn = new X1Object("",commonName);
						} else {
							break; // object type cannot be created
						}
					}
					if(pn!=null) {
						// Creation runs asynchronously; the dialog stays open until objectCreated
						// reports the new item and dismisses it.
						HTTPCreateIxrivikObject hc = new HTTPCreateIxrivikObject(activity, this);
						hc.run(pn);
					}
				} while(false);
			} else {
				listener.onAddressableInfoSelected(addressableInfo);
				alertDialog.dismiss();
			}
		}

		@Override
		public void objectCreated(AddressableInfo addrInfo) {
			listener.onAddressableInfoSelected(addrInfo);
			alertDialog.dismiss();
		}
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getObjectType() {
		return objectType;
	}

	/**
	 * Only the next search URL and the next create-on-click use the new value; no search is
	 * started here.
	 */
	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

}
