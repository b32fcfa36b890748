/*
 * Shows the details of one X1Object, identified by an oid, in two chained requests. It first asks
 * the chat-session endpoint whether a session exists for that oid. From that callback it reads the
 * object itself, then fills in the label and one row per telecom address. The view stays invisible
 * until the object read succeeds. Both requests register in MainActivity.httpQueue under their own
 * class name and remove themselves in their callbacks. The oid survives recreation through the
 * saved-state bundle under the key "oid".
 */
package nl.ixrivik.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.List;

import nl.ixrivik.android.activity.IxrivikIncludeAddressable.ACTION;
import nl.ixrivik.android.http.HTTPCallback;
import nl.ixrivik.android.http.HTTPTransportRequest;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.HTTPIxrivikRequest;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.interfaces.TriggerFragmentInterface;
import nl.ixrivik.android.transport.CommonMapping;
import nl.ixrivik.android.transport.HttpRequestParameters;
import nl.ixrivik.android.transport.HttpRequestParameters.RequestParameter;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.android.util.IxrivikObjectDeserializer;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.TelecomAddress;
import nl.ixrivik.httpif.model.TelecomAddress.TelecomType;
import nl.ixrivik.httpif.model.X1Object;
import nl.ixrivik.httpif.model.XCCChatSession;
import nl.ixrivik.httpif.model.IxrivikObjectType;

public class DetailFragmentX1Object extends Fragment implements HTTPCallback
{
	private static final String		TAG							= "Ixrivik: " + DetailFragmentX1Object.class.getSimpleName();
	private View					view;
	private X1Object				x1Object;
	private String					oid;
	private TextView				tvLabel;
	private LinearLayout			llTelecomAddressContainer;
	/**
	 * Set to true only by IsGroupChat's callback when a chat session comes back; reload runs after
	 * that callback, so the flag is settled before it is passed to IxrivikIncludeAddressable.
	 */
	private boolean					isX1ObjectChattable			= false;
	/**
	 * Kept from onCreateView so addTelecomAddress can inflate rows long after view creation.
	 */
	private LayoutInflater			layoutInflater;

	/**
	 * Host activity that receives telecom clicks; the casts in onAttach throw ClassCastException
	 * if the activity does not implement TriggerFragmentInterface.
	 */
	protected TriggerFragmentInterface	listener;

	public DetailFragmentX1Object()
	{
		StaticUtil.TRACE_D(TAG, "Default constructor()");
	}

	public void setOid( String sCommonName )
	{
		this.oid = sCommonName;
	}

	/**
	 * The oid is stored in a field, not in the arguments bundle, so it outlives recreation only
	 * through onSaveInstanceState or the retained instance.
	 */
	public static final DetailFragmentX1Object newInstance( String sCommonName )
	{
		StaticUtil.TRACE_D(TAG, "newInstance()");

		DetailFragmentX1Object dfx1o = new DetailFragmentX1Object();
		dfx1o.setOid(sCommonName);

		return dfx1o;
	}

	@Override
	public void onAttach( Context context )
	{
		super.onAttach(context);
		if (context instanceof Activity)
		{
			// This will never work for android versions prior to API 23
			listener = (TriggerFragmentInterface) context;
		}
	}

	@Override
	public void onAttach( Activity context ) // Lower api target versions needs
												// this one
	{
		super.onAttach(context);
		// Unlike the Context overload, this cast is unconditional.
		listener = (TriggerFragmentInterface) context;
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		this.layoutInflater = inflater;
		// A non-null saved state replaces the oid given to newInstance; a null bundle keeps it.
		restoreArgumentsFromBundle(savedInstanceState);
		view = inflater.inflate(R.layout.detail_fragment_x1_object, container, false);
		// Made visible only at the end of a successful object read in httpCallback.
		view.setVisibility(View.INVISIBLE);

		tvLabel = (TextView) view.findViewById(R.id.tvLabel);
		llTelecomAddressContainer = (LinearLayout) view.findViewById(R.id.llTelecomAddressContainer);

		return view;
	}

	@Override
	public void onActivityCreated( Bundle savedInstanceState )
	{
		// Keeps this instance, with its oid and chattable flag, across configuration changes.
		setRetainInstance(true);
		super.onActivityCreated(savedInstanceState);

		restoreArgumentsFromBundle(savedInstanceState);
		
		// Without HTTP, neither request is sent and the view stays invisible.
		if( !MainActivity.httpAvailable() )
		{
			return;
		}

		// Starts the chain: chat check first, then reload from its callback.
		new IsGroupChat().run();
	}

	/**
	 * Checks for a chat session on the oid, then triggers the object read whether or not one was
	 * found.
	 */
	private class IsGroupChat implements HTTPCallback
	{
		public void run()
		{
			// Check if the x1Object is chattable
			String sMetaclass = "";
			sMetaclass = "&objectType=X1Object";

			String sMaxResults = "&maxResults=1";

			String sOid = "&oid=" + oid;

			// For oid "42" this appends "&oid=42&objectType=X1Object&maxResults=1" to the
			// configured chat-session URL.
			String sUrl = MainActivity.ixrivikPreferences.urlGetChatSession + sOid + sMetaclass + sMaxResults;

			HTTPTransportRequest htr = new HTTPTransportRequest();
			htr.setUrlString( sUrl );
			htr.setInCookies( MainActivity.xis.getCookies() );

			HTTPIxrivikRequest hxr = new HTTPIxrivikRequest(getActivity().getApplicationContext(), this);

			// The queue key is the inner class name, which differs from the fragment's key used in
			// reload.
			MainActivity.httpQueue.add( getClass().getName(), hxr );
			hxr.execute(htr);
		}

		@Override
		public void httpCallback( HTTPTransportResult result )
		{
			// Queue and metrics bookkeeping happen before the isAdded check, so they run even when
			// the fragment is gone.
			MainActivity.httpQueue.remove( getClass().getName() );
			MainActivity.xis.updateMetrics(result.getBytesSent(), result.getBytesReceived() );

			if( !isAdded() )
			{
				return;
			}

			// On a non-200 response the error is reported and reload is never issued, so nothing
			// is shown.
			if( result.getHttpResponseCode() != HttpURLConnection.HTTP_OK )
			{
				StaticHttpUtil.processHttpErrorResonse(getActivity(), result);
				return;
			}

			// Type-token used
			Type responseType = new TypeToken<HttpResponseStruct<XCCChatSession>>()
			{
			}.getType();

			// Process JSON
			HttpResponseStruct hrsXCCChatSession = IxrivikObjectDeserializer.deserialize(result.getReceivedPayload(), responseType);

			// A null parse, a non-success result or a null session all leave the flag false, and
			// the object is still loaded.
			if( hrsXCCChatSession != null )
			{
				if( hrsXCCChatSession.getResult() == CommonMapping.IxrivikRequestResult.success )
				{
					XCCChatSession xccChatSession = (XCCChatSession) hrsXCCChatSession.getResponseObject();

					if( xccChatSession != null )
					{
						isX1ObjectChattable = true;
					}
				}
			}

			if( !MainActivity.httpAvailable() )
			{
				return;
			}

			reload();
		}
	}

	private void reload()
	{
		String sUrlApi = MainActivity.ixrivikPreferences.urlReadObject;

		RequestParameter rpOID = new RequestParameter("oid", oid);
		RequestParameter rpMetaclass = new RequestParameter("metaclass", IxrivikObjectType.X1Object.name());

		HttpRequestParameters hrp = new HttpRequestParameters(rpOID, rpMetaclass);
		// The oid and metaclass travel as a serialized request body rather than in the URL.
		String sSentPayload = StaticHttpUtil.gsonize(hrp);

		HTTPTransportRequest request = new HTTPTransportRequest();
		request.setUrlString(sUrlApi);
		request.setSentPayload(sSentPayload);
		request.setInCookies(MainActivity.xis.getCookies());

		HTTPIxrivikRequest hxr = new HTTPIxrivikRequest(getActivity().getApplicationContext(), this);

		MainActivity.httpQueue.add( getClass().getName(), hxr );
		hxr.execute(request);
	}

	@Override
	public void httpCallback( HTTPTransportResult result )
	{
		MainActivity.httpQueue.remove( getClass().getName() );
		MainActivity.xis.updateMetrics(result.getBytesSent(), result.getBytesReceived() );

		// A detached fragment has no views to fill, so the result is dropped after bookkeeping.
		if( !isAdded() )
		{
			return;
		}

		if( result.getHttpResponseCode() != HttpURLConnection.HTTP_OK )
		{
			StaticHttpUtil.processHttpErrorResonse(getActivity(), result);
		}
		else
		{
			// Type-token used
			Type type = new TypeToken<HttpResponseStruct<X1Object>>()
			{
			}.getType();

			// Process JSON when the status code is OK
			StaticHttpUtil.ProcessHttpResponse<X1Object> phr = new StaticHttpUtil.ProcessHttpResponse<>(type, getActivity(), result);

			if( phr.isSuccess() )
			{
				x1Object = (X1Object) phr.getResponseObject();

				// A null object leaves the view invisible.
				if( x1Object == null )
				{
					return;
				}

				new IxrivikIncludeAddressable(getActivity(), this, view, ACTION.calls).setX1Object(x1Object, isX1ObjectChattable);

				tvLabel.setText( x1Object.getCommonName() );

				// TelecomAddresses
				List<TelecomAddress> alTelecomAddress = x1Object.getTelecomAddresses();

				// Rows are rebuilt only for a non-null list; removeAllViews stops a repeated
				// callback from duplicating rows.
				if( alTelecomAddress != null )
				{
					llTelecomAddressContainer.removeAllViews();

					for( TelecomAddress ta : alTelecomAddress )
					{
						addTelecomAddress(ta);
					}
				}

				view.setVisibility(View.VISIBLE);
			}
		}
	}

	private void addTelecomAddress( TelecomAddress ta )
	{
		// A row is skipped only when both name and label are null or empty; a name of "" with
		// label "Work" is still shown.
		if( ta.getCommonName() == null || ta.getCommonName().length() == 0 )
		{
			if( ta.getLabel() == null || ta.getLabel().length() == 0 )
			{
				return;
			}
		}

		// Inflated without a parent and attached by addView at the end.
		LinearLayout ll = (LinearLayout) layoutInflater.inflate(R.layout.detail_telecom_address, null, false);

		// Set telecom type icon
		ImageView ivDetailTelecomIcon = (ImageView) ll.findViewById(R.id.ivDetailTelecomIcon);
		TelecomType tt = ta.getAddressType();
		int iIconId = StaticUtil.getTelecomIcon(tt);
		
		// An icon id of 0 means no icon, and then no click handler either, even for number types.
		if( iIconId != 0 )
		{
			ivDetailTelecomIcon.setImageResource(iIconId);
			
			// Only the three number types get a click handler; all other types are shown but not
			// clickable.
			switch( tt )
			{
				// All telecom address types that represent a number (so, all smartphone clickable addresses)
				case Mobile:
				case Telephone:
				case Telephone_and_SMS:
					ll.setOnClickListener(new OnNumberCLicked(ta));
					break;
			}
		}
		
		// Telecom commonName
		TextView tvDetailTelecomCommonName = (TextView) ll.findViewById(R.id.tvDetailTelecomCommonName);

		// Telecom label
		TextView tvDetailTelecomLabel = (TextView) ll.findViewById(R.id.tvDetailTelecomLabel);
		tvDetailTelecomCommonName.setText(ta.getCommonName());
		tvDetailTelecomLabel.setText(ta.getLabel());

		llTelecomAddressContainer.addView(ll);
	}

	/**
	 * Binds one telecom address to a row click and reports it with the object's name to the
	 * listener.
	 */
	private class OnNumberCLicked implements OnClickListener
	{
		TelecomAddress	stru;

		public OnNumberCLicked( TelecomAddress s )
		{
			stru = s;
		}

		@Override
		public void onClick( View v )
		{
			StaticUtil.vibrate(getActivity());

			// Reads x1Object at click time, which is set because rows exist only after a
			// successful read.
			listener.onTelecomAddressShortClicked(x1Object.getCommonName(), stru);
		}
	}

	@Override
	public void onSaveInstanceState( Bundle outState )
	{
		saveArgumentsToBundle(outState);

		super.onSaveInstanceState(outState);
	}

	private void saveArgumentsToBundle( Bundle outState )
	{
		if( outState == null )
		{
			return;
		}

		// Same key that restoreArgumentsFromBundle reads back.
		outState.putString("oid", oid);
	}

	private void restoreArgumentsFromBundle( Bundle savedInstanceState )
	{
		if( savedInstanceState == null )
		{
			return;
		}

		this.oid = savedInstanceState.getString("oid");
	}
}
