/*
 * Edits one delivery address inside a parent container. The constructor inflates the form, inserts
 * it at the top of the container and loads a fresh address defaulting to the Netherlands, and
 * setDeliveryAddress can later swap in an existing address. Text fields and spinners report edits
 * by calling the shared listener's setDirty and by setting the change type to Modified unless it
 * is Created. Spinner choices are written into the model at once, but the five text values are
 * copied only when getDeliveryAddress is called. Deletion goes through an OK/Cancel dialog; its
 * positive answer hides the form and either marks the address Removed or hands the view back to
 * the listener.
 */
package nl.ixrivik.android.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.adapter.ArrayAdapterCountry;
import nl.ixrivik.android.adapter.ArrayAdapterCountry.CountryViewHolder;
import nl.ixrivik.android.dialogs.DialogOKCancel;
import nl.ixrivik.android.interfaces.CollectionItemChangedListener;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.Country;
import nl.ixrivik.httpif.model.DeliveryAddress;
import nl.ixrivik.httpif.model.IxrivikObject.ChangeType;

public class DeliveryAddressView extends LinearLayout implements DialogOKCancel.OkCancelDialogListener
{
	/**
	 * Opens a confirmation dialog whose text is the shared delete label followed by the address's
	 * common name. This view is the dialog's listener, so the answer arrives in
	 * onDialogPositiveClick or onDialogNegativeClick.
	 */
	protected class OnDeleteDeliveryAddress implements OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			String text = MainActivity.delete + ": "
					+ deliveryAddress.getCommonName();
			new DialogOKCancel(DeliveryAddressView.this, context, text);
		}
	}

	/** This internal class handles the selected item in the Spinner with the
	 * different address types. */
	protected class OnDeliveryAddressTypeChanged implements
			AdapterView.OnItemSelectedListener
	{
		/**
		 * False until the first selection callback, which the spinner delivers after its adapter
		 * is set, so filling the form does not count as an edit.
		 */
		boolean	initialized;

		public void onItemSelected(AdapterView<?> parent, View view,
				int pos, long id)
		{
			if (initialized)
			{
				listener.setDirty();
				if (!deliveryAddress.getChangeType()
						.equals(ChangeType.Created))
				{
					deliveryAddress.setChangeType(ChangeType.Modified);
				}
				// For an ArrayAdapter the row id equals the position, so id indexes addressTypes
				// directly; for example id 2 picks the third AddressType constant. The bound check
				// skips ids outside the array.
				if (id < addressTypes.length)
				{
					MyAddressType mat = addressTypes[(int) id];
					deliveryAddress.setAddressType(mat.getAddressType());
				}
			}
			initialized = true;
		}

		public void onNothingSelected(AdapterView<?> parent)
		{ // Do nothing.
		}
	}

	/** @brief This internal class handles the selected item in the Spinner with
	 *         the different countries. */
	protected class OnDeliveryCountryChanged implements AdapterView.OnItemSelectedListener
	{
		/**
		 * Plays the same role as in the address type listener: the first callback is skipped so
		 * loading the country does not mark the form dirty.
		 */
		boolean	initialized;

		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
		{
			if (initialized)
			{
				listener.setDirty();
				if (!deliveryAddress.getChangeType().equals(ChangeType.Created))
				{
					deliveryAddress.setChangeType(ChangeType.Modified);
				}
				// The chosen country is read from the view holder tag that the country adapter
				// attaches to the row, not from the position. A row without a holder, or a holder
				// without a country, leaves the model unchanged.
				CountryViewHolder holder = (CountryViewHolder) view.getTag();
				if (holder != null)
				{
					MyCountry mc = holder.getMyCountry();
					if (mc != null)
					{
						deliveryAddress.setCountry(mc.getCountry());
					}
				}
			}
			initialized = true;
		}

		public void onNothingSelected(AdapterView<?> parent)
		{ // Do nothing.
		}

	}

	private class FieldChanged implements TextWatcher
	{
		@Override
		public void afterTextChanged(Editable s)
		{
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			// Ignores the setText calls made while a model is copied into the fields, which would
			// otherwise flag an unedited address as Modified.
			if (!textWatcherEnabled)
			{
				return;
			}
			// Only flags the change here; the typed text itself is copied into the model later, by
			// getDeliveryAddress.
			if (!deliveryAddress.getChangeType().equals(ChangeType.Created))
			{
				deliveryAddress.setChangeType(ChangeType.Modified);
			}
			listener.setDirty();
		}
	}

	private DeliveryAddress									deliveryAddress;
	private EditText										etEditDeliveryCity;
	private EditText										etEditDeliveryStreet;
	private EditText										etEditDeliveryStreetNumber;
	private EditText										etEditDeliveryZipCode;
	private EditText										etEditDeliveryState;
	private Spinner											spEditDeliveryAddressType;
	private Spinner											spEditDeliveryCountry;
	private ImageButton										ibEditPersonDeleteDeliveryAddress;
	private CollectionItemChangedListener	listener;
	private Context											context;
	private View											self;
	private LinearLayout									llParentContainer;
	private MyAddressType[]									addressTypes;
	private boolean											isDeleted;
	private boolean											textWatcherEnabled	= false;

	public DeliveryAddressView(Context context,
			CollectionItemChangedListener listener,
			LinearLayout llParentContainer)
	{
		super(context);
		this.context = context;
		this.listener = listener;
		this.llParentContainer = llParentContainer;
		// Loaded before createView and initNew because deliveryAddressToView uses it as the
		// address type spinner's data.
		addressTypes = MyAddressType.get(context);

		createView();

		initNew();
	}

	private void createView()
	{
		Context ctx = this.getContext();
		// With this view as root, the layout is attached to it and the root is returned, so self
		// is this view. Adding it at index 0 puts each new address form above the existing ones.
		self = View.inflate(ctx, R.layout.edit_delivery_address, this);
		llParentContainer.addView(self, 0);
		etEditDeliveryStreet = (EditText) findViewById(R.id.etEditDeliveryStreet);
		etEditDeliveryStreet.addTextChangedListener(new FieldChanged());

		etEditDeliveryStreetNumber = (EditText) findViewById(R.id.etEditDeliveryStreetNumber);
		etEditDeliveryStreetNumber.addTextChangedListener(new FieldChanged());

		etEditDeliveryZipCode = (EditText) findViewById(R.id.etEditDeliveryZipCode);
		etEditDeliveryZipCode.addTextChangedListener(new FieldChanged());

		etEditDeliveryState = (EditText) findViewById(R.id.etEditDeliveryState);
		etEditDeliveryState.addTextChangedListener(new FieldChanged());

		etEditDeliveryCity = (EditText) findViewById(R.id.etEditDeliveryCity);
		etEditDeliveryCity.addTextChangedListener(new FieldChanged());

		spEditDeliveryCountry = (Spinner) findViewById(R.id.spEditDeliveryCountry);
		spEditDeliveryCountry.setOnItemSelectedListener(new OnDeliveryCountryChanged());

		spEditDeliveryAddressType = (Spinner) findViewById(R.id.spEditDeliveryAddressType);
		spEditDeliveryAddressType.setOnItemSelectedListener(new OnDeliveryAddressTypeChanged());

		ibEditPersonDeleteDeliveryAddress = (ImageButton) findViewById(R.id.ibEditPersonDeleteDeliveryAddress);
		ibEditPersonDeleteDeliveryAddress.setOnClickListener(new OnDeleteDeliveryAddress());
	}

	private void deliveryAddressToView()
	{
		etEditDeliveryStreet.setText(deliveryAddress.getStreet());
		etEditDeliveryStreetNumber.setText(deliveryAddress.getStreetNumber());
		etEditDeliveryZipCode.setText(deliveryAddress.getZipCode());
		etEditDeliveryState.setText(deliveryAddress.getState());
		etEditDeliveryCity.setText(deliveryAddress.getCity());

		// Fill address type spinner.
		ArrayAdapter<MyAddressType> adapter = new ArrayAdapter<MyAddressType>(context, android.R.layout.simple_spinner_item,
				addressTypes);
		spEditDeliveryAddressType.setAdapter(adapter);
		// MyAddressType.get builds its array in AddressType declaration order, so the enum ordinal
		// is the matching spinner position. A null type leaves the spinner on its first row.
		DeliveryAddress.AddressType at = deliveryAddress.getAddressType();
		if (at != null)
		{
			spEditDeliveryAddressType.setSelection(at.ordinal());
		}

		// Fill country spinner.
		ArrayAdapterCountry aac = new ArrayAdapterCountry(context, MyCountry.getCountries());
		spEditDeliveryCountry.setAdapter(aac);
		Country c = deliveryAddress.getCountry();
		if (c != null)
		{
			// Selects the position equal to the country's ordinal in the list from
			// MyCountry.getCountries.
			spEditDeliveryCountry.setSelection(c.ordinal());
		}
	}

	public DeliveryAddress getDeliveryAddress()
	{
		// The five text fields are copied into the model only here, so callers must read the
		// address through this method to get the typed values.
		deliveryAddress.setCity(etEditDeliveryCity.getText().toString());
		deliveryAddress.setStreet(etEditDeliveryStreet.getText().toString());
		deliveryAddress.setStreetNumber(etEditDeliveryStreetNumber.getText().toString());
		deliveryAddress.setZipCode(etEditDeliveryZipCode.getText().toString());
		deliveryAddress.setState(etEditDeliveryState.getText().toString());
		return deliveryAddress;
	}

	public boolean isDeleted()
	{
		return isDeleted;
	}

	@Override
	public void onDialogNegativeClick(DialogOKCancel dialog)
	{
		// Nothing to do.
	}

	@Override
	public void onDialogPositiveClick(DialogOKCancel dialog)
	{
		// An address that was Created and then deleted is hidden and taken out of the editor's
		// list, so it is not sent at all. Only existing addresses become Removed and dirty.
		setDeleted(true);
		// Hiding keeps the view in the container, so callers tell deleted forms apart through
		// isDeleted.
		self.setVisibility(View.GONE);
		if (!deliveryAddress.getChangeType().equals(ChangeType.Created))
		{
			deliveryAddress.setChangeType(ChangeType.Removed);
			listener.setDirty();
		}
		else listener.onDeliveryAddressRemoved(this);
	}

	public void setDeliveryAddress(DeliveryAddress deliveryAddress)
	{
		this.deliveryAddress = deliveryAddress;
		// The watchers are switched off while the fields are filled and back on afterwards, so
		// loading does not mark the address Modified or the form dirty.
		textWatcherEnabled = false;
		deliveryAddressToView();
		textWatcherEnabled = true;
	}

	private void setDeleted(boolean isDeleted)
	{
		this.isDeleted = isDeleted;
	}

	public void initNew()
	{
		// Replaces any current address. When this runs from the constructor the text watcher is
		// still off during deliveryAddressToView and is enabled only afterwards.
		deliveryAddress = new DeliveryAddress("");
		// Set default value to Netherlands.
		deliveryAddress.setCountry(Country.Netherlands);
		deliveryAddressToView();
		textWatcherEnabled = true;
	}
}
