/*
 * Shows the call-log communication with one organisation, identified by oid. onCreateView inflates
 * a hidden layout with an organisation header, and onActivityCreated binds an empty list to the
 * adapter and, when HTTP is available, starts OrganisationLoader. Its callback reads the
 * organisation, fills the header, builds a call-log URL for that oid and hands it to the inherited
 * reload; updateView then processes the communication response and replaces the list contents. A
 * long click toggles a communication's flag on the server, and the local object changes only after
 * a successful reply. The oid, organisation name and filter survive in the saved-instance bundle.
 */
package nl.ixrivik.android.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.ixrivik.android.adapter.ArrayAdapterCommunication;
import nl.ixrivik.android.adapter.CommunicationViewHolder;
import nl.ixrivik.android.http.HTTPCallback;
import nl.ixrivik.android.http.HTTPTransportRequest;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.HTTPIxrivikRequest;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.transport.HttpRequestParameters;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.Communication;
import nl.ixrivik.httpif.model.Organisation;
import nl.ixrivik.httpif.model.IxrivikObjectType;

/**
 * List of Communication objects with a single organisation.
 * 
 * This fragment can be added to an activity dynamically.
 * It loads the organisation and its communication when the activity is created.
 * 
 */
public class ListFragmentOrganisationCommunication extends IxrivikListFragment {
	private static final String TAG = "Ixrivik: " + ListFragmentOrganisationCommunication.class.getSimpleName();

	private ArrayAdapterCommunication mAdapter;
	/**
	 * Backing list shared with mAdapter: updateView changes it in place and then calls
	 * notifyDataSetChanged, so it must stay the same object the adapter was built with.
	 */
	private List<Communication> alCommunication;
	
	private Organisation organisation;
	/**
	 * Comes from newInstance or setOid, or from the saved bundle; OrganisationLoader sends it as
	 * the "oid" request parameter.
	 */
	private String oid;
	private String filter;

	private View view;
	private TextView tvListHeader;
	private IxrivikIncludeAddressable ixrivikIncludeAddressable;

	public void setOid(String value) {
		this.oid = value;
	}
	
	public void setFilter(String value) {
		this.filter = value;
	}
	
	/**
	 * A public no-argument constructor lets the framework recreate the fragment; the oid is then
	 * empty until restoreArgumentsFromBundle supplies it.
	 */
	public ListFragmentOrganisationCommunication() {
		super();
		StaticUtil.TRACE_D(TAG, "Default constructor()");
	}

	/**
	 * The oid goes into a field, not the fragment arguments, so after recreation it only comes
	 * back through the saved-instance bundle.
	 */
	public static final ListFragmentOrganisationCommunication newInstance(String oid) {
		StaticUtil.TRACE_D(TAG, "newInstance()");
		
		ListFragmentOrganisationCommunication f = new ListFragmentOrganisationCommunication();
		f.setOid(oid);
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		int layoutResId = R.layout.fragment_list_with_addressable_header;
		
		view = inflater.inflate(layoutResId, container, false);
		// The whole view stays invisible until OrganisationLoader gets a successful organisation
		// response; an HTTP error or failed processing leaves it hidden.
		view.setVisibility(View.INVISIBLE);
		
		// Header showing the organisation:
		
		ixrivikIncludeAddressable = new IxrivikIncludeAddressable(getActivity(), this, view, IxrivikIncludeAddressable.ACTION.communication);
		 
		tvListHeader = (TextView)view.findViewById(R.id.tvHeaderFragmentListWithAddressableHeader);
		tvListHeader.setText("");
		tvListHeader.setVisibility(View.GONE);

		// This and the call in onActivityCreated read the same bundle, so the second call repeats
		// the first.
		restoreArgumentsFromBundle(savedInstanceState);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Retaining the instance keeps the fields across a configuration change instead of
		// rebuilding the fragment.
		setRetainInstance(true);
		
		super.onActivityCreated(savedInstanceState);

		// Restoring here, before OrganisationLoader runs, means the request uses the saved oid
		// when the fragment was recreated.
		restoreArgumentsFromBundle(savedInstanceState);
		
		String strTitle = "";
		
		alCommunication = new ArrayList<Communication>();
		// The adapter gets an empty title; the header text comes from the organisation header
		// instead.
		mAdapter = new ArrayAdapterCommunication(getActivity(), alCommunication, view, getListView(), strTitle);
		setListAdapter(mAdapter);	
		getListView().setOnItemLongClickListener(new ItemLongClickListener());

		// Without HTTP nothing is requested, so the list stays empty and the view stays invisible.
		if(MainActivity.httpAvailable()) {
			new OrganisationLoader().run();
		}
	}

	/**
	 * Response processor for a call to get the communication with the organisation.
	 */
	@Override
	protected void updateView(HTTPTransportResult transportResult) {
		if(isAdded() == false) { 
			return;
		}
		
		// Start processing the result;
		
		if(transportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
			StaticHttpUtil.processHttpErrorResonse(getActivity(), transportResult);
			return;
		}
	
		// The anonymous TypeToken subclass keeps the generic type List<Communication> so Gson can
		// deserialize the response body into it.
		final Type responseType = new TypeToken<HttpResponseStruct<List<Communication>>>(){}.getType();
		StaticHttpUtil.ProcessHttpResponse<List<Communication>> process = new StaticHttpUtil.ProcessHttpResponse<List<Communication>>(responseType, getActivity(), transportResult);
		
		if(process.isSuccess() == false) {
			return;
		}
		
		List<Communication> alResponse = process.getResponseObject();
		
		// If no result is received, then don't alter the interface.
		if(alResponse == null) {
			return;
		}
		
		// Sort all elements by date.
		Collections.sort(alResponse, new StaticHttpUtil.CommunicationDateComparator());
		
		// Keep only non-email communication with exactly two participants
		List<Communication> alReducedComm = new ArrayList<Communication>();
		
		for (Communication communication : alResponse) {
			if(!communication.getObjectType().equals(IxrivikObjectType.EmailMessage)) {
				// For example, a call log with three participants is dropped, while one with two
				// is kept.
				if(communication.getParticipants().size() == 2) {
					alReducedComm.add(communication);
				}
			}
		}
		
		// Replace the listview contents with the new result
		alCommunication.clear();
		
		if(alReducedComm.size() > 0) {
			alCommunication.addAll(alReducedComm);
			mAdapter.showDateHeader();
		} else {
			mAdapter.hideDateHeader();
		}

		// Redraw the screen
		mAdapter.notifyDataSetChanged();
	}	

	/**
	 * Call back for handling a list-item click event
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		StaticUtil.vibrate(getActivity());

		// Retrieve the object associated with this list-item, then pass it to the callback.
		CommunicationViewHolder viewHolder = (CommunicationViewHolder)v.getTag();
		
		Communication communication = viewHolder.getCommunication();
		listener.onCommunicationClicked(communication);
	}

	protected class ItemLongClickListener implements AdapterView.OnItemLongClickListener, HTTPCallback {
		
		/**
		 * These hold the last long-clicked item and the flag value requested for it until
		 * httpCallback applies that value.
		 */
		boolean newFlag;
		CommunicationViewHolder viewHolder;
		
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			viewHolder = (CommunicationViewHolder)view.getTag();
			
			Communication communication = viewHolder.getCommunication();
			
			String strURLSetCommunicationFlagging = MainActivity.ixrivikPreferences.urlSetCommunicationFlagging;
			 
			String strOID = "&oid=" + communication.getOid();
			strURLSetCommunicationFlagging += strOID;

			// Toggle the flag
			if(communication.isFlagged()) {
				strURLSetCommunicationFlagging += "&value=0";
				newFlag = false;
			} else {
				strURLSetCommunicationFlagging += "&value=1";
				newFlag = true;
			}

			HTTPTransportRequest transportRequest = new HTTPTransportRequest();
			transportRequest.setUrlString(strURLSetCommunicationFlagging);
			transportRequest.setInCookies(MainActivity.xis.getCookies());
			
			HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(getActivity().getApplicationContext(), this);
			
			// The queue entry is keyed by the class name and httpCallback removes it with the same
			// key.
			MainActivity.httpQueue.add(this.getClass().getName(), httpIxrivikRequest);
			httpIxrivikRequest.execute(transportRequest);
			
			// We have consumed the long click:
			return true;
		}

		/**
		 * Response processor for a call to set communication flagging.
		 * 
		 */
		@Override
		public void httpCallback(HTTPTransportResult transportResult) {
			// Queue removal and metrics update happen before the isAdded check, so they run even
			// when the fragment has gone.
			MainActivity.httpQueue.remove(this.getClass().getName());
			MainActivity.xis.updateMetrics(transportResult.getBytesSent(), transportResult.getBytesReceived());

			if(isAdded() == false) { 
				return;
			}
			
			// Start processing the result;
			
			if(transportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
				StaticHttpUtil.processHttpErrorResonse(getActivity(), transportResult);
				return;
			}

			final Type responseType = new TypeToken<HttpResponseStruct<Object>>(){}.getType();
			// The local communication is only updated when processing succeeds; on any failure it
			// keeps its old flag.
			if(new StaticHttpUtil.ProcessHttpResponse<Object>(responseType, getActivity(), transportResult).isSuccess())
				viewHolder.getCommunication().setFlagged(newFlag);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Saving first writes the keys into the bundle before the superclass stores its own state.
		saveArgumentsToBundle(savedInstanceState);
		super.onSaveInstanceState(savedInstanceState);
	}
	
	private void saveArgumentsToBundle(Bundle bundle) {
		if(bundle == null) { 
			return;
		}

		// Without a loaded organisation nothing is written, not even the filter.
		if(organisation == null) { 
			return;
		}
		bundle.putString(StaticUtil.KEYS.oid.name(), organisation.getOid());
		bundle.putString(StaticUtil.KEYS.commonName.name(), organisation.getCommonName());
		bundle.putString(StaticUtil.KEYS.filter.name(), filter);
	}
	
	private void restoreArgumentsFromBundle(Bundle savedInstanceState) {
		if(savedInstanceState == null) { 
			return;
		}
		// If the key is missing, the current oid is kept as the default.
		oid = savedInstanceState.getString(StaticUtil.KEYS.oid.name(), oid);
		String cn = savedInstanceState.getString(StaticUtil.KEYS.commonName.name());
		// The organisation is rebuilt from just the saved oid and common name, so the header can
		// be restored before a new response arrives.
		organisation = new Organisation(oid, cn);
		filter = savedInstanceState.getString(StaticUtil.KEYS.filter.name());	
	}	

	/**
	 * Represents a callback for a read-object call to a single organisation,
	 * after which its communication is loaded.
	 *
	 */
	private class OrganisationLoader implements HTTPCallback {
		
		public void run() {
			String strURLGetObject = MainActivity.ixrivikPreferences.urlReadObject;
			
			// The oid field comes from newInstance or setOid, or is restored from the bundle.
			HttpRequestParameters.RequestParameter requestParameter1 = new HttpRequestParameters.RequestParameter("oid", oid);
			HttpRequestParameters.RequestParameter requestParameter2 = new HttpRequestParameters.RequestParameter("metaclass", IxrivikObjectType.Organisation.name());
			// The parameters are sent as a JSON payload, not appended to the URL as the list
			// requests are.
			String strJSON = StaticHttpUtil.gsonize(new HttpRequestParameters(requestParameter1, requestParameter2));
			
			HTTPTransportRequest transportRequest = new HTTPTransportRequest();
			transportRequest.setUrlString(strURLGetObject);
			transportRequest.setSentPayload(strJSON);
			transportRequest.setInCookies(MainActivity.xis.getCookies());
			
			HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(getActivity().getApplicationContext(), this);
			
			MainActivity.httpQueue.add(this.getClass().getName(), httpIxrivikRequest);
			httpIxrivikRequest.execute(transportRequest);
		}

		@Override
		public void httpCallback(HTTPTransportResult transportResult) {
			MainActivity.httpQueue.remove(this.getClass().getName());
			MainActivity.xis.updateMetrics(transportResult.getBytesSent(), transportResult.getBytesReceived());

			if(isAdded() == false) { return; }
			
			if(transportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
				StaticHttpUtil.processHttpErrorResonse(getActivity(), transportResult);
				return;
			}
			
			final Type responseType = new TypeToken<HttpResponseStruct<Organisation>>(){}.getType();
			StaticHttpUtil.ProcessHttpResponse<Organisation> process = new StaticHttpUtil.ProcessHttpResponse<Organisation>(responseType, getActivity(), transportResult);

			// A failed response returns before the view is made visible.
			if(process.isSuccess() == false) { return; }
			
			organisation = process.getResponseObject();
			
			if(organisation != null) {
				// The header helper is created in onCreateView, so this check covers a callback
				// that arrives before the view exists.
				if(ixrivikIncludeAddressable != null) {
					ixrivikIncludeAddressable.setOrganisation(getActivity(), organisation);
				}
				
				// Load the call logs of this organisation:
				
				String strURLGetCommunication = MainActivity.ixrivikPreferences.urlGetCommunication;

				String strObjectType = "&objectType=";
				// Only CallLog objects are requested for this organisation; updateView still drops
				// email messages and communication without exactly two participants.
				strObjectType += IxrivikObjectType.CallLog.name();
				strURLGetCommunication += strObjectType;
				
				String strOID = "&oid=" + organisation.getOid();
				strURLGetCommunication += strOID;
				
				// The server is asked for at most 50 results per load.
				String strMaxResults = "&maxResults=50";
				strURLGetCommunication += strMaxResults;

				// The outer reload is named explicitly because this code runs inside the inner
				// callback class.
				ListFragmentOrganisationCommunication.this.reload(strURLGetCommunication, null);
			}
			
			// Reached after any successful response, so the view becomes visible even when the
			// organisation came back null and no list was loaded.
			view.setVisibility(View.VISIBLE);
		}
	}
}
