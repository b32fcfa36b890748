/*
 * Lets the user attach an unknown phone number, or a name, to an existing Organisation, Person,
 * employment or X1Object. Each Find button opens a search dialog; picking a result fetches the
 * full object through HTTPObjectReader into the shared fields organisation, person, employee and
 * x1Object. organizeVisibility then shows or hides rows based on which text fields are filled. On
 * OK, PositiveButtonClicked chooses a target from the non-null fields and writes it with
 * HTTPObjectWriter. When the unknown entry has an oid, it also reports that oid against the target
 * through HTTPIdentifyUnknownAddressable, and a successful write closes the dialog and notifies
 * the callback.
 */
package nl.ixrivik.android.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import nl.ixrivik.android.enums.Enums;
import nl.ixrivik.android.http.HTTPIdentifyUnknownAddressable;
import nl.ixrivik.android.http.HTTPIdentifyUnknownAddressableCallback;
import nl.ixrivik.android.http.HTTPObjectReader;
import nl.ixrivik.android.http.HTTPObjectReaderCallback;
import nl.ixrivik.android.http.HTTPObjectWriter;
import nl.ixrivik.android.http.HTTPObjectWriterCallback;
import nl.ixrivik.android.interfaces.CallbackSearchAddressableItem;
import nl.ixrivik.android.interfaces.CallbackUnknownAddressableAdded;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.containers.AddressableInfo;
import nl.ixrivik.httpif.model.Employee;
import nl.ixrivik.httpif.model.Organisation;
import nl.ixrivik.httpif.model.Person;
import nl.ixrivik.httpif.model.TelecomAddress;
import nl.ixrivik.httpif.model.X1Object;
import nl.ixrivik.httpif.model.IxrivikObject;
import nl.ixrivik.httpif.model.IxrivikObjectType;

public class DialogAddUnknownAddressable {

	private final static String TAG = "Ixrivik: " + DialogAddUnknownAddressable.class.getName();

	private Activity activity = null;
	private Resources resources;
	/**
	 * Notified only from objectWritten after a successful write; cancelling never calls it.
	 */
	CallbackUnknownAddressableAdded callback;
	private AlertDialog alertDialog;
	private AddressableInfo unknownAddressableInfo;
	/**
	 * Holds the phone number or, if there is none, the common name. It is shown as the header and
	 * drives computeFilter, and it is added as a TelecomAddress only when StaticUtil.isPhoneNumber
	 * accepts it.
	 */
	private String unknownPhoneNumber = "";

	/**
	 * Full objects, filled asynchronously by the objectRetrieved callbacks and cleared by the Find
	 * and Clear handlers. The positive button picks its write target from which of these are
	 * non-null, not from the text fields.
	 */
	private Organisation organisation;
	private Person person;
	private Employee employee;
	private X1Object x1Object;
	TableRow trOrgansation;
	TableRow trPerson;
	TableRow trEmployment;
	TableRow trObject;
	TextView tvAddressableInfoCommonName;
	TextView tvOrganisationHeader;
	TextView tvPersonHeader;
	TextView tvEmploymentHeader;
	TextView tvObjectHeader;
	TextView tvOrganisation;
	TextView tvPerson;
	EditText etEmployment;
	TextView tvObject;
	TextView tvButtonFindOrganisation;
	TextView tvButtonFindPerson;
	TextView tvButtonFindObject;
	TextView tvButtonClearOrganisation;
	TextView tvButtonClearPerson;
	TextView tvButtonClearObject;
	
	public static final DialogAddUnknownAddressable newInstance(Activity activity, AddressableInfo unknownAddressableInfo, CallbackUnknownAddressableAdded callback) {
		StaticUtil.TRACE_D(TAG, "newInstance()");

		DialogAddUnknownAddressable dialog = new DialogAddUnknownAddressable();
		dialog.init(activity, unknownAddressableInfo, callback);
		return dialog;
	}

	private void init(Activity activity, AddressableInfo unknownAddressableInfo, CallbackUnknownAddressableAdded callback) {
		
		this.activity = activity;
		this.unknownAddressableInfo = unknownAddressableInfo;
		
		resources = activity.getResources();
    	this.callback = callback;
		
		LayoutInflater inflater = activity.getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_add_unknown_addressable, null);
		tvOrganisationHeader = (TextView)view.findViewById(R.id.tvOrganisationHeader);
		trOrgansation = (TableRow)view.findViewById(R.id.trOrgansation);
		tvPersonHeader = (TextView)view.findViewById(R.id.tvPersonHeader);
		trPerson = (TableRow)view.findViewById(R.id.trPerson);
		tvEmploymentHeader = (TextView)view.findViewById(R.id.tvEmploymentHeader);
		// The employment header and row start hidden; organizeVisibility shows them only once both
		// organisation and person text are filled.
		tvEmploymentHeader.setVisibility(View.GONE);
		trEmployment = (TableRow)view.findViewById(R.id.trEmployment);
		trEmployment.setVisibility(View.GONE);
		tvObjectHeader = (TextView)view.findViewById(R.id.tvObjectHeader);
		trObject = (TableRow)view.findViewById(R.id.trObject);
		
        tvAddressableInfoCommonName = (TextView)view.findViewById(R.id.tvAddressableInfoCommonName);
        // A null or empty phone number falls back to the common name, so an entry with phone ""
        // and name "Desk" shows "Desk".
        if ((unknownAddressableInfo.getPhoneNumber() != null) && (unknownAddressableInfo.getPhoneNumber().length() != 0)) {
			unknownPhoneNumber = unknownAddressableInfo.getPhoneNumber();
        } else {
			unknownPhoneNumber = unknownAddressableInfo.getCommonName(); 
        }
        tvAddressableInfoCommonName.setText(unknownPhoneNumber);
        

		tvOrganisation = (TextView)view.findViewById(R.id.tvOrganisation);
		tvButtonFindOrganisation = (TextView)view.findViewById(R.id.tvButtonFindOrganisation);
		tvButtonFindOrganisation.setOnClickListener(new OnFindOrganisationClicked());
		tvButtonClearOrganisation = (TextView)view.findViewById(R.id.tvButtonClearOrganisation);
		tvButtonClearOrganisation.setOnClickListener(new OnClearOrganisationClicked());
		
		tvPerson = (TextView)view.findViewById(R.id.tvPerson);
		tvButtonFindPerson = (TextView)view.findViewById(R.id.tvButtonFindPerson);
		tvButtonFindPerson.setOnClickListener(new OnFindPersonClicked());
		tvButtonClearPerson = (TextView)view.findViewById(R.id.tvButtonClearPerson);
		tvButtonClearPerson.setOnClickListener(new OnClearPersonClicked());
		
		etEmployment = (EditText)view.findViewById(R.id.etEmployment);
		
		tvObject = (TextView)view.findViewById(R.id.tvObject);
		tvButtonFindObject = (TextView)view.findViewById(R.id.tvButtonFindObject);
		tvButtonFindObject.setOnClickListener(new OnFindObjectClicked());
		tvButtonClearObject = (TextView)view.findViewById(R.id.tvButtonClearObject);
		tvButtonClearObject.setOnClickListener(new OnClearObjectClicked());

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(R.drawable.ic_list_unknown_addressable);
		builder.setView(view);
		// Null listeners here; the real handlers are attached in OnShowDialogListener, because
		// AlertDialog's own button handling dismisses after every click, which would close the
		// dialog even when a validation warning is shown.
		builder.setPositiveButton(resources.getText(R.string.ok).toString(), null);
		builder.setNegativeButton(resources.getText(R.string.cancel).toString(), null);
    	alertDialog = builder.create();

		// -----------------------------------------------------------------
		// Do not show the title that is provided by default
		// -----------------------------------------------------------------
		
    	alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 

		// -----------------------------------------------------------------
		// Overrule existing callbacks
		// -----------------------------------------------------------------
        
		alertDialog.setOnShowListener(new OnShowDialogListener());
		
	}

	public void show() {
		alertDialog.show();
	}

    /**
     * Returns "" instead of failing when the info or its addressable is null.
     */
    private String extractName(AddressableInfo addressableInfo) {
    	if(addressableInfo == null) return "";
    	if(addressableInfo.getAddressable() == null) return "";
		return addressableInfo.getAddressable().getCommonName();
    }
    
    /**
     * Rules kept: the object row shows only when organisation, person and employment text are all
     * empty. The employment row shows only when both organisation and person have text. The
     * organisation and person rows hide whenever object text is present. For example, organisation
     * "A" with an empty person hides the object and employment rows and keeps organisation and
     * person visible.
     */
    private void organizeVisibility() {
    	
    	if(tvOrganisation.getText().length() == 0 && tvPerson.getText().length() == 0 && etEmployment.getText().length() == 0) {
			tvObjectHeader.setVisibility(View.VISIBLE);
			trObject.setVisibility(View.VISIBLE);
    	} else {
			tvObjectHeader.setVisibility(View.GONE);
			trObject.setVisibility(View.GONE);
    	}

    	if(tvOrganisation.getText().length() == 0 || tvPerson.getText().length() == 0) {
			tvEmploymentHeader.setVisibility(View.GONE);
			trEmployment.setVisibility(View.GONE);
    	}  

    	if(tvOrganisation.getText().length() > 0 && tvPerson.getText().length() > 0) {
			tvEmploymentHeader.setVisibility(View.VISIBLE);
			trEmployment.setVisibility(View.VISIBLE);
    	}  

    	if(tvObject.getText().length() == 0) {
			tvOrganisationHeader.setVisibility(View.VISIBLE);
			trOrgansation.setVisibility(View.VISIBLE);
			tvPersonHeader.setVisibility(View.VISIBLE);
			trPerson.setVisibility(View.VISIBLE);
    	} else {
			tvOrganisationHeader.setVisibility(View.GONE);
			trOrgansation.setVisibility(View.GONE);
			tvPersonHeader.setVisibility(View.GONE);
			trPerson.setVisibility(View.GONE);
    	}

    }

    /**
     * For a phone number the search starts unfiltered; for a name, the unknown entry's common name
     * prefills the search, or "" when it has no addressable.
     */
    private String computeFilter() {
    	
    	if(StaticUtil.isPhoneNumber(unknownPhoneNumber)) // Filter only on name
    		return ""; 
    	
    	if(unknownAddressableInfo.getAddressable() != null)
    		return unknownAddressableInfo.getAddressable().getCommonName();
    	return "";
    	
    }
   
    /**
     * Each Find handler is the click listener, the search-result callback and the reader callback
     * at once, so one instance carries the flow from button press to fetched object.
     */
    private class OnFindOrganisationClicked implements View.OnClickListener, CallbackSearchAddressableItem, HTTPObjectReaderCallback {
    	public void onClick(View v) {   
    		DialogSearchAddressableInfo.newInstance(
    				activity,
    				this, 
    				resources.getString(R.string.search_organisation), 
    				computeFilter(),
    				IxrivikObjectType.Organisation.name(),
    				Enums.MY_FLAGS.newChoiceInListOn).show();
    	}
    	/**
    	 * A new organisation invalidates any employee, object and job title, so those are reset
    	 * while the chosen person is kept. The organisation field keeps its previous value until
    	 * objectRetrieved replaces it.
    	 */
    	public void onAddressableInfoSelected(AddressableInfo addressableInfo) { 
    		employee = null;
    		x1Object = null;
    		etEmployment.setText("");
    		String oid = addressableInfo.getAddressable().getOid();
    		tvOrganisation.setText(extractName(addressableInfo));
        	organizeVisibility();
        	new HTTPObjectReader(activity, this).run(IxrivikObjectType.Organisation.name(), oid);
       		
    	}
    	public void objectRetrieved(IxrivikObject ixrivikObject) {
    		organisation = (Organisation)ixrivikObject;
    	}
    }
    
    private class OnFindPersonClicked implements View.OnClickListener, CallbackSearchAddressableItem, HTTPObjectReaderCallback {
    	public void onClick(View v) {   
    		DialogSearchAddressableInfo.newInstance(
    				activity,
    				this, 
    				resources.getString(R.string.search_person), 
    				computeFilter(),
    				IxrivikObjectType.Person.name(),
    				Enums.MY_FLAGS.newChoiceInListOn).show();
    	}
    	/**
    	 * Everything is reset, including the organisation text, because the person's employment
    	 * loaded in objectRetrieved supplies the organisation. organizeVisibility runs there,
    	 * after the fetch, not here.
    	 */
    	public void onAddressableInfoSelected(AddressableInfo addressableInfo) { 
    		person = null;
    		organisation = null;
    		x1Object = null;
    		employee = null;
    		tvPerson.setText(extractName(addressableInfo));
    		tvOrganisation.setText("");
    		String oid = addressableInfo.getAddressable().getOid();
        	new HTTPObjectReader(activity, this).run(IxrivikObjectType.Person.name(), oid);
    	}
    	public void objectRetrieved(IxrivikObject ixrivikObject) {
    		person = (Person)ixrivikObject;
    		etEmployment.setText("");
    		List<Employee> employments = person.getEmployments();
    		// Takes the first employment that has an organisation and fills job title,
    		// organisation name and the organisation field from it. With employments [A without
    		// organisation, B with organisation O], employee becomes B and organisation O. If none
    		// has an organisation, employee is left as the last entry looked at while organisation
    		// stays null.
    		for(int i=0; i<employments.size(); i++) {
    			employee = employments.get(i);
    			if(employee.getOrganisation() == null) continue;
        		etEmployment.setText(employee.getJobTitle());
        		tvOrganisation.setText(employee.getOrganisation().getCommonName());
    			organisation = employee.getOrganisation(); 
       			break;
    		}
    		organizeVisibility();
    	}
    }

    private class OnFindObjectClicked implements View.OnClickListener, CallbackSearchAddressableItem, HTTPObjectReaderCallback {
    	public void onClick(View v) {   
    		DialogSearchAddressableInfo.newInstance(
    				activity,
    				this, 
    				resources.getString(R.string.search_object), 
    				computeFilter(),
    				IxrivikObjectType.X1Object.name(),
    				Enums.MY_FLAGS.newChoiceInListOn).show();
    	}
    	/**
    	 * Choosing an object clears all four fields. The person and organisation texts stay, but
    	 * their rows hide because tvObject now has text.
    	 */
    	public void onAddressableInfoSelected(AddressableInfo addressableInfo) { 
    		person = null;
    		organisation = null;
    		employee = null;
    		x1Object = null;
    		String oid = addressableInfo.getAddressable().getOid();
    		tvObject.setText(extractName(addressableInfo));
        	organizeVisibility();
        	new HTTPObjectReader(activity, this).run(IxrivikObjectType.X1Object.name(), oid);
    	}
    	public void objectRetrieved(IxrivikObject ixrivikObject) {
    		x1Object = (X1Object)ixrivikObject;
    	}
    }

    /**
     * Employee is cleared with the organisation because an employment belongs to that
     * organisation.
     */
    private class OnClearOrganisationClicked implements View.OnClickListener {
    	public void onClick(View v) {  
    		employee = null;
    		organisation = null;
    		tvOrganisation.setText("");
        	organizeVisibility();
    	}
    }

    private class OnClearPersonClicked implements View.OnClickListener {
    	public void onClick(View v) {
    		employee = null;
    		person = null;
    		tvPerson.setText("");
        	organizeVisibility();
    	}
    }

    private class OnClearObjectClicked implements View.OnClickListener {
    	public void onClick(View v) {
    		x1Object = null;
    		tvObject.setText("");
        	organizeVisibility();
    	}
    }

    /**
     * The dialog's buttons exist only once it is shown, so they are fetched here. Replacing their
     * click listeners overrides the default dismissal, so a warning toast leaves the dialog open.
     */
    private class OnShowDialogListener implements DialogInterface.OnShowListener {
        public void onShow(DialogInterface dialog) {
            Button positiveButton = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
            Button negativeButton = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
            positiveButton.setOnClickListener(new PositiveButtonClicked());
            negativeButton.setOnClickListener(new NegativeButtonClicked());
        }
    }

    private class PositiveButtonClicked implements View.OnClickListener, HTTPObjectWriterCallback, HTTPIdentifyUnknownAddressableCallback {

    	public void onClick(View v) {    	
    		
    		// Oid of the unknown entry, or null when it has no addressable; only a non-empty oid
    		// triggers the identify request.
    		String idToReplace = (unknownAddressableInfo.getAddressable() != null) ? unknownAddressableInfo.getAddressable().getOid() : null;
    		TelecomAddress telecomAddress = new TelecomAddress(unknownPhoneNumber, TelecomAddress.TelecomType.Telephone_and_SMS);
    		
    		// Checked in order: object first, then person alone, then organisation alone, then
    		// both. If person and organisation are set with no employee and an empty job title,
    		// the user gets a warning and nothing is written.
    		if(x1Object != null) { // Add phonenumber to X1Object
    			
    			if(StaticUtil.isPhoneNumber(unknownPhoneNumber))
    				x1Object.addTelecomAddress(telecomAddress);
    			x1Object.setChangeType(IxrivikObject.ChangeType.Modified);
    			new HTTPObjectWriter(activity, this).run(x1Object);
    			if((idToReplace != null) && (idToReplace.length() > 0))
    				new HTTPIdentifyUnknownAddressable(activity, this).run(idToReplace, x1Object.getOid());
    			
    		} else 
    		if(person != null && organisation == null) { // Add phonenumber to Person
    			
    			if(StaticUtil.isPhoneNumber(unknownPhoneNumber))
    				person.addTelecomAddress(telecomAddress);
    			person.setChangeType(IxrivikObject.ChangeType.Modified);
    			new HTTPObjectWriter(activity, this).run(person);
    			if((idToReplace != null) && (idToReplace.length() > 0))
    				new HTTPIdentifyUnknownAddressable(activity, this).run(idToReplace, person.getOid());
    			
    		} else 
    		if(person == null && organisation != null) { // Add phonenumber to Organisation
    			
    			if(StaticUtil.isPhoneNumber(unknownPhoneNumber))
    				organisation.addTelecomAddress(telecomAddress);
    			organisation.setChangeType(IxrivikObject.ChangeType.Modified);
    			new HTTPObjectWriter(activity, this).run(organisation);
    			if((idToReplace != null) && (idToReplace.length() > 0))
    				new HTTPIdentifyUnknownAddressable(activity, this).run(idToReplace, organisation.getOid());
    			
    		} else 
    		if(person != null && organisation != null) { // Employee

    			// An employee taken from the person's employments gets the address. The person is
    			// written, since the employment travels inside it.
    			if(employee != null) {
        			if(StaticUtil.isPhoneNumber(unknownPhoneNumber))
        				employee.addTelecomAddresses(telecomAddress);
    	    		employee.setChangeType(IxrivikObject.ChangeType.Modified);
        			person.setChangeType(IxrivikObject.ChangeType.Modified);
        			new HTTPObjectWriter(activity, this).run(person);
        			if((idToReplace != null) && (idToReplace.length() > 0))
        				new HTTPIdentifyUnknownAddressable(activity, this).run(idToReplace, person.getOid());
    			} else {
        			// A new employment needs a job title; returning here keeps the dialog open for
        			// input.
        			if(etEmployment.getText().length() == 0) {
            			String warning = resources.getText(R.string.please_enter_function).toString();
            			Toast.makeText(activity, warning, Toast.LENGTH_LONG).show();
            			return;
        			}
        			
        			// The new employment is built from the chosen organisation and the typed
        			// title, then added to the person, which is what gets written.
        			employee = new Employee(organisation);
        			employee.setJobTitle(etEmployment.getText().toString());
        			if(StaticUtil.isPhoneNumber(unknownPhoneNumber))
        				employee.addTelecomAddresses(telecomAddress);
        			person.addEmployment(employee);
        			person.setChangeType(IxrivikObject.ChangeType.Modified);
        			new HTTPObjectWriter(activity, this).run(person);
        			if((idToReplace != null) && (idToReplace.length() > 0))
        				new HTTPIdentifyUnknownAddressable(activity, this).run(idToReplace, person.getOid());
    			}
    			
    		} else {
    			// Nothing chosen, so nothing is written and the dialog stays open.
    			String warning = resources.getText(R.string.please_enter_field_values).toString();
    			Toast.makeText(activity, warning, Toast.LENGTH_LONG).show();
    		}
    		
    	}
    	
		/**
		 * Each successful write dismisses and notifies the caller; a failed write leaves the dialog open.
		 */
		public void objectWritten(boolean result) {
			// A failed write returns without dismissing, so the user can retry from the same
			// state.
			if(!result) return;
			String info = resources.getText(R.string.added_to_addressbook).toString();
			Toast.makeText(activity, info, Toast.LENGTH_LONG).show();
            alertDialog.dismiss();
            callback.unknownAddressableAdded();
		}
		public void unknownAddressableIdentified(boolean result) {
			// Dismissal and callback are done in objectWritten
		}
    }
    
    private class NegativeButtonClicked implements View.OnClickListener {
    	public void onClick(View v) {
            // Closes without writing or notifying the callback.
            alertDialog.dismiss();
         }
    }
    
}
