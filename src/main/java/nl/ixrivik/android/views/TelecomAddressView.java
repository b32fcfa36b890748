/*
 * Edits one TelecomAddress inside a form: an address field, a label field, a type spinner and a
 * delete button, inflated and inserted at the top of a parent layout. setTelecomAddress must be
 * called before any edit, since every listener writes to the bound object. Each edit writes
 * straight into that object, marks it Modified unless it is still Created, and calls
 * listener.setDirty. Deletion goes through a confirmation dialog whose positive button hides the
 * view and flags it as deleted.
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

import nl.ixrivik.android.dialogs.DialogOKCancel;
import nl.ixrivik.android.interfaces.CollectionItemChangedListener;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.TelecomAddress;
import nl.ixrivik.httpif.model.IxrivikObject;

public class TelecomAddressView extends LinearLayout implements DialogOKCancel.OkCancelDialogListener {
	private TelecomAddress telecomAddress = null;
	private ImageButton ibEditPersonDeleteTelecomAddress = null;
	private Spinner spEditTelecomType = null;
	private View self = null;
	private Context context = null;
	private CollectionItemChangedListener listener = null;
	/**
	 * Built from MyTelecomType.get, so index i holds the type with ordinal i; setSelection and the
	 * spinner listener both depend on that.
	 */
	private MyTelecomType[] telecomTypes = null;
	private boolean isDeleted = false;
	private EditText etEditTelecomAddress;
	private EditText etEditTelecomLabel;
	/**
	 * Off while setTelecomAddress fills the fields, so the setText calls there do not count as
	 * user edits.
	 */
	private boolean textWatcherEnabled = false;

	public TelecomAddressView(Context context, CollectionItemChangedListener listener, LinearLayout mParent) {
		super(context);
		this.context = context;
		this.listener = listener;
		telecomTypes = MyTelecomType.get(context);

		// Load XML layout
		self = View.inflate(context, R.layout.edit_telecom_address, this);

		// Add to LinearLayout
		mParent.addView(self, 0);

		etEditTelecomAddress = (EditText) self.findViewById(R.id.etEditTelecomAddress);
		etEditTelecomAddress.addTextChangedListener(new AddressChanged());
		etEditTelecomLabel = (EditText) self.findViewById(R.id.etEditTelecomLabel);
		etEditTelecomLabel.addTextChangedListener(new LabelChanged());
		spEditTelecomType = (Spinner) self.findViewById(R.id.spEditTelecomType);
		spEditTelecomType.setOnItemSelectedListener(new OnSpinnerChanged());
		ibEditPersonDeleteTelecomAddress = (ImageButton) self.findViewById(R.id.ibEditPersonDeleteTelecomAddress);
		ibEditPersonDeleteTelecomAddress.setOnClickListener(new OnDeleteTelecomAddress());
	}

	/**
	 * A new adapter is built from telecomTypes on each call; a null address type leaves the
	 * spinner on its first entry.
	 */
	public void setTelecomAddress(TelecomAddress telecomAddress) {
		this.telecomAddress = telecomAddress;

		textWatcherEnabled = false;
		etEditTelecomAddress.setText(telecomAddress.getAddress());
		etEditTelecomLabel.setText(telecomAddress.getLabel());

		ArrayAdapter<MyTelecomType> adapter = new ArrayAdapter<MyTelecomType>(context,
				android.R.layout.simple_spinner_item, telecomTypes);
		spEditTelecomType.setAdapter(adapter);
		TelecomAddress.TelecomType telType = telecomAddress.getAddressType();
		if (telType != null) {
			spEditTelecomType.setSelection(telType.ordinal());
		}

		textWatcherEnabled = true;
	}

	@Override
	public void onDialogPositiveClick(DialogOKCancel dialog) {
		setDeleted(true);
		self.setVisibility(View.GONE);

		if (!telecomAddress.getChangeType().equals(IxrivikObject.ChangeType.Created)) {
			telecomAddress.setChangeType(IxrivikObject.ChangeType.Removed);
			listener.setDirty();
		}
	}

	@Override
	public void onDialogNegativeClick(DialogOKCancel dialog) {
	}

	public TelecomAddress getTelecomAddress() {
		return telecomAddress;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	private void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	/**
	 * The confirmation text ends with the address as currently typed; the dialog reports back to
	 * this view through its OK/Cancel callbacks.
	 */
	protected class OnDeleteTelecomAddress implements OnClickListener {
		@Override
		public void onClick(View view) {
			String textYouRemove = context.getResources().getText(R.string.remove_telecom_address).toString();
			textYouRemove += " : " + etEditTelecomAddress.getText();

			new DialogOKCancel(TelecomAddressView.this, context, textYouRemove);
		}
	}

	/**
	 * The first selection event is skipped so that filling the spinner does not mark the address
	 * changed; this flag, not textWatcherEnabled, guards the spinner.
	 */
	protected class OnSpinnerChanged implements AdapterView.OnItemSelectedListener {
		boolean initialized = false;

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int spinnerPos, long arg3) {
			if (initialized) {
				if (!telecomAddress.getChangeType().equals(IxrivikObject.ChangeType.Created)) {
					telecomAddress.setChangeType(IxrivikObject.ChangeType.Modified);
				}
				// spinnerPos indexes telecomTypes directly because the adapter was built from that
				// same array.
				telecomAddress.setAddressType(telecomTypes[spinnerPos].getTelecomType());
				listener.setDirty();
			}
			initialized = true;
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}

	/**
	 * After binding, every change copies the whole field text into the address rather than
	 * applying only the changed range.
	 */
	private class AddressChanged implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
			if (!textWatcherEnabled) {
				return;
			}

			if (!telecomAddress.getChangeType().equals(IxrivikObject.ChangeType.Created)) {
				telecomAddress.setChangeType(IxrivikObject.ChangeType.Modified);
			}

			telecomAddress.setAddress(s.toString());
			listener.setDirty();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	/**
	 * Follows the same rules as AddressChanged, applied to the label.
	 */
	private class LabelChanged implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
			if (!textWatcherEnabled) {
				return;
			}

			if (!telecomAddress.getChangeType().equals(IxrivikObject.ChangeType.Created)) {
				telecomAddress.setChangeType(IxrivikObject.ChangeType.Modified);
			}
			telecomAddress.setLabel(s.toString());
			listener.setDirty();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}
}
