package nl.ixrivik.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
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
import nl.ixrivik.httpif.model.Person;
import nl.ixrivik.httpif.model.IxrivikObjectType;

/**
 * List for displaying person's communication items.
 */
public class ListFragmentPersonCommunication extends IxrivikListFragment
{
	private static final String TAG = "Ixrivik: " + ListFragmentPersonCommunication.class.getSimpleName();

	private View view;
	private String oid;
	private String filter;
	private Person person;
	private TextView tvListHeader;
	private IxrivikIncludeAddressable ixrivikIncludeAddressable;
	private ArrayAdapterCommunication mAdapter;
	private List<Communication> alCommunication;

	public void setOid(String oid)
	{
		this.oid = oid;
	}

	public void setFilter(String filter)
	{
		this.filter = filter;
	}

	/**
	 * Constructor.
	 */
	public ListFragmentPersonCommunication()
	{
		super();

		// Trace.
		StaticUtil.TRACE_D(TAG, "Default constructor()");
	}

	/**
	 * Creates a fragment for the person with the given OID.
	 */
	public static final ListFragmentPersonCommunication newInstance(String oid)
	{
		StaticUtil.TRACE_D(TAG, "newInstance()");

		ListFragmentPersonCommunication f = new ListFragmentPersonCommunication();
		f.setOid(oid);

		return f;
	}

	/**
	 * The root view starts invisible and is shown only once a communication request has been
	 * issued or the person lookup returned nothing, so an empty header is never flashed; if HTTP
	 * is unavailable it stays invisible.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.fragment_list_with_addressable_header, container, false);
		view.setVisibility(View.INVISIBLE);

		ixrivikIncludeAddressable = new IxrivikIncludeAddressable(getActivity(), this, view, IxrivikIncludeAddressable.ACTION.communication);

		// Hide the list header.
		tvListHeader = (TextView) view.findViewById(R.id.tvHeaderFragmentListWithAddressableHeader);
		// The header text is cleared as well as hidden so no stale layout text remains if it is
		// made visible later.
		tvListHeader.setText("");
		tvListHeader.setVisibility(View.GONE);

		// Restore saved state.
		restoreArgumentsFromBundle(savedInstanceState);

		return view;
	}

	/**
	 * Restores the person and filter a second time because onCreateView may not run with the same
	 * bundle, then builds an empty adapter and starts loading.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// The retained instance keeps person, oid and filter across configuration changes, so a
		// rotation does not need to fetch the person again.
		setRetainInstance(true);
		super.onActivityCreated(savedInstanceState);

		// Restore persistent state.
		restoreArgumentsFromBundle(savedInstanceState);

		// The adapter holds this list by reference; updateView refills it in place rather than
		// replacing it, so the adapter keeps seeing the same instance.
		alCommunication = new ArrayList<Communication>();

		// Create the list adapter.
		mAdapter = new ArrayAdapterCommunication(getActivity(), alCommunication, view, getListView(), "");

		//
		// Set the ArrayAdapter as the ListView's adapter.
		//
		setListAdapter(mAdapter);
		getListView().setOnItemLongClickListener(new ItemLongClickListener());

		//
		// Start loading data from the server.
		//

		// If HTTP communication is not available we have to exit to have the screen displayed.
		if(!MainActivity.httpAvailable())
			return;

		// With a known person this goes straight to the communication request; otherwise it first
		// reads the person by oid.
		PersonLoader personLoader = new PersonLoader();
		personLoader.run();
	}

	/**
	 * Receives the communication list loaded through reload() and rebuilds the adapter contents
	 * from it.
	 */
	@Override
	protected void updateView(HTTPTransportResult httpTransportResult)
	{
		// The response can arrive after the fragment was detached, when getActivity() would return
		// null.
		if(!isAdded())
			return;

		if(httpTransportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK)
		{
			StaticHttpUtil.processHttpErrorResonse(getActivity(), httpTransportResult);
			return;
		}

		// Convert json string to object and do parameter-sanity checks.
		java.lang.reflect.Type listOfObjectType = new TypeToken<HttpResponseStruct<List<Communication>>>() {}.getType();

		StaticHttpUtil.ProcessHttpResponse<List<Communication>> phr = new StaticHttpUtil.ProcessHttpResponse<List<Communication>>(listOfObjectType, getActivity(),
				httpTransportResult);

		if(!phr.isSuccess())
		{
			return;
		}

		List<Communication> list = phr.getResponseObject();
		if(list == null)
		{
			return;
		}

		//
		// Sort by date.
		//
		java.util.Collections.sort(list, new StaticHttpUtil.CommunicationDateComparator());

		// Traverse the sorted list.
		Iterator<Communication> i = list.iterator();

		//
		// Discard unwanted entries.
		//
		List<Communication> communications = new ArrayList<Communication>();
		// Only the first communication per exact date survives; since the list was sorted by date
		// first, the kept entry is the first of equal-date entries in comparator order.
		List<Date> dates = new ArrayList<Date>();
		while(i.hasNext())
		{
			Communication c = i.next();

			// Ignoring emails.
			// NOTE: email should not be shown for person calls.
			if(c.getObjectType().equals(IxrivikObjectType.EmailMessage))
				continue;

			// Disregard malformed dataset.
			if(c.getParticipants().size() <= 0 || StaticUtil.getOtherSideFromCommunication(c) == null)
				continue;

			// Skip communications with an already seen date.
			if(dates.contains(c.getDate()))
				continue;

			// (Selectively) filter Voicemails.
			if(c.getStatus() == null)
			{
				communications.add(c);
				dates.add(c.getDate());
			}
			else
			{
				// Voicemails are kept only with exactly two participants; other voicemails are
				// dropped, but their date is not recorded, so a later entry with that date may
				// still be kept.
				if(c.getStatus().equals(Communication.CommunicationStatus.Voicemail))
				{
					if(c.getParticipants().size() == 2)
					{
						communications.add(c);
						dates.add(c.getDate());
					}
				}
				else
				{
					communications.add(c);
					dates.add(c.getDate());
				}
			}
		}

		// The list is cleared even when nothing remains, so an empty result removes the previous
		// entries instead of keeping them.
		alCommunication.clear();

		// Just add new items found in the list.
		if(communications.size() > 0)
		{
			alCommunication.addAll(communications);
			// The date header is shown only when there is at least one entry to place under it.
			mAdapter.showDateHeader();
		}
		else
		{
			mAdapter.hideDateHeader();
		}

		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{
		super.onListItemClick(l, v, position, id);

		// Vibrate a bit.
		StaticUtil.vibrate(getActivity());

		// The row tag is expected to be a CommunicationViewHolder set by the adapter; any other
		// tag throws ClassCastException.
		CommunicationViewHolder holder = (CommunicationViewHolder) v.getTag();
		Communication c = holder.getCommunication();

		// SMS messages are not opened by clicking on a list element.
		if(c.getObjectType().equals(IxrivikObjectType.SMSMessage))
			return;

		listener.onCommunicationClicked(c);
	}

	/****************************************************************************
	 * 
	 * Managing adapter clicks.
	 * 
	 ***************************************************************************/

	/**
	 * This is an inner class that handles flagging for highlighting purpose.
	 * 
	 */
	protected class ItemLongClickListener implements AdapterView.OnItemLongClickListener, HTTPCallback
	{
		/**
		 * Fields hold the last long-pressed row and the flag value requested for it, so a second
		 * long press before the reply overwrites them.
		 */
		CommunicationViewHolder communicationViewHolder;
		boolean newFlag;

		/**
		 * HTTP request.
		 */
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
		{
			// Extract Communication item from the list view.
			communicationViewHolder = (CommunicationViewHolder) view.getTag();
			Communication c = communicationViewHolder.getCommunication();

			// Prepare URL for making a HTTP request.
			String ixrivikURL = MainActivity.ixrivikPreferences.urlSetCommunicationFlagging;
			// The toggle is decided from the flag the row currently shows: a flagged item sends
			// value=0, an unflagged one value=1.
			ixrivikURL += "&oid=" + c.getOid();
			if(c.isFlagged())
			{
				// Already flagged item should be unflagged.
				ixrivikURL += "&value=0";
				newFlag = false;
			}
			else
			{
				// Unflagged item should be made flagged.
				ixrivikURL += "&value=1";
				newFlag = true;
			}

			// Fill in the request and execute it in a HTTPRequest object.
			HTTPTransportRequest httpTransportRequest = new HTTPTransportRequest();
			httpTransportRequest.setUrlString(ixrivikURL);
			httpTransportRequest.setInCookies(MainActivity.xis.getCookies());

			// Execute the HTTP request.
			HTTPIxrivikRequest httpRequest = new HTTPIxrivikRequest(getActivity().getApplicationContext(), this);

			// [HTTPMANAGER ACTION] Add the object to the specific activity queue.
			// It can later be canceled using the activity name.
			MainActivity.httpQueue.add(getClass().getName(), httpRequest);

			// The long press is always consumed, so no regular click follows it.
			httpRequest.execute(httpTransportRequest);

			return true;
		}

		/**
		 * A successful reply sets the row's flag to the requested state, so the next long press
		 * toggles it back.
		 */
		@Override
		public void httpCallback(HTTPTransportResult httpTransportResult)
		{
			// [HTTPMANAGER ACTION] First of all remove the completed task from the
			// activity-specific queue, before we go any further.
			MainActivity.httpQueue.remove(getClass().getName());

			// Update metric counters in the global preference bundle object.
			MainActivity.xis.updateMetrics(httpTransportResult.getBytesSent(), httpTransportResult.getBytesReceived());

			if(!isAdded())
				return;

			Activity a = getActivity();

			// FAILED.
			if(httpTransportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK)
			{
				StaticHttpUtil.processHttpErrorResonse(a, httpTransportResult);
				return;
			}

			// Convert json string to object and do parameter-sanity checks.
			java.lang.reflect.Type listOfObjectType = new TypeToken<HttpResponseStruct<Object>>() {}.getType();
			if(new StaticHttpUtil.ProcessHttpResponse<Object>(listOfObjectType, a, httpTransportResult).isSuccess())
				communicationViewHolder.getCommunication().setFlagged(newFlag);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Save variable state for future reference.
		saveArgumentsToBundle(outState);

		super.onSaveInstanceState(outState);
	}

	private void saveArgumentsToBundle(Bundle outState)
	{
		if(outState == null)
			return;

		// Without a loaded person nothing is stored, so the oid and filter are lost on recreation.
		if(person == null)
		{
			// UNHANDLED FLOW.
			return;
		}

		outState.putString(StaticUtil.KEYS.oid.name(), person.getOid());

		// Store values needed only if oid is missing:
		outState.putString(StaticUtil.KEYS.commonName.name(), person.getCommonName());

		// Store other data:
		outState.putString(StaticUtil.KEYS.filter.name(), filter);
	}

	private void restoreArgumentsFromBundle(Bundle savedInstanceState)
	{
		if(savedInstanceState == null)
			return;

		// Restore the person shown by this fragment.
		String oid = savedInstanceState.getString(StaticUtil.KEYS.oid.name());
		if(oid == null)
			return;
		String commonName = savedInstanceState.getString(StaticUtil.KEYS.commonName.name());
		// The person is rebuilt from just oid and common name, which is enough for run() to skip
		// the person lookup.
		person = new Person(oid, commonName);

		// Restore other data:
		filter = savedInstanceState.getString(StaticUtil.KEYS.filter.name());
	}

	/************************************************
	 * 
	 * All supporting classes are listed below here.
	 * 
	 ***********************************************/

	/**
	 * Loads the person (if needed) and then its communication list.
	 * 
	 */
	private class PersonLoader implements HTTPCallback
	{
		/**
		 * Two paths end in the same communication request: a known person is used directly,
		 * otherwise it is read from the server first and the request is sent from httpCallback.
		 */
		public void run()
		{
			// The person is already known, load its communication directly.
			if(person != null)
			{
				// Update header.
				if(ixrivikIncludeAddressable != null)
				{
					ixrivikIncludeAddressable.setPerson(getActivity(), person);
				}

				String objectType = "&objectType=" + IxrivikObjectType.CallLog.name();
				String xoid = "&oid=" + person.getOid();
				// The server is asked for call logs of this person only, at most 50 per request.
				String countPerPage = "&maxResults=50";

				String urlGetCommunication = MainActivity.ixrivikPreferences.urlGetCommunication + objectType + xoid + countPerPage;
				reload(urlGetCommunication, null);

				view.setVisibility(View.VISIBLE);
				return;
			}

			// Prepare the URL and execute the request.
			String ixrivikURL = MainActivity.ixrivikPreferences.urlReadObject;

			HttpRequestParameters.RequestParameter param1 = new HttpRequestParameters.RequestParameter("oid", oid);
			HttpRequestParameters.RequestParameter param2 = new HttpRequestParameters.RequestParameter("metaclass", IxrivikObjectType.Person.name());
			HttpRequestParameters hrp = new HttpRequestParameters(param1, param2);
			String jsonHttpRequestParameters = StaticHttpUtil.gsonize(hrp);

			// Fill in the request and execute it in a HTTPRequest object.
			HTTPTransportRequest httpTransportRequest = new HTTPTransportRequest();
			httpTransportRequest.setUrlString(ixrivikURL);
			httpTransportRequest.setSentPayload(jsonHttpRequestParameters);
			httpTransportRequest.setInCookies(MainActivity.xis.getCookies());

			// Execute the HTTP request.
			HTTPIxrivikRequest httpRequest = new HTTPIxrivikRequest(getActivity().getApplicationContext(), this);

			// Add the object to the specific activity queue.
			// It can later be canceled using the activity name.
			MainActivity.httpQueue.add(getClass().getName(), httpRequest);

			httpRequest.execute(httpTransportRequest);
		}

		/**
		 * HTTP response.
		 */
		@Override
		public void httpCallback(HTTPTransportResult httpTransportResult)
		{
			// [HTTPMANAGER ACTION] First of all remove the completed task from the
			// activity-specific queue, before we go any further.
			MainActivity.httpQueue.remove(getClass().getName());

			// Update metric counters in the global preference bundle object.
			MainActivity.xis.updateMetrics(httpTransportResult.getBytesSent(), httpTransportResult.getBytesReceived());

			if(!isAdded())
				return;

			Activity a = getActivity();

			// FAILED.
			if(httpTransportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK)
			{
				StaticHttpUtil.processHttpErrorResonse(a, httpTransportResult);
				return;
			}

			// Convert json string to object and do parameter-sanity checks.
			java.lang.reflect.Type type = new TypeToken<HttpResponseStruct<Person>>() {}.getType();
			StaticHttpUtil.ProcessHttpResponse<Person> phr = new StaticHttpUtil.ProcessHttpResponse<Person>(type, a, httpTransportResult);
			if(!phr.isSuccess())
				return;

			// SUCCESS.
			person = phr.getResponseObject();

			// A successful response without a person still shows the screen, with no list loaded.
			if(person == null)
			{
				view.setVisibility(View.VISIBLE);
				return;
			}

			// Update header.
			if(ixrivikIncludeAddressable != null)
			{
				ixrivikIncludeAddressable.setPerson(getActivity(), person);
			}

			String objectType = "&objectType=" + IxrivikObjectType.CallLog.name();
			String xoid = "&oid=" + person.getOid();
			String countPerPage = "&maxResults=50";

			String urlGetCommunication = MainActivity.ixrivikPreferences.urlGetCommunication + objectType + xoid + countPerPage;
			reload(urlGetCommunication, null);

			view.setVisibility(View.VISIBLE);
		}
	}

}
