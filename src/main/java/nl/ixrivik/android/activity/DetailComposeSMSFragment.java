/*
 * Lets the user write an SMS to an addressable (a person, organisation, X1Object or unknown
 * addressable) and hand it to the server for dispatch. After the activity is created, reload()
 * posts the addressable's oid and metaclass to the read-object URL. httpCallback() then takes the
 * full object from the response, shows it in the shared addressable header and fills the recipient
 * field with its mobile number. The send buttons check the input, pick a reply-to number from the
 * spinner and post an SMSDetail through SendSMSMessage. The loaded object, body, reply-to and
 * alternative text are written to the instance-state Bundle and read back on re-creation.
 */
package nl.ixrivik.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import nl.ixrivik.android.http.HTTPCallback;
import nl.ixrivik.android.http.HTTPTransportRequest;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.HTTPIxrivikRequest;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.interfaces.TriggerFragmentInterface;
import nl.ixrivik.android.transport.HttpRequestParameters;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.transport.SMSDetail;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.Addressable;
import nl.ixrivik.httpif.model.Organisation;
import nl.ixrivik.httpif.model.Person;
import nl.ixrivik.httpif.model.X1Object;
import nl.ixrivik.httpif.model.IxrivikObjectType;

public class DetailComposeSMSFragment extends Fragment implements HTTPCallback {
	
	private static final String TAG = "Ixrivik: " + DetailComposeSMSFragment.class.getSimpleName();

	
	/**
	 * Set from the hosting activity while attached and cleared in onDetach. SendSMS casts it to
	 * Activity to show toasts, so it is only usable between attach and detach.
	 */
	private TriggerFragmentInterface listener;
	
	
	/**
	 * Bundle keys for the object type name and the typed texts. The loaded object itself is stored
	 * under its IxrivikObjectType name instead.
	 */
	private final static String keyObjectType = "keyObjectType";
	private final static String keySMSBody = "keySMSBody";
	private final static String keyReplyToNumber = "keyReplyToNumber";
	private final static String keyReplyToAlternative = "keyReplyToAlternative";
	
	/**
	 * Read from shared preferences in onCreateView, with an empty string when the user never
	 * entered a number. It is used both as a spinner label and as the reply-to number.
	 */
	private String myMobileNumber;
	
	/**
	 * Values restored from the Bundle. smsBody and smsAlternativeReplyTo only reach the edit
	 * fields when httpCallback runs, so they are not shown if no reload happens.
	 */
	private String smsBody;
	private String replyToNumber;
	private String smsAlternativeReplyTo;
	
	View view;
	View activityRootView;
	
	private IxrivikIncludeAddressable ixrivikIncludeAddressable;
	
	/**
	 * Starts as the object given to newInstance and is replaced by the fully loaded Person,
	 * Organisation or X1Object once the server answers or a saved state is restored. Its object
	 * type picks the branch in every type switch below.
	 */
	private Addressable addressable;
	
	/**
	 * Only the field matching the addressable's type is filled. saveArgumentsToBundle encodes that
	 * one field.
	 */
	private X1Object x1Object;
	private Organisation organisation;
	private Person person;
	
	
	private EditText etSMSToNumber;
	private EditText etSMSBody;
	private EditText etSMSAlternativeReplyTo;
	
	private Button btSendSmsPrivate;
	private Button btSendSmsShared;
	private Button btSendSmsFinished;

	private Spinner spinnerSmsReplyToChooser;
	
	private String[] replyToChoices = new String[3]; // Propose the user to use the number entered in the setup tab
    /**
     * Spinner positions. ArrayAdapter item ids equal positions, so SendSMS compares
     * getSelectedItemId() against these same values.
     */
    private static final int REPLY_OWN_MOBILE	= 0;
    private static final int REPLY_NONE			= 1;
    private static final int REPLY_ALTERNATIVE	= 2;
	
	
	private LinearLayout llSMSAlternative;
	
	
	
	
	public DetailComposeSMSFragment() {
		super();
		StaticUtil.TRACE_D(TAG, "Default constructor()");
	}
	
	/**
	 * Must be called before the fragment is shown. reload, the save code and the send buttons all
	 * read addressable's type and oid.
	 */
	public void setAddressable(Addressable addressable) {
		this.addressable = addressable;
	}
	
	public static final DetailComposeSMSFragment newInstance(Addressable addressable) {
		StaticUtil.TRACE_D(TAG, "newInstance()");
		
		DetailComposeSMSFragment f = new DetailComposeSMSFragment();
		f.setAddressable(addressable);
		
		return f;
		
	}
	
	/**
	 * The newer Context overload. It only takes the listener when the context is an Activity, and
	 * the cast assumes that activity implements TriggerFragmentInterface.
	 */
	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// Make sure that container activity implement the callback interface
		if (activity instanceof Activity) {
			this.listener = ((TriggerFragmentInterface) activity);
		}
	}

	/**
	 * Older overload kept for platform versions that call onAttach(Activity) instead.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Make sure that container activity implement the callback interface
		this.listener = ((TriggerFragmentInterface) activity);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		this.view = inflater.inflate(R.layout.fragment_compose_sms, container, false);
		
		// An empty default keeps the "own mobile" spinner entry a valid string even when no number
		// is configured.
		this.myMobileNumber = MainActivity.sharedPreferences.getString("keyMyMobileNumber", "");
		
		
		// Restores the object and texts before the header and fields are built, so a re-created
		// view can use them.
		restoreArgumentsFromBundle(savedInstanceState);
		
		
		this.ixrivikIncludeAddressable = new IxrivikIncludeAddressable(getActivity(), this, this.view, IxrivikIncludeAddressable.ACTION.sms);
		
		
		// Add "none" replacing the translated text
		replyToChoices[REPLY_NONE] = getResources().getString(R.string.sms_none);
		
		// Add the user his account mobile number if the user has added one
		replyToChoices[REPLY_OWN_MOBILE] = this.myMobileNumber;
		
		// And add "alternative" to give the user the possibility to fill in a value himself
		replyToChoices[REPLY_ALTERNATIVE] = "Alternatief";
		
		
		// The adapter is created over the array itself, so the array must be fully filled before
		// this point.
		this.etSMSToNumber = (EditText) this.view.findViewById(R.id.etSMSToNumber);
		this.etSMSBody = (EditText) this.view.findViewById(R.id.etSMSBody);
		
		this.etSMSAlternativeReplyTo = (EditText) this.view.findViewById(R.id.etSMSAlternativeReplyTo);
		this.etSMSAlternativeReplyTo.setOnEditorActionListener(new OnEditorAction());
		
		this.llSMSAlternative = (LinearLayout) this.view.findViewById(R.id.llSMSAlternative);
		// The alternative reply-to row starts hidden and is only shown by SMSReplyToSelected when
		// the third choice is picked.
		this.llSMSAlternative.setVisibility(View.GONE);
		
		this.btSendSmsPrivate = (Button) this.view.findViewById(R.id.btSendSmsPrivate);
		// Both send buttons share one listener class. The string only becomes SMSDetail.method and
		// tells the server how the message is handled.
		this.btSendSmsPrivate.setOnClickListener(new SendSMS("private"));
		
		this.btSendSmsShared = (Button) this.view.findViewById(R.id.btSendSmsShared);
		this.btSendSmsShared.setOnClickListener(new SendSMS("shared"));
		
		this.btSendSmsFinished = (Button) this.view.findViewById(R.id.btSendSmsFinished);
		this.btSendSmsFinished.setOnClickListener(new SMSFinished());
		
		
		this.spinnerSmsReplyToChooser = (Spinner) this.view.findViewById(R.id.spinnerSmsReplyToChooser);
		
		
		
		// Now attach the array to the spinner.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_sms_reply_to_spinner, replyToChoices);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.layout_sms_reply_to_spinner_item);
        spinnerSmsReplyToChooser.setAdapter(spinnerArrayAdapter);
		
       
        // Funny trick to prevent the spinner from firing '.onItemSelected' immediately after drawing the spinner
        spinnerSmsReplyToChooser.postDelayed(
        	new Runnable() {
                public void run() {
                	// Runs after a 1 ms delay on the spinner's message queue. Selections made
                	// before then do not toggle the alternative row.
                	spinnerSmsReplyToChooser.setOnItemSelectedListener(new SMSReplyToSelected());
                }
        	}, 1);
        
        
		return this.view;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Retaining the instance keeps the fields, including the loaded object, across
		// configuration changes while the activity is re-created.
		setRetainInstance(true);
		
		 
		super.onActivityCreated(savedInstanceState);
		
		// Called a second time with the same Bundle; the decoded objects simply replace the ones
		// set during onCreateView.
		restoreArgumentsFromBundle(savedInstanceState);
		
		// When no HTTP availabe do not even try
		if (!MainActivity.httpAvailable()) {
			// Without HTTP the fields stay empty: the restored texts are only written to the edit
			// fields by httpCallback.
			return;
		}
		
		reload();
	}
	
	
	/**
	 * Asks the server for the full object behind addressable, sending a JSON payload of oid plus
	 * metaclass (the enum name of the object type). Nothing is sent when addressable is null. The
	 * answer arrives in httpCallback on this fragment.
	 */
	private void reload() {
		
		final String remoteUrl = MainActivity.ixrivikPreferences.urlReadObject;
		
		if (this.addressable != null) {
			
			// Now create the Json payload
			HttpRequestParameters.RequestParameter  oid = new HttpRequestParameters.RequestParameter("oid", addressable.getOid());
			HttpRequestParameters.RequestParameter  metaclass = new HttpRequestParameters.RequestParameter("metaclass", addressable.getObjectType().name());
			
			HttpRequestParameters reqParams = new HttpRequestParameters(oid, metaclass);
			
			
			String sentPayload = StaticHttpUtil.gsonize(reqParams);
			
		
			// Create the object to place the request in...
			HTTPTransportRequest request = new HTTPTransportRequest();
			request.setUrlString(remoteUrl);
			request.setSentPayload(sentPayload);
			// Session cookies from the shared store are sent so that the server accepts the
			// request.
			request.setInCookies(MainActivity.xis.getCookies());
		
			// Finally create the object that takes care of the HTTP connection
			HTTPIxrivikRequest httpRequest = new HTTPIxrivikRequest(
								getActivity().getApplicationContext(),		// Place the request in the context of the Applicaion
								this);
			
			// Let the HTTP request to be executed by the Android async task
			httpRequest.execute(request);
		}
	}
	
	
	@Override
	public void httpCallback(HTTPTransportResult result) {
		
		Type httpResponseStruct;
		
		// Finished this HTTP request
		MainActivity.httpQueue.remove(this.getClass().getName());
		
		// Update the metrics
		MainActivity.xis.updateMetrics( result.getBytesSent(), result.getBytesReceived() );
		
		// Without this check getActivity() and getResources() below could be used on a detached
		// fragment.
		if(!this.isAdded()) { return; }
		
		if (result.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
			StaticHttpUtil.processHttpErrorResonse(getActivity(), result);
			return;
		}
		
		// First prepare the type for the GSon mapper to map to an object
		httpResponseStruct = new TypeToken<HttpResponseStruct<Object>>() {}.getType();
		
		// ProcessHttpResponse parses the body as a generic HttpResponseStruct only to decide
		// success. The typed object is extracted again from the raw result in each branch below.
		StaticHttpUtil.ProcessHttpResponse<HttpResponseStruct<Object>> httpResponse = new StaticHttpUtil.ProcessHttpResponse<HttpResponseStruct<Object>>(httpResponseStruct, getActivity(), result);
		
		// Everything unpacked and tested, finally retrieve all the data and make the objects
		if (!httpResponse.isSuccess()) {
			return;
		}
		
		
		// Place all the retrieved objects here
		ArrayList<X1Object> x1ObjectList= new ArrayList<X1Object>();
		
		String smsToNumber = "";
		
		// Each branch stores the typed object, shows it in the header, swaps it in as addressable
		// and takes the first mobile number it can find. For a Person the telecom list is first
		// filtered to telephone entries.
		if (addressable.getObjectType().equals(IxrivikObjectType.Person)) {
			
			person = StaticHttpUtil.extractPerson(result);
			
			this.ixrivikIncludeAddressable.setPerson(getActivity(), person);
			
			addressable = person;
			
			smsToNumber = StaticUtil.getMobileNumberFromTelecomAddresses(StaticHttpUtil.extractTelephoneOnlyFromPerson(getResources(), person));
			
		} else if (addressable.getObjectType().equals(IxrivikObjectType.Organisation)) {
			
			organisation = StaticHttpUtil.extractOrganisation(result);
			
			this.ixrivikIncludeAddressable.setOrganisation(getActivity(), organisation);
			
			addressable = organisation;
			
			smsToNumber = StaticUtil.getMobileNumberFromTelecomAddresses(organisation.getTelecomAddresses());
			
		} else if (addressable.getObjectType().equals(IxrivikObjectType.X1Object)) {
			
			x1Object = StaticHttpUtil.extractX1Object(result);
			
			this.ixrivikIncludeAddressable.setX1Object(x1Object, false);
			
			addressable = x1Object;
			
			smsToNumber = StaticUtil.getMobileNumberFromTelecomAddresses(x1Object.getTelecomAddresses());
			
		} else if (addressable.getObjectType().equals(IxrivikObjectType.UnknownAddressable)) {
			
			// An unknown addressable has no loaded object. Its common name is used directly as the
			// number, e.g. a bare number typed earlier.
			this.ixrivikIncludeAddressable.setUnknownAddressable(addressable);
			
			smsToNumber = addressable.getCommonName();
		}
		
		// If the type matched no branch, the recipient field is cleared to an empty string.
		this.etSMSToNumber.setText(smsToNumber);
		this.etSMSBody.setText(this.smsBody);
		this.etSMSAlternativeReplyTo.setText(this.smsAlternativeReplyTo);
		
	}

	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// State is written before the superclass call; it needs addressable and the edit fields to
		// exist.
		saveArgumentsToBundle(outState);
		super.onSaveInstanceState(outState);
		
	}

	
	private void saveArgumentsToBundle(Bundle state) {
		
		// Encodes only the object matching addressable's type. An unknown addressable stores just
		// its type name. An encoding IOException is printed and skipped, and the text fields are
		// still saved.
		if (state == null) { return; } 
			
		try {
			
			if (addressable.getObjectType().equals(IxrivikObjectType.Person)) {
				
				// Store person here..
				String detailPayload = StaticUtil.encodeObject(person);
				state.putString(IxrivikObjectType.Person.name(), detailPayload);
				
			} else if (addressable.getObjectType().equals(IxrivikObjectType.Organisation)) {
				
				// Store organization here..
				String detailPayload = StaticUtil.encodeObject(organisation);
				state.putString(IxrivikObjectType.Organisation.name(), detailPayload);

			} else if (addressable.getObjectType().equals(IxrivikObjectType.X1Object)) {
				
				// Store X1Object here..
				String detailPayload = StaticUtil.encodeObject(x1Object);
				state.putString(IxrivikObjectType.X1Object.name(), detailPayload);

			}
		
		} catch (IOException e) { e.printStackTrace();
		
		} 
		
		state.putString(keyObjectType, addressable.getObjectType().name());
		
		state.putString(keySMSBody, this.etSMSBody.getText().toString());
		// replyToNumber is only set once a send button has been pressed, so it may be null here.
		state.putString(keyReplyToNumber, this.replyToNumber);
		state.putString(keyReplyToAlternative, this.etSMSAlternativeReplyTo.getText().toString());
		
	}
	
	
	/**
	 * Mirror of saveArgumentsToBundle: the stored type name selects which key to decode. A missing
	 * or empty payload keeps whatever object the field already held.
	 */
	private void restoreArgumentsFromBundle(Bundle state) {

		if (state == null) { return; }
		
		String detailPayload = null;
		
		String objectType = state.getString(keyObjectType);
		
		if (objectType.equals( IxrivikObjectType.Person.name() )) {
		
			detailPayload = state.getString(IxrivikObjectType.Person.name());
			
			// A missing or empty payload leaves the previous field, and addressable is only
			// replaced when a loaded object is present.
			if (detailPayload != null && detailPayload.length() > 0) {
				
				person = (Person) StaticUtil.decodeObject(detailPayload);
			}
			
			if (person != null) { addressable = person; }
			
		} else if (objectType.equals( IxrivikObjectType.Organisation.name() )) {

			detailPayload = state.getString(IxrivikObjectType.Organisation.name());
			
			if (detailPayload != null && detailPayload.length() > 0) {
				
				organisation = (Organisation) StaticUtil.decodeObject(detailPayload);
			}

			if (organisation != null) { addressable = organisation; }
			
		} else if (objectType.equals( IxrivikObjectType.X1Object.name() )) {

			detailPayload = state.getString(IxrivikObjectType.X1Object.name());
			
			if (detailPayload != null && detailPayload.length() > 0) {
				
				x1Object = (X1Object) StaticUtil.decodeObject(detailPayload);
			}

			if (x1Object != null) { addressable = x1Object; }
		}
		
		// These may be null when the keys were never written; setText(null) then shows an empty
		// field.
		smsBody = state.getString(keySMSBody);
		replyToNumber = state.getString(keyReplyToNumber);
		smsAlternativeReplyTo = state.getString(keyReplyToAlternative);
		
	}
    

    
    /**
     * Checks the input, resolves the reply-to number and hands an SMSDetail to SendSMSMessage.
     * Both checks show a short toast and return without sending.
     */
    private class SendSMS implements View.OnClickListener {
    	
    	String method;
    	
    	public SendSMS(String method) {
    		this.method = method;
    	}
    	
		@Override
		public void onClick(View v) {
			StaticUtil.vibrate(getActivity());
			
			if (etSMSBody.getText().length() == 0) {
				String noText = getResources().getText(R.string.error_sms_empty_text).toString();
				Toast.makeText((Activity)listener, noText, Toast.LENGTH_SHORT).show();
				return;
			}
			
			// Picking "alternative" with nothing typed is rejected, so an empty alternative is
			// never sent from that choice.
			if ( spinnerSmsReplyToChooser.getSelectedItemId() == REPLY_ALTERNATIVE && etSMSAlternativeReplyTo.getText().length() == 0) {
				String noText = getResources().getText(R.string.error_sms_empty_alternative).toString();
				Toast.makeText((Activity)listener, noText, Toast.LENGTH_SHORT).show();
				return;
			}

			
			// The default case cannot be reached with the three-entry adapter; it falls back to
			// the own mobile number.
			switch ( (int) spinnerSmsReplyToChooser.getSelectedItemId() ) {
				
				case REPLY_OWN_MOBILE:
					replyToNumber = myMobileNumber;
					break;
				case REPLY_NONE:
					replyToNumber = "Unknown";
					break;
				case REPLY_ALTERNATIVE:
					replyToNumber = etSMSAlternativeReplyTo.getText().toString();
					break;
				default:
					replyToNumber = myMobileNumber;
				
			}
	    	
			SMSDetail smsDetail = new SMSDetail();
			
			smsDetail.subject = "";
			
			smsDetail.toNumber = etSMSToNumber.getText().toString();
			smsDetail.messageText =	etSMSBody.getText().toString();
			smsDetail.replyToNumber = replyToNumber;
			
			// Example: choosing the own mobile entry with no number in the preferences gives "",
			// which is sent as "Unknown", the same value as REPLY_NONE.
			if (smsDetail.replyToNumber == null || smsDetail.replyToNumber.length() == 0) {
				smsDetail.replyToNumber = "Unknown";
			}
			
			// The recipient oid comes from addressable. After a load this is the oid of the
			// fetched object.
			smsDetail.toPersonOid = addressable.getOid();
			smsDetail.method = this.method;
			
			SendSMSMessage sendSMSMessage = new SendSMSMessage();
			// Each click builds a new sender, so several dispatch requests can be in flight at
			// once. Each is queued under the same class name key.
			sendSMSMessage.run(smsDetail);
		}
    }

    
    
    /**
     * Only shows or hides the alternative row; the choice itself is read again from the spinner
     * when sending.
     */
    private class SMSReplyToSelected implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

			if (position == REPLY_NONE) {
				llSMSAlternative.setVisibility(View.GONE);
				
			} else if (position == REPLY_OWN_MOBILE) {
				llSMSAlternative.setVisibility(View.GONE);

			} else if (position == REPLY_ALTERNATIVE){
				llSMSAlternative.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
    }

    
    
    /**
     * Returns false so the default editor action handling still runs; the body field is made
     * visible again 1 ms later, after that handling.
     */
    private class OnEditorAction implements TextView.OnEditorActionListener {
    	@Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

    		// Show the SMS body again once the editor action has been handled
    		etSMSBody.postDelayed(
    				    new Runnable() {
    				        public void run() {
    				            etSMSBody.setVisibility(View.VISIBLE);
    				        }
    				    }, 1);

    		return false;
        }
	}
    
    
    /**
     * Posts the SMSDetail as JSON to the dispatch URL and handles the server's answer. It is an
     * inner class, so it uses the fragment's isAdded() and getActivity() state.
     */
    private class SendSMSMessage implements HTTPCallback {
    	
    	public void run(SMSDetail smsDetail) {
			
			// 1 find the right URL
			String remoteUrl = MainActivity.ixrivikPreferences.urlDispatchSMS;
			
			// 2 create an instance of the object to request
			String sentPayload = StaticHttpUtil.gsonize(smsDetail);
			
			HTTPTransportRequest httpRequest1 = new HTTPTransportRequest();
			httpRequest1.setUrlString(remoteUrl);
			httpRequest1.setSentPayload(sentPayload);
			httpRequest1.setInCookies(MainActivity.xis.getCookies());
			
			// 3 finally create the object that takes care of the HTTP connection
			HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(
								getActivity().getApplicationContext(),		// Place the request in the context of the Applicaion
										this);
			
			// Let the HTTP request to be executed by the Android async task
			MainActivity.httpQueue.add( this.getClass().getName(), httpIxrivikRequest );
			httpIxrivikRequest.execute(httpRequest1);
			
		}
    	
    	@Override
    	public void httpCallback(HTTPTransportResult result ) {
    		
    		// Finished this HTTP request
    		MainActivity.httpQueue.remove(this.getClass().getName());
    		
    		// Update the metrics
    		MainActivity.xis.updateMetrics( result.getBytesSent(), result.getBytesReceived() );
    		
    		// The check is on the enclosing fragment: a reply arriving after it was removed still
    		// updates metrics but shows nothing.
    		if(!isAdded()) { return; }
    		
    		if (result.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
    			StaticHttpUtil.processHttpErrorResonse(getActivity(), result);
    			return;
    		}

    		// First prepare the type for the GSon mapper to map to an object
    		Type httpResponseStruct = new TypeToken<HttpResponseStruct<Object>>() {}.getType();
    		
    		StaticHttpUtil.ProcessHttpResponse<HttpResponseStruct<Object>> httpResponse = new StaticHttpUtil.ProcessHttpResponse<HttpResponseStruct<Object>>(httpResponseStruct, getActivity(), result);
    		
    		if (!httpResponse.isSuccess()) {
    			return;
    		}

    		Toast.makeText( getActivity(), R.string.sms_request_dispatched, Toast.LENGTH_LONG).show();
    		
    		// After sending an SMS activate the recent communication fragment
			Intent intent2 = new Intent("IXRIVIK_GCM_ACTIVATE_RECENT_COMM_FRAGMENT");
			// The broadcast action string is the contract with whatever receiver switches to the
			// recent-communication fragment; both sides must use the same text.
			getActivity().sendBroadcast(intent2);
			
    	}
    }
    
    
    /**
     * Leaves the compose screen by popping the fragment back stack; any unsent text is discarded.
     */
    private class SMSFinished implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			StaticUtil.vibrate(getActivity());
			getFragmentManager().popBackStack();
		}
    }
}
