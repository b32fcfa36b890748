/*
 * Edits one employment of a person: an organisation chosen through a search dialog plus a job
 * title typed in a text field. The view inflates its layout, adds itself at the top of the parent
 * container and stays empty until setEmployment or an organisation pick supplies an Employee.
 * Job-title edits and organisation picks write straight into that Employee and call the listener's
 * setDirty; a job-title edit also sets the change type to Modified unless it is Created. Deleting
 * asks for confirmation first, then hides the view and marks an existing employee Removed.
 */
package nl.ixrivik.android.views;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import nl.ixrivik.android.dialogs.DialogOKCancel;
import nl.ixrivik.android.dialogs.DialogSearchAddressableInfo;
import nl.ixrivik.android.enums.Enums;
import nl.ixrivik.android.interfaces.CallbackSearchAddressableItem;
import nl.ixrivik.android.interfaces.CollectionItemChangedListener;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.containers.AddressableInfo;
import nl.ixrivik.httpif.model.Addressable;
import nl.ixrivik.httpif.model.Employee;
import nl.ixrivik.httpif.model.Organisation;
import nl.ixrivik.httpif.model.IxrivikObject.ChangeType;
import nl.ixrivik.httpif.model.IxrivikObjectType;

public class EmploymentView extends LinearLayout implements DialogOKCancel.OkCancelDialogListener
{
	private class FunctionChanged implements TextWatcher
	{
		@Override
		public void afterTextChanged(Editable s)
		{ // Do nothing.
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{ // Do nothing.
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			// Stays off until setEmployment has filled the fields, so loading the title does not
			// count as an edit.
			if (!textWatcherEnabled)
			{
				return;
			}
			
			if (!employee.getChangeType().equals(ChangeType.Created))
			{
				employee.setChangeType(ChangeType.Modified);
			}
			// Unlike the address form, the title is stored in the model on every keystroke, so
			// getEmployee needs no separate copy step.
			employee.setJobTitle(s.toString());
			listener.setDirty();
		}
	}

	private class SelectOrganisationClicked implements View.OnTouchListener, CallbackSearchAddressableItem
	{
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			// Every touch event also goes through performClick, but only the finger lifting opens
			// the organisation search, and returning true consumes that event.
			v.performClick();
			if (event.getAction() == android.view.MotionEvent.ACTION_UP)
			{
				String hintText = getResources().getString(R.string.add_employment);
				String objectTypeName = IxrivikObjectType.Organisation.name();

				// Searches only Organisation objects with an empty initial query; the chosen item
				// comes back through onAddressableInfoSelected on this same object.
				DialogSearchAddressableInfo.newInstance(activity, this, hintText, "", objectTypeName, Enums.MY_FLAGS.newChoiceInListOff).show();
				return true;
			} else
			{
				return false;
			}
		}

		@Override
		public void onAddressableInfoSelected(AddressableInfo addressableInfo)
		{
			Addressable org = addressableInfo.getAddressable();
			// Only the oid and common name of the chosen item are kept in a new Organisation. A
			// first pick made while no Employee exists creates one around it.
			Organisation organisation = new Organisation(org.getOid(), org.getCommonName());
			if (employee == null)
			{
				employee = new Employee(organisation);
			} else
			{
				employee.setOrganisation(organisation);
			}

			selectedAddressableInfo = addressableInfo;
			// Reuses setEmployment to show the organisation name and to switch on the title
			// watcher.
			setEmployment(employee);
			listener.setDirty();
		}
	}

	private Employee							employee;
	private AddressableInfo						selectedAddressableInfo;
	private EditText							etEditEmploymentOrganisation;
	private EditText							etEditEmploymentFunction;
	private ImageButton							ibEditPersonDeleteEmployment;
	private CollectionItemChangedListener		listener;
	private Activity							activity;
	private View								self;
	private LinearLayout						llParentContainer;
	private boolean								isDeleted				= false;
	private boolean								textWatcherEnabled		= false;

	public EmploymentView(Activity activity, CollectionItemChangedListener listener, LinearLayout llParentContainer)
	{
		super(activity);
		this.activity = activity;
		this.listener = listener;
		this.llParentContainer = llParentContainer;
		self = View.inflate(activity, R.layout.edit_employment, this);
		llParentContainer.addView(self, 0);

		etEditEmploymentOrganisation = (EditText) self.findViewById(R.id.etEditEmploymentOrganisation);
		etEditEmploymentOrganisation.setOnTouchListener(new SelectOrganisationClicked());

		etEditEmploymentFunction = (EditText) self.findViewById(R.id.etEditEmploymentFunction);
		etEditEmploymentFunction.addTextChangedListener(new FunctionChanged());

		ibEditPersonDeleteEmployment = (ImageButton) self.findViewById(R.id.ibEditPersonDeleteEmployment);
		ibEditPersonDeleteEmployment.setOnClickListener(new OnDeleteEmployment());
	}

	public Employee getEmployee()
	{
		return employee;
	}

	public boolean isDeleted()
	{
		return this.isDeleted;
	}

	@Override
	public void onDialogNegativeClick(DialogOKCancel dialog)
	{
		// Nothing to do.
	}

	@Override
	public void onDialogPositiveClick(DialogOKCancel dialog)
	{
		setDeleted(true);
		self.setVisibility(View.GONE);
		// An employee still Created is only hidden and flagged deleted, without setDirty or a
		// change of type.
		if (!employee.getChangeType().equals(ChangeType.Created))
		{
			employee.setChangeType(ChangeType.Removed);
			listener.setDirty();
		}
	}


	public void setEmployment(Employee employee)
	{
		this.employee = employee;

		// With no organisation, the field keeps whatever text it already shows.
		if (employee.getOrganisation() != null)
		{
			etEditEmploymentOrganisation.setText(employee.getOrganisation().getCommonName());
		}
		etEditEmploymentFunction.setText(employee.getJobTitle());
		textWatcherEnabled = true;
		
	}

	private void setDeleted(boolean isDeleted)
	{
		this.isDeleted = isDeleted;
	}

	protected class OnDeleteEmployment implements OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// With no employee there is nothing to remove, so the form is hidden at once without a
			// dialog, and isDeleted stays false.
			if (employee == null)
			{
				self.setVisibility(View.GONE);
				return;
			}
			String message = activity.getResources().getText(R.string.remove_employment).toString();
			new DialogOKCancel(EmploymentView.this, activity, message);
		}
	}
}
