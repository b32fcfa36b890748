/*
 * Edits one Person in a form backed by an HTTP interface. On start it fills the form directly for
 * a newly created person, or first re-reads the person from the server, then copies names, spinner
 * choices and child views for delivery addresses, telecom addresses and employments. Text and
 * spinner listeners set the static dirty flag on MainActivity; Save copies the form back into the
 * person, writes it, then re-reads it to refresh the form. The person is encoded as a string into
 * the saved Bundle and decoded again when views or the activity are recreated.
 */
package nl.ixrivik.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import nl.ixrivik.android.adapter.ArrayAdapterPersonTitle;
import nl.ixrivik.android.http.HTTPObjectReader;
import nl.ixrivik.android.http.HTTPObjectReaderCallback;
import nl.ixrivik.android.http.HTTPObjectWriter;
import nl.ixrivik.android.http.HTTPObjectWriterCallback;
import nl.ixrivik.android.interfaces.CollectionItemChangedListener;
import nl.ixrivik.android.interfaces.TriggerFragmentInterface;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.android.views.DeliveryAddressView;
import nl.ixrivik.android.views.EmploymentView;
import nl.ixrivik.android.views.MyGender;
import nl.ixrivik.android.views.MyLanguage;
import nl.ixrivik.android.views.MyPersonTitle;
import nl.ixrivik.android.views.TelecomAddressView;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.Addressable;
import nl.ixrivik.httpif.model.DeliveryAddress;
import nl.ixrivik.httpif.model.Employee;
import nl.ixrivik.httpif.model.Language;
import nl.ixrivik.httpif.model.Person;
import nl.ixrivik.httpif.model.TelecomAddress;
import nl.ixrivik.httpif.model.IxrivikObject;
import nl.ixrivik.httpif.model.IxrivikObjectType;

/**
 * Also acts as the listener passed to each child item view and as the reader callback for the
 * initial load.
 */
public class EditPersonFragment extends Fragment implements CollectionItemChangedListener, HTTPObjectReaderCallback
{
	private final static String TAG = "Ixrivik: " + EditPersonFragment.class.getSimpleName();

	/**
	 * Host activity, cast in onAttach; Cancel uses it to pop this fragment.
	 */
	protected TriggerFragmentInterface	listener;

	/**
	 * Object being edited; replaced by every successful read and by a decoded copy from the saved
	 * Bundle.
	 */
	private Person						person;
	private Addressable					unknownAddressable;
	/**
	 * These three lists mirror the child item views; new items go in at index 0 and viewToPerson
	 * reads them back in list order.
	 */
	private List<DeliveryAddressView>	alDeliveryAddressView;
	private List<TelecomAddressView>	alTelecomAddressView;
	private List<EmploymentView>		alEmploymentView;

	/**
	 * Loaded in onAttach and used as spinner data; a row index must equal the matching enum
	 * ordinal in both directions.
	 */
	private MyGender					genders[];
	private MyLanguage					languages[];

	private ScrollView					svEditPerson;
	private Spinner						spEditPersonTitle;
	private Spinner						spEditPersonGender;
	private Spinner						spEditPersonLanguage;
	private EditText					etEditPersonFirstName;
	private EditText					etEditPersonInitials;
	private EditText					etEditPersonNamePrefix;
	private EditText					etEditPersonLastName;
	private EditText					etEditPersonNameSuffix;
	private Button						btEditPersonCancel;
	private Button						btEditPersonSave;

	private ImageButton					ibEditPersonAddDeliveryAddress;
	private ImageButton					ibEditPersonAddTelecomAddress;
	private ImageButton					ibEditPersonAddEmployment;

	private LinearLayout				llContainerPersonDeliveryAddresses;
	private LinearLayout				llContainerPersonTelecomAddresses;
	private LinearLayout				llContainerPersonEmployments;

	/**
	 * Set the Person.
	 *
	 * @param person
	 */
	public void setPerson(Person person)
	{
		// Only stores the reference; the form is filled later in onActivityCreated.
		this.person = person;
	}

	/**
	 * Set the unknown addressable.
	 *
	 * @param unknownAddressable
	 */
	public void setUnknownAddressable(Addressable unknownAddressable)
	{
		this.unknownAddressable = unknownAddressable;
	}

	/**
	 * New instance.
	 *
	 * @param person
	 * @param unknownAddressable
	 * @return
	 */
	public static final EditPersonFragment newInstance(Person person, Addressable unknownAddressable)
	{
		StaticUtil.TRACE_D(TAG, "newInstance()");

		// Plain setters instead of fragment arguments, so after recreation the person comes only
		// from the saved Bundle.
		EditPersonFragment myFragment = new EditPersonFragment();
		myFragment.setPerson(person);
		myFragment.setUnknownAddressable(unknownAddressable);

		return myFragment;
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// Only an Activity host is taken; the cast throws ClassCastException if it does not
		// implement TriggerFragmentInterface.
		if (context instanceof Activity) {
			listener = (TriggerFragmentInterface) context;
			genders = MyGender.get(context);
			languages = MyLanguage.get(context);
		}
	}

	// deprecated, replaced by onAttach(Context context)
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Same setup as onAttach(Context); running both just repeats the same assignments.
		listener = (TriggerFragmentInterface) activity;
		genders = MyGender.get(activity);
		languages = MyLanguage.get(activity);
	}

	/**
	 * Called to create the content view for this Fragment. If you return a View
	 * from here, you will later be called in onDestroyView() when the view is
	 * being released.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.edit_person, container, false);
		// Decodes the saved person before any widget listener can read it.
		restoreArgumentsFromBundle(savedInstanceState);

		svEditPerson = (ScrollView) rootView.findViewById(R.id.svEditPerson);

		// Make sure the Views don't get focus directly
		svEditPerson.setDescendantFocusability(ScrollView.FOCUS_BEFORE_DESCENDANTS);
		// With FOCUS_BEFORE_DESCENDANTS the scroll view takes focus itself, so no text field gets
		// focus and the keyboard as the form opens.
		svEditPerson.setFocusable(true);
		svEditPerson.setFocusableInTouchMode(true);
		svEditPerson.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				v.performClick();
				// Tapping outside a field pulls focus back to the scroll view; returning false
				// lets the scroll view still handle the touch and scroll.
				v.requestFocusFromTouch();

				return false;
			}
		});

		// EditText
		etEditPersonFirstName = (EditText) rootView.findViewById(R.id.etEditPersonFirstName);
		// All five name fields share the one watcher, so any edit in them marks the person
		// changed.
		etEditPersonFirstName.addTextChangedListener(watch);
		etEditPersonInitials = (EditText) rootView.findViewById(R.id.etEditPersonInitials);
		etEditPersonInitials.addTextChangedListener(watch);
		etEditPersonNamePrefix = (EditText) rootView.findViewById(R.id.etEditPersonNamePrefix);
		etEditPersonNamePrefix.addTextChangedListener(watch);
		etEditPersonLastName = (EditText) rootView.findViewById(R.id.etEditPersonLastName);
		etEditPersonLastName.addTextChangedListener(watch);
		etEditPersonNameSuffix = (EditText) rootView.findViewById(R.id.etEditPersonNameSuffix);
		etEditPersonNameSuffix.addTextChangedListener(watch);

		// Spinners
		spEditPersonGender = (Spinner) rootView.findViewById(R.id.spEditPersonGender);
		// Each spinner gets its own listener, but the ignore-first state is kept in the spinner's
		// tag, not in the listener.
		spEditPersonGender.setOnItemSelectedListener(new OnSpinnerChanged());
		spEditPersonTitle = (Spinner) rootView.findViewById(R.id.spEditPersonTitle);
		spEditPersonTitle.setOnItemSelectedListener(new OnSpinnerChanged());
		spEditPersonLanguage = (Spinner) rootView.findViewById(R.id.spEditPersonLanguage);
		spEditPersonLanguage.setOnItemSelectedListener(new OnSpinnerChanged());

		// Buttons
		btEditPersonCancel = (Button) rootView.findViewById(R.id.btEditPersonCancel);
		btEditPersonCancel.setOnClickListener(new OnCancelClicked());

		btEditPersonSave = (Button) rootView.findViewById(R.id.btEditPersonSave);
		btEditPersonSave.setOnClickListener(new OnSaveClicked());

		ibEditPersonAddDeliveryAddress = (ImageButton) rootView.findViewById(R.id.ibEditPersonAddDeliveryAddress);
		ibEditPersonAddDeliveryAddress.setOnClickListener(new OnAddDeliveryAddress());

		ibEditPersonAddTelecomAddress = (ImageButton) rootView.findViewById(R.id.ibEditPersonAddTelecomAddress);
		ibEditPersonAddTelecomAddress.setOnClickListener(new OnAddTelecomAddress());

		ibEditPersonAddEmployment = (ImageButton) rootView.findViewById(R.id.ibEditPersonAddEmployment);
		ibEditPersonAddEmployment.setOnClickListener(new OnAddEmployment());

		llContainerPersonDeliveryAddresses = (LinearLayout) rootView.findViewById(R.id.llContainerPersonDeliveryAddresses);
		llContainerPersonTelecomAddresses = (LinearLayout) rootView.findViewById(R.id.llContainerPersonTelecomAddresses);
		llContainerPersonEmployments = (LinearLayout) rootView.findViewById(R.id.llContainerPersonEmployments);

		// Sets every spinner tag to false before any selection event; onItemSelected casts the tag
		// to boolean, so a spinner without this tag would fail on a null unbox.
		disableSpinners();

		return rootView;
	}

	/**
	 * Activity and its widget hierarchy and others are instantiated.
	 *
	 * @param savedInstanceState
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// Keeps this instance, and so its fields, when the activity is recreated.
		setRetainInstance(true);
		super.onActivityCreated(savedInstanceState);
		restoreArgumentsFromBundle(savedInstanceState);

		// The lists are built here, so personToView and the add buttons work only after this
		// method has run.
		alDeliveryAddressView = new ArrayList<>();
		alTelecomAddressView = new ArrayList<>();
		alEmploymentView = new ArrayList<>();

		// Without HTTP the form is left empty: personToView is never called.
		if (!MainActivity.httpAvailable())
			return;

		// A created person does not exist on the server yet, so it is shown as is and marked dirty
		// to let Save write it.
		if (person.getChangeType().equals(IxrivikObject.ChangeType.Created))
		{
			setDirty();
			personToView();
		}
		else
		{
			// Read it to ensure that we have the latest version
			new HTTPObjectReader(getActivity(), this).run(IxrivikObjectType.Person.name(), person.getOid());
		}
	}

	/**
	 * An object has been retrieved from the HTTP interface.
	 */
	@Override
	public void objectRetrieved(IxrivikObject ixrivikObject)
	{
		// The read finishes asynchronously; if the fragment was detached meanwhile the result is
		// dropped.
		if (!isAdded())
			return;

		// A null result leaves the form and the dirty flag unchanged.
		if (ixrivikObject != null)
		{
			person = (Person) ixrivikObject;
			personToView();

			// Must come after personToView: filling the fields fires the text watcher, which marks
			// the person Modified and dirty, and these two lines undo that.
			clearDirty();
			person.setChangeType(IxrivikObject.ChangeType.Unmodified);
		}
	}

	/**
	 * Fill the person into the view.
	 */
	private void personToView()
	{
		// Clears lists and containers first, so calling this again after a save's re-read does not
		// double the child views.
		alDeliveryAddressView.clear();
		alTelecomAddressView.clear();
		alEmploymentView.clear();

		llContainerPersonDeliveryAddresses.removeAllViews();
		llContainerPersonTelecomAddresses.removeAllViews();
		llContainerPersonEmployments.removeAllViews();

		// Re-arms the ignore-first gate, because setting a new adapter makes each spinner report
		// one selection that is not a user change.
		disableSpinners();

		etEditPersonFirstName.setText(person.getGivenName());
		etEditPersonInitials.setText(person.getInitials());
		etEditPersonNamePrefix.setText(person.getNamePrefix());
		etEditPersonLastName.setText(person.getFamilyName());
		etEditPersonNameSuffix.setText(person.getNameSuffix());

		ArrayAdapter<MyGender> genderAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, genders);
		spEditPersonGender.setAdapter(genderAdapter);
		Person.Gender gender = person.getGender();
		// Selection is by ordinal, e.g. a gender with ordinal 1 selects row 1 of genders; a null
		// value keeps the adapter's default row.
		if (gender != null)
			spEditPersonGender.setSelection(gender.ordinal());

		ArrayAdapterPersonTitle adapterPersonTitle = new ArrayAdapterPersonTitle(getActivity(), MyPersonTitle.getPersonTitles());
		spEditPersonTitle.setAdapter(adapterPersonTitle);
		Person.PersonTitle personTitle = person.getTitle();
		if (personTitle != null)
			spEditPersonTitle.setSelection(personTitle.ordinal());

		ArrayAdapter<MyLanguage> languageAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, languages);
		spEditPersonLanguage.setAdapter(languageAdapter);
		Language language = person.getCommunicationLanguage();
		if (language != null)
			spEditPersonLanguage.setSelection(language.ordinal());

		// Delivery addresses
		if (person.getAddresses() != null)
		{
			// One child view per item, each given this fragment as listener and the matching
			// container.
			for (DeliveryAddress deliveryAddress : person.getAddresses())
			{
				DeliveryAddressView deliveryAddressView = new DeliveryAddressView(getActivity(), this, llContainerPersonDeliveryAddresses);
				deliveryAddressView.setDeliveryAddress(deliveryAddress);
				alDeliveryAddressView.add(deliveryAddressView);
			}
		}

		// Telecom addresses
		if (person.getTelecomAddresses() != null)
		{
			for (TelecomAddress telecomAddress : person.getTelecomAddresses())
			{
				TelecomAddressView telecomAddressView = new TelecomAddressView(getActivity(), this, llContainerPersonTelecomAddresses);
				telecomAddressView.setTelecomAddress(telecomAddress);
				alTelecomAddressView.add(telecomAddressView);
			}
		}

		// Employments
		if (person.getEmployments() != null)
		{
			for (Employee employment : person.getEmployments())
			{
				EmploymentView employmentView = new EmploymentView(getActivity(), this, llContainerPersonEmployments);
				employmentView.setEmployment(employment);
				alEmploymentView.add(employmentView);
			}
		}
	}

	private void disableSpinners()
	{
		spEditPersonGender.setTag(false);
		spEditPersonTitle.setTag(false);
		spEditPersonLanguage.setTag(false);
	}

	/**
	 * Fill the view into the person.
	 */
	private void viewToPerson()
	{
		// Reverse of personToView: the row index picks the enum constant, e.g. row 2 becomes
		// Person.Gender.values()[2].
		int position = spEditPersonGender.getSelectedItemPosition();
		if (position != AdapterView.INVALID_POSITION)
			person.setGender(Person.Gender.values()[position]);

		position = spEditPersonLanguage.getSelectedItemPosition();
		if (position != AdapterView.INVALID_POSITION)
			person.setCommunicationLanguage(Language.values()[position]);

		position = spEditPersonTitle.getSelectedItemPosition();
		if (position != AdapterView.INVALID_POSITION)
			person.setTitle(Person.PersonTitle.values()[position]);

		// Empty fields are stored as empty strings, not null.
		person.setFamilyName(etEditPersonLastName.getText().toString());
		person.setGivenName(etEditPersonFirstName.getText().toString());
		person.setInitials(etEditPersonInitials.getText().toString());
		person.setNamePrefix(etEditPersonNamePrefix.getText().toString());
		person.setNameSuffix(etEditPersonNameSuffix.getText().toString());

		// Delivery addresses
		person.getAddresses().clear();

		if (alDeliveryAddressView.size() > 0)
		{
			for (int index = 0; index < alDeliveryAddressView.size(); index++)
			{
				DeliveryAddressView deliveryAddressView = alDeliveryAddressView.get(index);
				DeliveryAddress deliveryAddress = deliveryAddressView.getDeliveryAddress();

				// Make sure we don't sent local just created address that has
				// been marked for deletion
				if (deliveryAddress.getOid() != null || !deliveryAddress.getChangeType().equals(IxrivikObject.ChangeType.Removed))
					person.addAddress(deliveryAddress);
			}
		}

		// Telecom addresses
		person.getTelecomAddresses().clear();

		if (alTelecomAddressView.size() > 0)
		{
			for (int index = 0; index < alTelecomAddressView.size(); index++)
			{
				TelecomAddressView telecomAddressView = alTelecomAddressView.get(index);
				TelecomAddress telecomAddress = telecomAddressView.getTelecomAddress();

				// Make sure we don't sent local just created address that has
				// been marked for deletion
				if (telecomAddress != null)
				{
					// Skipped only when the view is marked deleted and the item is still Created;
					// a deleted item the server knows is sent so it can be removed.
					if (!telecomAddressView.isDeleted() || !telecomAddress.getChangeType().equals(IxrivikObject.ChangeType.Created))
						person.addTelecomAddress(telecomAddress);
				}
			}
		}

		// Employments
		person.getEmployments().clear();

		if (alEmploymentView.size() > 0)
		{
			for (int index = 0; index < alEmploymentView.size(); index++)
			{
				EmploymentView employmentView = alEmploymentView.get(index);
				Employee employee = employmentView.getEmployee();

				// Make sure we don't sent local just created employment that has
				// been marked for deletion
				if (employee != null)
				{
					// Same rule as telecom addresses: a deleted, never-saved employment is left
					// out, a deleted saved one is sent.
					if (!employmentView.isDeleted() || !employee.getChangeType().equals(IxrivikObject.ChangeType.Created))
						person.addEmployment(employee);
				}
			}
		}
	}

	@Override
	public void onDeliveryAddressRemoved(View view)
	{
		// Dropping the view from the list means viewToPerson no longer sends it and the
		// one-address check lets a new one be added.
		alDeliveryAddressView.remove(view);
	}

	@Override
	public void onEmploymentRemoved(View view)
	{
		alEmploymentView.remove(view);
	}

	/**
	 * Save the person to the given Bundle.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Encodes the current person so the form can be rebuilt after the view is destroyed.
		saveArgumentsToBundle(outState);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Save arguments to Bundle.
	 *
	 * @param outState
	 */
	private void saveArgumentsToBundle(Bundle outState)
	{
		if (outState == null)
			return;

		// If encoding fails an empty string is stored, which restoreArgumentsFromBundle treats as
		// nothing saved.
		String foldedPerson = "";
		try {
			foldedPerson = StaticUtil.encodeObject(person);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		outState.putString(IxrivikObjectType.Person.name(), foldedPerson);
	}

	/**
	 * Restore arguments from Bundle.
	 *
	 * @param savedInstanceState
	 */
	private void restoreArgumentsFromBundle(Bundle savedInstanceState)
	{
		if (savedInstanceState == null)
			return;

		String foldedPerson = savedInstanceState.getString(IxrivikObjectType.Person.name());
		// A missing or empty value keeps the person already held in the field.
		if (foldedPerson != null && foldedPerson.length() > 0)
		{
			person = (Person) StaticUtil.decodeObject(foldedPerson);
		}
	}

	/**
	 * Save button clicked.
	 *
	 */
	protected class OnSaveClicked implements View.OnClickListener, HTTPObjectWriterCallback, HTTPObjectReaderCallback
	{
		@Override
		public void onClick(View view)
		{
			// The flag is static on MainActivity, shared with whatever else sets it.
			if (MainActivity.isDirty)
			{
				StaticUtil.vibrate(getActivity());

				// Copies the form into the person before writing; nothing in the person changes
				// until then.
				viewToPerson();

				new HTTPObjectWriter(getActivity(), this).run(person);
			}
			else
				Toast.makeText(getActivity(), R.string.no_changes_to_save, Toast.LENGTH_LONG).show();
		}

		@Override
		public void objectWritten(boolean success)
		{
			// On failure the dirty flag stays set, so Save can be pressed again.
			if (!success)
				return;

			// Cleared even when the fragment is no longer added, since the write did succeed.
			clearDirty();

			if (isAdded())
			{
				String name = IxrivikObjectType.Person.name();
				// Reads the saved person back by oid so the form shows the server's copy; this
				// object is also the read callback.
				new HTTPObjectReader(getActivity(), this).run(name, person.getOid());
				Toast.makeText(getActivity(), R.string.changes_saved, Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * An object has been retrieved from the HTTP interface.
		 */
		@Override
		public void objectRetrieved(IxrivikObject ixrivikObject)
		{
			// Ensure we're still active on the same fragment (using the back -
			// button, the UI may change
			if (!isAdded())
				return;

			if (ixrivikObject != null)
			{
				person = (Person) ixrivikObject;
				personToView();

				// Again cleared after filling, because setText in personToView fires the watcher
				// and sets the flag.
				clearDirty();
			}
		}
	}

	/**
	 * Cancel button clicked.
	 */
	protected class OnCancelClicked implements View.OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			StaticUtil.vibrate(getActivity());

			// Clears the flag before leaving, so the unsaved edits are abandoned rather than left
			// marked as pending.
			clearDirty();
			listener.onPopFragment();

			// Hide keyboard
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			// Any field's window token works here; the first name field is used to close the
			// keyboard.
			imm.hideSoftInputFromWindow(etEditPersonFirstName.getWindowToken(), 0);
		}
	}

	/**
	 * Add employment.
	 *
	 */
	protected class OnAddEmployment implements View.OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			StaticUtil.vibrate(getActivity());

			// Create new EmploymentView
			EmploymentView employmentView = new EmploymentView(getActivity(), EditPersonFragment.this, llContainerPersonEmployments);
			// Index 0 puts the newest employment first in the list used by viewToPerson.
			alEmploymentView.add(0, employmentView);
			setDirty();

			// Delays the scroll by 50 ms so it runs after the new view has been laid out and the
			// bottom includes it.
			svEditPerson.postDelayed(new Runnable() {
				@Override
				public void run()
				{
					svEditPerson.fullScroll(ScrollView.FOCUS_DOWN);
				}
			}, 50);
		}
	}

	/**
	 * Add telecom address.
	 *
	 */
	protected class OnAddTelecomAddress implements View.OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			StaticUtil.vibrate(getActivity());

			// Create new TelecomAddressView
			TelecomAddressView telecomAddressView = new TelecomAddressView(getActivity(), EditPersonFragment.this, llContainerPersonTelecomAddresses);
			// Index 0 keeps newest first, as with employments.
			alTelecomAddressView.add(0, telecomAddressView);

			// Assign default telecom address
			TelecomAddress telecomAddress = new TelecomAddress("", TelecomAddress.TelecomType.Telephone_and_SMS);
			telecomAddressView.setTelecomAddress(telecomAddress);
			setDirty();
		}
	}

	/**
	 * Add delivery address.
	 *
	 */
	protected class OnAddDeliveryAddress implements View.OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			StaticUtil.vibrate(getActivity());

			// Only 1 delivery address is allowed
			if (alDeliveryAddressView.size() > 0)
			{
				String title = getResources().getString(R.string.information);
				String message = getResources().getString(R.string.only_one_address_allowed);
				StaticUtil.showDialog(getActivity(), title, message);
			}
			else
			{
				// Create new DeliveryAddressView
				DeliveryAddressView deliveryAddressView = new DeliveryAddressView(getActivity(), EditPersonFragment.this, llContainerPersonDeliveryAddresses);
				// Unlike the other add buttons, this view sets up its own new address through
				// initNew.
				deliveryAddressView.initNew();
				alDeliveryAddressView.add(0, deliveryAddressView);
				setDirty();
			}
		}
	}

	/**
	 * A spinner selection has changed; the first selection after filling is ignored.
	 *
	 */
	protected class OnSpinnerChanged implements AdapterView.OnItemSelectedListener
	{
		@Override
		public void onNothingSelected(AdapterView<?> parent)
		{
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
		{
			// A false tag marks the first event after filling: it only flips the tag to true, so
			// the next selection counts as a user change.
			boolean allowed = (boolean) parent.getTag();
			if (!allowed)
				parent.setTag(true);
			else if (!person.getChangeType().equals(IxrivikObject.ChangeType.Created))
			{
				person.setChangeType(IxrivikObject.ChangeType.Modified);
				setDirty();
			}
		}
	}

	/**
	 * Person has been changed.
	 */
	TextWatcher	watch	= new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			// Also fires when personToView sets text, which is why every load clears the dirty
			// flag after filling.
			if (!person.getChangeType().equals(IxrivikObject.ChangeType.Created))
			{
				person.setChangeType(IxrivikObject.ChangeType.Modified);
				setDirty();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

		@Override
		public void afterTextChanged(Editable s)
		{
		}
	};

	/**
	 * Part of CollectionItemChangedListener, so child item views can mark the form changed.
	 */
	@Override
	public void setDirty()
	{
		// A static field, so the flag holds across fragment instances and is seen by MainActivity.
		MainActivity.isDirty = true;
	}

	public void clearDirty()
	{
		// Does not reset the person's change type; only the first-load read path does that.
		MainActivity.isDirty = false;
	}
}
