/*
 * Edits an Organisation through four text fields plus dynamic lists of delivery-address and
 * telecom-address subviews. An existing organisation (change type not Created) is read from the
 * server and copied into the form. A new one is shown directly and flagged as unsaved. The
 * unsaved-change state is the static MainActivity.isDirty: edits and add buttons set it, and a
 * read, a successful write or cancel clears it. Save copies the form back into the organisation,
 * writes it, and on success reads it again. The organisation survives recreation as an encoded
 * string in the saved-state bundle.
 */
package nl.ixrivik.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import nl.ixrivik.android.http.HTTPObjectReader;
import nl.ixrivik.android.http.HTTPObjectReaderCallback;
import nl.ixrivik.android.http.HTTPObjectWriter;
import nl.ixrivik.android.http.HTTPObjectWriterCallback;
import nl.ixrivik.android.interfaces.CollectionItemChangedListener;
import nl.ixrivik.android.interfaces.TriggerFragmentInterface;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.android.views.DeliveryAddressView;
import nl.ixrivik.android.views.TelecomAddressView;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.DeliveryAddress;
import nl.ixrivik.httpif.model.Organisation;
import nl.ixrivik.httpif.model.TelecomAddress;
import nl.ixrivik.httpif.model.TelecomAddress.TelecomType;
import nl.ixrivik.httpif.model.IxrivikObject;
import nl.ixrivik.httpif.model.IxrivikObject.ChangeType;
import nl.ixrivik.httpif.model.IxrivikObjectType;

public class EditOrganisationFragment extends Fragment implements CollectionItemChangedListener,
																 HTTPObjectReaderCallback
{
	private static final String		TAG								= "Ixrivik: " + EditOrganisationFragment.class.getSimpleName();
	private Button					btEditOrganisationCancel;
	private Button					btEditOrganisationSave;
	private ImageButton				ibEditOrganisationAddDeliveryAddress;
	private ImageButton				ibEditOrganisationAddTelecomAddress;
	private LinearLayout			llContainerOrganisationDeliveryAddresses;
	private LinearLayout			llContainerOrganisationTelecomAddresses;
	private Organisation			organisation;
	private EditText				etEditCompanyName;
	private EditText				etEditFieldOfBusiness;
	private EditText				etEditVatNumber;
	private EditText				etEditChamberOfCommerceNumber;
	/**
	 * One entry per delivery-address row; the list order is the order copied back on save. Both
	 * lists are created in onActivityCreated, so they are null before that.
	 */
	private List<DeliveryAddressView>	alDeliveryAddressView;
	private List<TelecomAddressView>	alTelecomAddressView;
	
	protected TriggerFragmentInterface	listener;
	
	/**
	 * Fires on every text change, including setText calls from organisationToView, which is why
	 * objectRetrieved clears the flag after filling the form.
	 */
	TextWatcher watch = new TextWatcher()
	{
		@Override
		public void onTextChanged( CharSequence s, int start, int before, int count )
		{
			setDirty();
		}
		
		@Override
		public void beforeTextChanged( CharSequence s, int start, int count, int after )
		{
		}
		
		@Override
		public void afterTextChanged( Editable s )
		{
		}
	};
	
	public void setOrganisation( Organisation o )
	{
		this.organisation = o;
	}
	
	public static final EditOrganisationFragment newInstance( Organisation o )
	{
		StaticUtil.TRACE_D(TAG, "newInstance()");
		
		EditOrganisationFragment eofragment = new EditOrganisationFragment();
		eofragment.setOrganisation(o);
		
		return eofragment;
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
	public void onAttach( Activity context ) // Lower api target versions needs this one
	{
		super.onAttach(context);
		// Unlike the Context overload, this cast is unconditional.
		listener = (TriggerFragmentInterface) context;
	}
	
	@Override
	public void onViewCreated( View view, Bundle savedInstanceState )
	{
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		View view = inflater.inflate(R.layout.edit_organisation, container, false);
		
		etEditCompanyName = (EditText) view.findViewById(R.id.etEditCompanyName);
		etEditCompanyName.addTextChangedListener(watch);
		
		etEditFieldOfBusiness = (EditText) view.findViewById(R.id.etEditFieldOfBusiness);
		etEditFieldOfBusiness.addTextChangedListener(watch);
		
		etEditVatNumber = (EditText) view.findViewById(R.id.etEditVatNumber);
		etEditVatNumber.addTextChangedListener(watch);
		
		etEditChamberOfCommerceNumber = (EditText) view.findViewById(R.id.etEditChamberOfCommerceNumber);
		etEditChamberOfCommerceNumber.addTextChangedListener(watch);
		
		btEditOrganisationCancel = (Button) view.findViewById(R.id.btEditOrganisationCancel);
		btEditOrganisationCancel.setOnClickListener(new OnCancelClicked());
		
		btEditOrganisationSave = (Button) view.findViewById(R.id.btEditOrganisationSave);
		btEditOrganisationSave.setOnClickListener(new OnSaveClicked());
		
		ibEditOrganisationAddDeliveryAddress = (ImageButton) view.findViewById(R.id.ibEditOrganisationAddDeliveryAddress);
		ibEditOrganisationAddDeliveryAddress.setOnClickListener(new OnAddDeliveryAddress());
		
		ibEditOrganisationAddTelecomAddress = (ImageButton) view.findViewById(R.id.ibEditOrganisationAddTelecomAddress);
		ibEditOrganisationAddTelecomAddress.setOnClickListener(new OnAddTelecomAddress());
		
		llContainerOrganisationDeliveryAddresses = (LinearLayout) view.findViewById(R.id.llContainerOrganisationDeliveryAddresses);
		llContainerOrganisationTelecomAddresses = (LinearLayout) view.findViewById(R.id.llContainerOrganisationTelecomAddresses);
		
		return view;
	}
	
	@Override
	public void onActivityCreated( Bundle savedInstanceState )
	{
		// Keeps this instance and its organisation across configuration changes.
		setRetainInstance(true);
		
		super.onActivityCreated(savedInstanceState);
		
		// A non-empty encoded organisation in the bundle replaces the one passed to newInstance.
		restoreArgumentsFromBundle(savedInstanceState);
		
		// Lists are recreated before any read so organisationToView can clear and refill them.
		alDeliveryAddressView = new ArrayList<>();
		alTelecomAddressView = new ArrayList<>();
		
		// Without HTTP the method returns before both branches, so even a new organisation's
		// fields stay empty.
		if( !MainActivity.httpAvailable() )
		{
			return;
		}
		
		// Requires organisation and its change type to be non-null.
		if( !organisation.getChangeType().equals(ChangeType.Created) )
		{
			// Read the existing organisation
			new HTTPObjectReader(getActivity(), this).run(IxrivikObjectType.Organisation.name(), organisation.getOid());
		}
		else // New organisation
		{
			// Just fill in the fields using the organisation object in the argument bundle
			setDirty();
			organisationToView();
		}
	}
	
	@Override
	public void objectRetrieved( IxrivikObject obj )
	{
		// A reply arriving after the fragment is detached is ignored.
		if( !isAdded() )
		{
			return;
		}
		
		// A null result leaves the form and the dirty flag as they were.
		if( obj != null )
		{
			this.organisation = (Organisation) obj;
			
			organisationToView();
			// Cleared after filling the form, because the setText calls above just set the flag
			// through the watcher.
			clearDirty();
			// From now on the object counts as stored, so recreation takes the read path instead
			// of the new-object path.
			organisation.setChangeType(ChangeType.Unmodified);
		}
	}
	
	private void organisationToView()
	{
		// The form is rebuilt from scratch, so repeated reads do not pile up rows.
		alDeliveryAddressView.clear();
		alTelecomAddressView.clear();
		llContainerOrganisationDeliveryAddresses.removeAllViews();
		llContainerOrganisationTelecomAddresses.removeAllViews();
		
		// Show all the common fields
		etEditCompanyName.setText(organisation.getName());
		etEditFieldOfBusiness.setText(organisation.getFieldOfBusiness());
		etEditVatNumber.setText(organisation.getBtwNumber());
		etEditChamberOfCommerceNumber.setText(organisation.getKvkNumber());
		
		if( organisation.getAddresses() != null )
		{
			for( DeliveryAddress da : organisation.getAddresses() )
			{
				DeliveryAddressView dav = new DeliveryAddressView(getActivity(), this, llContainerOrganisationDeliveryAddresses);
				dav.setDeliveryAddress(da);
				
				alDeliveryAddressView.add(dav);
			}
		}
		
		if( organisation.getTelecomAddresses() != null )
		{
			for( TelecomAddress t : organisation.getTelecomAddresses() )
			{
				TelecomAddressView tav = new TelecomAddressView(getActivity(), this, llContainerOrganisationTelecomAddresses);
				tav.setTelecomAddress(t);
				
				alTelecomAddressView.add(tav);
			}
		}
	}
	
	/**
	 * Copies the form into the organisation, replacing both address collections. It requires
	 * getAddresses and getTelecomAddresses to be non-null, since both are cleared first.
	 */
	private void viewToOrganisation()
	{
		// Copy all the common fields
		organisation.setName(etEditCompanyName.getText().toString());
		organisation.setFieldOfBusiness(etEditFieldOfBusiness.getText().toString());
		organisation.setBtwNumber(etEditVatNumber.getText().toString());
		organisation.setKvkNumber(etEditChamberOfCommerceNumber.getText().toString());
		
		// Remove existing delivery addresses
		organisation.getAddresses().clear();
		
		// Add the new delivery addresses
		if( alDeliveryAddressView.size() > 0 )
		{
			for( int i = 0; i < alDeliveryAddressView.size(); i++ )
			{
				DeliveryAddress da = alDeliveryAddressView.get(i).getDeliveryAddress();
				
				// A delivery address with no oid that is marked Removed never reached the server,
				// so it is dropped. A removed one that has an oid is kept so the server sees the
				// removal.
				if( da.getOid() == null && da.getChangeType().equals(ChangeType.Removed) )
				{
					continue;
				}
				
				organisation.addAddress(da);
			}
		}
		
		// Remove existing telecom addresses
		organisation.getTelecomAddresses().clear();
		
		// Add the new telecom addresses
		if( alTelecomAddressView.size() > 0 )
		{
			for( int i = 0; i < alTelecomAddressView.size(); i++ )
			{
				TelecomAddressView av = alTelecomAddressView.get(i);
				
				TelecomAddress ta = av.getTelecomAddress();
				
				if( ta == null )
				{
					continue;
				}
				
				// A deleted row whose address is still Created was never saved, so it is dropped.
				// Deleted rows for stored addresses are kept so the server learns of them.
				if( av.isDeleted() )
				{
					if( ta.getChangeType().equals(ChangeType.Created) )
					{
						continue;
					}
				}
				
				organisation.addTelecomAddress(ta);
			}
		}
	}
	
	@Override
	public void onDeliveryAddressRemoved( View view )
	{
		// The row leaves the list, so viewToOrganisation no longer copies its address at all.
		alDeliveryAddressView.remove( view );
	}
	
	@Override
	public void onEmploymentRemoved( View view )
	{
		// Do nothing
	}
	
	/**
	 * Acts as both the write callback and the read callback for the re-read after a successful
	 * save.
	 */
	protected class OnSaveClicked implements OnClickListener, HTTPObjectWriterCallback, HTTPObjectReaderCallback
	{
		@Override
		public void onClick( View view )
		{
			// Nothing is written unless an edit or add set the shared dirty flag.
			if( MainActivity.isDirty )
			{
				StaticUtil.vibrate(getActivity());
				
				// The form must be copied into the organisation before the writer serializes it.
				viewToOrganisation();
				
				// Save the organisation
				new HTTPObjectWriter(getActivity(), this).run(organisation);
			}
			else
			{
				Toast.makeText(getActivity(), R.string.no_changes_to_save, Toast.LENGTH_LONG).show();
			}
		}
		
		@Override
		public void objectRetrieved( IxrivikObject obj )
		{
			// Delegates so the same isAdded check and form refill apply.
			EditOrganisationFragment.this.objectRetrieved(obj);
		}
		
		@Override
		public void objectWritten( boolean success )
		{
			// The flag is cleared only when the write succeeded; afterwards the organisation is read
			// again so it holds the server state.
			if( !success )
			{
				return;
			}
			
			clearDirty();
			
			// The dirty flag is cleared even when detached, but the re-read and toast need an
			// attached fragment.
			if( isAdded() )
			{
				new HTTPObjectReader(getActivity(), this).run(IxrivikObjectType.Organisation.name(), organisation.getOid());
				
				Toast.makeText(getActivity(), R.string.changes_saved, Toast.LENGTH_LONG).show();
			}
		}
	}
	
	protected class OnCancelClicked implements OnClickListener
	{
		@Override
		public void onClick( View v )
		{
			// Cancel discards edits: the form is never copied into the organisation, and the flag
			// is cleared directly.
			MainActivity.isDirty = false;
			
			listener.onPopFragment();
			
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow( etEditCompanyName.getWindowToken(), 0);
		}
	}
	
	protected class OnAddDeliveryAddress implements OnClickListener
	{
		@Override
		public void onClick( View view )
		{
			StaticUtil.vibrate(getActivity());
			
			// At most one delivery address: with one row already present the dialog is shown and
			// nothing is added.
			if( alDeliveryAddressView.size() > 0 )
			{
				String title = getResources().getString(R.string.information);
				String msg = getResources().getString(R.string.only_one_address_allowed);
				
				StaticUtil.showDialog(getActivity(), title, msg);
			}
			else
			{
				DeliveryAddressView dav = new DeliveryAddressView(getActivity(), EditOrganisationFragment.this, llContainerOrganisationDeliveryAddresses);
				
				// Inserted at index 0, so the newest row is first when the list is copied back on
				// save.
				alDeliveryAddressView.add(0, dav);
				
				setDirty();
			}
		}
	}
	
	protected class OnAddTelecomAddress implements OnClickListener
	{
		@Override
		public void onClick( View view )
		{
			StaticUtil.vibrate(getActivity());
			
			TelecomAddressView tav = new TelecomAddressView(getActivity(), EditOrganisationFragment.this, llContainerOrganisationTelecomAddresses);
			
			alTelecomAddressView.add(0, tav);
			
			// A new row starts with empty text and type Telephone_and_SMS.
			TelecomAddress ta = new TelecomAddress("", TelecomType.Telephone_and_SMS);
			tav.setTelecomAddress(ta);
			
			setDirty();
		}
	}
	
	@Override
	public void onSaveInstanceState( Bundle outState )
	{
		saveArgumentsToBundle(outState);
		
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Encodes the organisation into a string. If encoding throws, "" is stored, which
	 * restoreArgumentsFromBundle ignores, so the organisation is not restored.
	 */
	private void saveArgumentsToBundle( Bundle outState )
	{
		if( outState == null )
		{
			return;
		}
		
		String sEncodedObject = "";
		
		try
		{
			sEncodedObject = StaticUtil.encodeObject(organisation);
		}
		catch( IOException e )
		{
			e.printStackTrace();
		}
		
		outState.putString(IxrivikObjectType.Organisation.name(), sEncodedObject);
	}
	
	private void restoreArgumentsFromBundle( Bundle savedInstanceState )
	{
		if( savedInstanceState == null )
		{
			return;
		}
		
		String sEncodedOrganisation = savedInstanceState.getString(IxrivikObjectType.Organisation.name());
		
		// A null or empty string keeps the current organisation.
		if( sEncodedOrganisation != null && sEncodedOrganisation.length() > 0 )
		{
			organisation = (Organisation) StaticUtil.decodeObject(sEncodedOrganisation);
		}
	}
	
	/**
	 * Sets the app-wide static flag, so any screen reading MainActivity.isDirty sees this
	 * fragment's unsaved state.
	 */
	@Override
	public void setDirty()
	{
		MainActivity.isDirty = true;
	}

	public void clearDirty()
	{
		MainActivity.isDirty = false;
	}
}
