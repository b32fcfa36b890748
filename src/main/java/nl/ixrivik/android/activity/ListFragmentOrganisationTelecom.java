/*
 * Lists the telecom addresses of one organisation, loaded from the server by oid, and passes a
 * clicked address to the listener. onCreateView inflates the layout with an organisation header,
 * and onActivityCreated sets up an empty adapter and, when online with cookies, runs
 * OrganisationLoader. That loader's callback replaces the list with the organisation's telecom
 * addresses and fills the header, so updateView does nothing here. The oid and the serialized
 * organisation are kept in the saved-instance bundle between recreations.
 */
package nl.ixrivik.android.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import nl.ixrivik.android.adapter.ArrayAdapterTelecomAddress;
import nl.ixrivik.android.http.HTTPCallback;
import nl.ixrivik.android.http.HTTPTransportRequest;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.HTTPIxrivikRequest;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.transport.HttpRequestParameters;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.Organisation;
import nl.ixrivik.httpif.model.TelecomAddress;
import nl.ixrivik.httpif.model.IxrivikObjectType;

/**
 * Display the telecom addresses of a single {@link Organisation} object.
 * These items represent clickable objects.
 * 
 * This fragment can be added to an activity dynamically.
 * 
 * Call {@link #setOid} (or use {@link #newInstance}) to set the
 * organisation reference before the fragment loads.
 * 
 */
public class ListFragmentOrganisationTelecom extends IxrivikListFragment {
	private static final String TAG = "Ixrivik: " + ListFragmentOrganisationTelecom.class.getSimpleName();

	private ArrayAdapterTelecomAddress mAdapter;

	private String oid;
	/**
	 * Null until a successful load or a bundle restore; onListItemClick reads its common name for
	 * the listener.
	 */
	private Organisation organisation;
	/**
	 * Backing list of mAdapter; OrganisationLoader clears and refills it in place, then notifies
	 * the adapter.
	 */
	private List<TelecomAddress> alTelecomAddress;

	private IxrivikIncludeAddressable ixrivikIncludeAddressable;
	private TextView tvListHeader;
	private TextView tvCommunicationDateHeader;
	
	public void setOid(String value) {
		this.oid = value;
	}

	public static final ListFragmentOrganisationTelecom newInstance(String oid) {
		StaticUtil.TRACE_D(TAG, "newInstance()");
		
		ListFragmentOrganisationTelecom f = new ListFragmentOrganisationTelecom();
		f.setOid(oid);
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		int layoutResId = R.layout.fragment_list_with_addressable_header;
		
		// Kept only as a local; later code reaches the view through getView().
		View view = inflater.inflate(layoutResId, container, false);
		
		// Header showing the organisation:
		
		ixrivikIncludeAddressable = new IxrivikIncludeAddressable(getActivity(), this, view, IxrivikIncludeAddressable.ACTION.calls);

		tvListHeader = (TextView)view.findViewById(R.id.tvHeaderFragmentListWithAddressableHeader);
		tvListHeader.setText("");
		tvListHeader.setVisibility(View.GONE);
		
		tvCommunicationDateHeader = (TextView)view.findViewById(R.id.tvCommunicationDateHeader);
		tvCommunicationDateHeader.setVisibility(View.GONE);
		
		restoreArgumentsFromBundle(savedInstanceState);
		return view; 
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		  // Retaining the instance keeps oid and organisation across a configuration change.
		  setRetainInstance(true);
		  super.onActivityCreated(savedInstanceState);
		  
		  // Runs before OrganisationLoader so a recreated fragment requests the saved oid.
		  restoreArgumentsFromBundle(savedInstanceState);
		  
		  alTelecomAddress = new ArrayList<TelecomAddress>();
		  mAdapter = new ArrayAdapterTelecomAddress(this.getActivity(), alTelecomAddress);
		  setListAdapter(mAdapter);
		  
		  // Loading needs both an online state and existing cookies, since the request sends those
		  // cookies.
		  if(MainActivity.xis.isOnline() == true && MainActivity.xis.getCookies() != null) {
			  new OrganisationLoader().run();		
		  }
	}

	/**
	 * The list is filled by OrganisationLoader.httpCallback instead, so nothing is done here.
	 */
	@Override
	protected void updateView(HTTPTransportResult transportResult) {
	}
	
	/**
	 * Passes the clicked telecom address to the listener.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		StaticUtil.vibrate(getActivity());

		TelecomAddress telecomAddress = ((ArrayAdapterTelecomAddress.TelecomAddressViewHolder)v.getTag()).getTelecomAddress();
		listener.onTelecomAddressShortClicked(organisation.getCommonName(), telecomAddress);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		saveArgumentsToBundle(savedInstanceState);
		super.onSaveInstanceState(savedInstanceState);
	}
	
	private void saveArgumentsToBundle(Bundle bundle) {
		if(bundle == null) { return; }
		
		// Serialize the Organisation parameter if it is available:
		String data = "";
		try {
			// If encoding throws, data stays empty, and restoreArgumentsFromBundle then skips
			// decoding.
			data = StaticUtil.encodeObject(organisation);
		} catch (IOException e) {
			e.printStackTrace();
		}
		bundle.putString(IxrivikObjectType.Organisation.name(), data);
		// The literal key "oid" must match the one read back in restoreArgumentsFromBundle.
		bundle.putString("oid", oid);
	}
	
	private void restoreArgumentsFromBundle(Bundle savedInstanceState) {
		if(savedInstanceState == null) { return; }
		
		// Restore the Organisation parameter:
		oid = savedInstanceState.getString("oid", oid);
		String strSerializedData = savedInstanceState.getString(IxrivikObjectType.Organisation.name());
		// Only a non-empty string is decoded; otherwise organisation keeps its current value.
		if(strSerializedData != null && strSerializedData.length() > 0) {
			organisation = (Organisation)StaticUtil.decodeObject(strSerializedData);
		}
	}

	/**
	 * Represents a callback for a read-object call to a single organisation.
	 *
	 */
	private class OrganisationLoader implements HTTPCallback {
		
		public void run() {
			String strURLGetObject = MainActivity.ixrivikPreferences.urlReadObject;
			
			HttpRequestParameters.RequestParameter requestParameter1 = new HttpRequestParameters.RequestParameter("oid", oid);
			// Asks the read-object call for an Organisation with the given oid, sent as a JSON
			// payload.
			HttpRequestParameters.RequestParameter requestParameter2 = new HttpRequestParameters.RequestParameter("metaclass", IxrivikObjectType.Organisation.name());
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
			// Queue removal and metrics update run before the isAdded check, so they happen even
			// after the fragment has gone.
			MainActivity.httpQueue.remove(this.getClass().getName());
			MainActivity.xis.updateMetrics(transportResult.getBytesSent(), transportResult.getBytesReceived());
			
			if(isAdded() == false) { return; }
			
			if(transportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
				StaticHttpUtil.processHttpErrorResonse(getActivity(), transportResult);
				return;
			}
			
			final Type responseType = new TypeToken<HttpResponseStruct<Organisation>>(){}.getType();
			StaticHttpUtil.ProcessHttpResponse<Organisation> process = new StaticHttpUtil.ProcessHttpResponse<Organisation>(responseType, getActivity(), transportResult);

			if(process.isSuccess() == false) {
				return;
			}
			
			// The view is shown once a successful response arrives, before checking whether it
			// holds an organisation.
			getView().setVisibility(View.VISIBLE);
			
			organisation = process.getResponseObject();
			
			if(organisation != null) {
				// Clearing first makes the list match the response: an organisation with two
				// telecom addresses yields exactly two rows, whatever was shown before.
				alTelecomAddress.clear();
				alTelecomAddress.addAll(organisation.getTelecomAddresses());
				mAdapter.notifyDataSetChanged();
				if(ixrivikIncludeAddressable != null) {
					ixrivikIncludeAddressable.setOrganisation(getActivity(), organisation);
				}
			}
		}
	}
}
