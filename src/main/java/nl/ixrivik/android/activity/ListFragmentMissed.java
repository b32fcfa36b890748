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
import nl.ixrivik.android.http.HTTPUpdateMissedCount;
import nl.ixrivik.android.http.HTTPIxrivikRequest;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.Addressable;
import nl.ixrivik.httpif.model.Communication;
import nl.ixrivik.httpif.model.IxrivikObjectType;

/**
 * List of missed Communication objects.
 * 
 * This fragment can be added to an activity dynamically.
 * It loads its contents when the activity is created.
 * 
 */
public class ListFragmentMissed extends IxrivikListFragment {	
	private static final String TAG = "Ixrivik: " + ListFragmentMissed.class.getSimpleName();

	private ArrayAdapterCommunication mAdapter;
	
	private List<Communication> alCommunication;
	
	private View view;
	TextView tvHeaderLine;
	TextView tvCommunicationDateHeader;
	
	public static final ListFragmentMissed newInstance() {
		StaticUtil.TRACE_D(TAG, "newInstance()");
		
		return new ListFragmentMissed();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		int layoutResId = R.layout.fragment_list_communication;
		
		view = inflater.inflate(layoutResId, container, false);
		
		String strTitle = getResources().getText(R.string.missed).toString();	
		
		tvHeaderLine = (TextView)view.findViewById(R.id.tvListCommunicationHeader);
		tvHeaderLine.setText(strTitle);
		
		tvCommunicationDateHeader = (TextView)view.findViewById(R.id.tvCommunicationDateHeader);
		tvCommunicationDateHeader.setVisibility(View.GONE);
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Retaining the instance keeps the adapter and list across configuration changes.
		setRetainInstance(true);
		
		super.onActivityCreated(savedInstanceState);

		String strTitle = getResources().getText(R.string.missed).toString();
		
		alCommunication = new ArrayList<Communication>();
		mAdapter = new ArrayAdapterCommunication(this.getActivity(), alCommunication, view, getListView(), strTitle);
		setListAdapter(mAdapter);
		
		getListView().setOnItemLongClickListener(new ItemLongClickListener());

		if(MainActivity.httpAvailable()) {
			// The missed filter is appended to the configured communication URL, so that URL must
			// already contain a query string for "&missed=1" to be valid.
			String strURL = MainActivity.ixrivikPreferences.urlGetCommunication + "&missed=1";
			reload(strURL, null);
			
			// The missed count is refreshed on every load, alongside the list request.
			new HTTPUpdateMissedCount(getActivity()).run();
		}
	}

	/**
	 * Display the most recently fetched list of Communication objects within alCommunication.
	 */
	@Override
	protected void updateView(final HTTPTransportResult transportResult) {
		// The response can arrive after the fragment has been detached; without this check
		// getActivity() and the views could not be used.
		if(isAdded() == false) { 
			return;
		}
		
		// The date header is hidden when the view is created and only shown once a response
		// arrives, even when that response is an error.
		tvCommunicationDateHeader.setVisibility(View.VISIBLE);
		
		// Start processing the result;
		
		if(transportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
			StaticHttpUtil.processHttpErrorResonse(getActivity(), transportResult);
			return;
		}
	
		final Type responseType = new TypeToken<HttpResponseStruct<List<Communication>>>(){}.getType();
		StaticHttpUtil.ProcessHttpResponse<List<Communication>> process = new StaticHttpUtil.ProcessHttpResponse<List<Communication>>(responseType, getActivity(), transportResult);
		
		if(process.isSuccess() == false) {
			return;
		}
		
		List<Communication> alComm = process.getResponseObject();
		
		// If no result is received, then don't alter the interface.
		if(alComm == null) {
			return;
		}
		
		// Remove all communication objects from the list that are already flagged as 'displayed' by the server.
		List<Communication> alReducedComm = new ArrayList<Communication>();
		
		// Server-side 'displayed' entries are dropped first, so only communication not yet seen is
		// listed as missed.
		for (Communication communication : alComm) {
			if(!communication.isDisplayed()) {
				alReducedComm.add(communication);
			}
		}
		
		// Sort all elements by date.
		Collections.sort(alReducedComm, new StaticHttpUtil.CommunicationDateComparator());
	
		// Remove all emails from the list
		List<Communication> alReducedComm2 = new ArrayList<Communication>();
		
		// Email messages are filtered after sorting; the date order of the remaining items is kept
		// because the filter preserves order.
		for (Communication communication : alReducedComm) {
			if(!communication.getObjectType().equals(IxrivikObjectType.EmailMessage)) {
				alReducedComm2.add(communication);
			}
		}
		
		// Append the new items, if any; the list is not cleared so earlier results stay visible
		if(alReducedComm2.size() > 0) {
			alCommunication.addAll(alReducedComm2);
			mAdapter.showDateHeader();
		} else {
			mAdapter.hideDateHeader();
		}
		
		// This second check decides the header from the whole list, so a reload that brings no new
		// items still shows the header while earlier items remain.
		if(alCommunication.size() > 0) {
			mAdapter.showDateHeader();
		} else {
			mAdapter.hideDateHeader();
		}
		
		// Redraw the listview
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Call back for handling a list-item click event
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		StaticUtil.vibrate(getActivity());

		// Retrieve the object associated with this list-item, then pass it to
		// the callback.
		CommunicationViewHolder viewHolder = (CommunicationViewHolder)v.getTag();
		Communication communication = viewHolder.getCommunication();
		
		listener.onCommunicationClicked(communication);
	}

	protected class ItemLongClickListener implements AdapterView.OnItemLongClickListener, HTTPCallback {
		
		boolean newFlag;
		CommunicationViewHolder viewHolder;
		
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			viewHolder = (CommunicationViewHolder)view.getTag();
			
			// Add the other side of the communication to the to-do list
			final Addressable addressable = StaticUtil.getOtherSideFromCommunication(viewHolder.getCommunication());
			// Communication without an other side is ignored, but the long click is still
			// consumed.
			if(addressable != null) {
				String strURLAddToToDoList = MainActivity.ixrivikPreferences.urlAddToToDoList;
				
				String strOID = "&oid=" + addressable.getOid();
				strURLAddToToDoList += strOID;
				
				HTTPTransportRequest transportRequest = new HTTPTransportRequest();
				transportRequest.setUrlString(strURLAddToToDoList);
				transportRequest.setInCookies(MainActivity.xis.getCookies());
				
				HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(getActivity().getApplicationContext(), this);
				
				// The queue is keyed by class name, so a second long click replaces the entry of a
				// request still in flight.
				MainActivity.httpQueue.add(this.getClass().getName(), httpIxrivikRequest);
				httpIxrivikRequest.execute(transportRequest);
			}
			
			// Always consume the long click
			return true;
		}

		/**
		 * Response processor for the call that adds to the to-do list.
		 * 
		 */
		@Override
		public void httpCallback(HTTPTransportResult transportResult) {
			// The entry is removed and metrics are updated before the isAdded check, so the
			// bookkeeping happens even when the fragment is gone.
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
			// The response is only passed through for its side effects; the result object itself
			// is not used.
			new StaticHttpUtil.ProcessHttpResponse<Object>(responseType, getActivity(), transportResult);
		}
	}
}
