package nl.ixrivik.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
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
import nl.ixrivik.httpif.model.Person;
import nl.ixrivik.httpif.model.TelecomAddress;
import nl.ixrivik.httpif.model.IxrivikObjectType;

/**
 * List for displaying person's addresses.
 */
public class ListFragmentPersonTelecom extends IxrivikListFragment
{
	private static final String TAG = "Ixrivik: " + ListFragmentPersonTelecom.class.getSimpleName();

	private View view;
	private Person person;
	private String oid;
	private TextView tvListHeader;
	private TextView tvCommunicationDateHeader;
	private IxrivikIncludeAddressable ixrivikIncludeAddressable;
	private ArrayAdapterTelecomAddress mAdapter;
	private List<TelecomAddress> alTelecomAddress;

	public void setOid(String oid)
	{
		this.oid = oid;
	}

	/**
	 * Creates a fragment for the person with the given OID.
	 */
	public static final ListFragmentPersonTelecom newInstance(String oid)
	{
		StaticUtil.TRACE_D(TAG, "newInstance()");

		ListFragmentPersonTelecom f = new ListFragmentPersonTelecom();
		f.setOid(oid);

		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Unlike the communication list, this view is never hidden here; it is shown after the
		// person request succeeds.
		view = inflater.inflate(R.layout.fragment_list_with_addressable_header, container, false);

		ixrivikIncludeAddressable = new IxrivikIncludeAddressable(getActivity(), this, view, IxrivikIncludeAddressable.ACTION.calls);

		// Hide the list header.
		tvListHeader = (TextView) view.findViewById(R.id.tvHeaderFragmentListWithAddressableHeader);
		tvListHeader.setText("");
		tvListHeader.setVisibility(View.GONE);

		// Also hide the communication date header.
		tvCommunicationDateHeader = (TextView) view.findViewById(R.id.tvCommunicationDateHeader);
		// Telecom addresses have no dates, so the shared layout's date header is hidden for good.
		tvCommunicationDateHeader.setVisibility(View.GONE);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// Retaining the instance keeps the decoded person and oid through configuration changes.
		setRetainInstance(true);
		super.onActivityCreated(savedInstanceState);

		// Restore persistent state.
		restoreArgumentsFromBundle(savedInstanceState);

		alTelecomAddress = new ArrayList<TelecomAddress>();

		// Create the list adapter.
		mAdapter = new ArrayAdapterTelecomAddress(getActivity(), alTelecomAddress);

		//
		// Set the ArrayAdapter as the ListView's adapter.
		//
		setListAdapter(mAdapter);

		//
		// Start loading data from the server.
		//

		// If HTTP communication is not available we have to exit to have the screen displayed.
		if(!MainActivity.httpAvailable())
			return;

		PersonLoader personLoader = new PersonLoader();
		// The person is always read again from the server, even when one was restored from the
		// bundle.
		personLoader.run();
	}

	/**
	 * Left empty: this list is filled from the person object in PersonLoader, not from a reload()
	 * response.
	 */
	@Override
	protected void updateView(HTTPTransportResult incoming)
	{
	}

	/**
	 * Loads the person and shows its telephone addresses.
	 * 
	 */
	private class PersonLoader implements HTTPCallback
	{
		/**
		 * Requests the Person object for oid; the telephone addresses come from the person itself.
		 */
		public void run()
		{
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

			// [HTTPMANAGER ACTION] Add the object to the specific activity queue.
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

			// SUCCESS. Now deal with response dataset.
			getView().setVisibility(View.VISIBLE);

			// Indicate that there is no data available.
			empty.setText(ListFragmentPersonTelecom.this.getResources().getText(R.string.no_data));

			// Store the data in local list for future reference.
			person = phr.getResponseObject();

			if(person == null)
				return;

			// The list is refilled in place because the adapter holds this same instance.
			alTelecomAddress.clear();

			// Extract only telephone addresses.
			alTelecomAddress.addAll(StaticHttpUtil.extractTelephoneOnlyFromPerson(getResources(), person));

			mAdapter.notifyDataSetChanged();

			// Update header.
			ixrivikIncludeAddressable.setPerson(getActivity(), person);
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{
		super.onListItemClick(l, v, position, id);

		// Vibrate a bit.
		StaticUtil.vibrate(getActivity());

		ArrayAdapterTelecomAddress.TelecomAddressViewHolder holder = (ArrayAdapterTelecomAddress.TelecomAddressViewHolder) v.getTag();
		TelecomAddress ta = holder.getTelecomAddress();

		// Only telephone-capable types start a call; other types and a null type are ignored.
		TelecomAddress.TelecomType addressType = ta.getAddressType();
		// Items without an address type are not clickable.
		if(addressType == null)
			return;

		// Clicking the list item people are only allowed to call.
		if(addressType.equals(TelecomAddress.TelecomType.Mobile) || addressType.equals(TelecomAddress.TelecomType.Telephone) || addressType.equals(TelecomAddress.TelecomType.Telephone_and_SMS))
		{
			// The person is set whenever addresses were shown, since the list is filled only after
			// a non-null person.
			listener.onTelecomAddressShortClicked(person.getCommonName(), ta);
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

		// Store the person encoded as a string.
		String encodedPerson = "";
		try
		{
			encodedPerson = StaticUtil.encodeObject(person);
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}

		outState.putString(IxrivikObjectType.Person.name(), encodedPerson);
	}

	private void restoreArgumentsFromBundle(Bundle savedInstanceState)
	{
		if(savedInstanceState == null)
			return;

		String encodedPerson = savedInstanceState.getString(IxrivikObjectType.Person.name());
		// An empty or absent entry leaves the person and oid set by newInstance untouched.
		if(encodedPerson == null || encodedPerson.length() <= 0)
			return;

		person = (Person) StaticUtil.decodeObject(encodedPerson);
		if(person == null)
		{
			// The saved Person object could not be decoded.
			StaticUtil.TRACE_D(TAG, "============= restoreArgumentsFromBundle(): Corrupted Person object retrieved from Android saved instance state");
			return;
		}

		// The oid is taken from the decoded person so a later reload fetches that same person.
		oid = person.getOid();
	}

}
