/*
 * Drives a reusable header for one addressable entry, such as a person, an organisation or another
 * object, showing its avatar, name, sub-label and a row of six action buttons. The constructor
 * finds the views, dims every button and marks the button for the current screen's action. One of
 * the set methods then stores the entry, raises the buttons that apply to it and draws the shared
 * avatar and label. Clicks are routed by the stored entry's object type to the matching callback
 * on the activity, which must implement TriggerFragmentInterface.
 */
package nl.ixrivik.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import nl.ixrivik.android.adapter.ListIconUtil;
import nl.ixrivik.android.interfaces.TriggerFragmentInterface;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.Addressable;
import nl.ixrivik.httpif.model.Employee;
import nl.ixrivik.httpif.model.Organisation;
import nl.ixrivik.httpif.model.Person;
import nl.ixrivik.httpif.model.X1Object;
import nl.ixrivik.httpif.model.IxrivikObjectType;

public class IxrivikIncludeAddressable {

	private TriggerFragmentInterface listener;

	private Fragment parent;

	private View view;

	/**
	 * The action of the screen this header sits on. It only decides which button gets the rounded
	 * highlight.
	 */
	private ACTION action;

	private TextView tvLabel;

	private TextView tvSubLabel;

	private ImageView ivShowCommunication;

	private ImageView ivShowAddressBook;

	private ImageView ivShowCalls;

	private ImageView ivShowChat;

	private ImageView ivShowDetails;

	// If unknown we can only get objects from HttpIf. E.g. mobile number.
	private Addressable addressable;

	/**
	 * One value per action button. OnIconClickedListener maps each value to a callback that
	 * depends on the entry's type.
	 */
	public enum ACTION {
		communication,
		addressBook,
		calls,
		sms,
		chat,
		details;
	}

	public IxrivikIncludeAddressable(Activity activity, Fragment parent, View v, ACTION action) {
		listener = (TriggerFragmentInterface) activity;
		this.parent = parent;
		view = v;
		this.action = action;
		// initViews must run before highlight, because highlight sets backgrounds on the views
		// that initViews finds.
		initViews(activity);
		highlight(action);
	}

	private void initViews(Activity activity) {
		ivIncludeAddressableIcon = (ImageView) view.findViewById(R.id.ivIncludeAddressableIcon);
		tvLabel = (TextView) view.findViewById(R.id.tvLabel);
		tvSubLabel = (TextView) view.findViewById(R.id.tvSubLabel);
		ivShowCommunication = (ImageView) view.findViewById(R.id.ivShowCommunication);
		ivShowCommunication.setOnClickListener(new OnIconClickedListener(ACTION.communication));
		ivShowAddressBook = (ImageView) view.findViewById(R.id.ivShowAddressBook);
		ivShowAddressBook.setOnClickListener(new OnIconClickedListener(ACTION.addressBook));
		ivShowCalls = (ImageView) view.findViewById(R.id.ivShowCalls);
		ivShowCalls.setOnClickListener(new OnIconClickedListener(ACTION.calls));
		ivShowSMS = (ImageView) view.findViewById(R.id.ivShowSMS);
		// The two literals differ, so the else branch runs and the SMS button always gets its
		// listener.
		if ("ixrivik".equals("orbit")) {
			ivShowSMS.setVisibility(View.GONE);
		}
		else {
			ivShowSMS.setOnClickListener(new OnIconClickedListener(ACTION.sms));
		}
		ivShowChat = (ImageView) view.findViewById(R.id.ivShowChat);
		ivShowChat.setOnClickListener(new OnIconClickedListener(ACTION.chat));
		ivShowDetails = (ImageView) view.findViewById(R.id.ivShowDetails);
		ivShowDetails.setOnClickListener(new OnIconClickedListener(ACTION.details));
		// Every button starts dimmed at alpha 100 of 255. The set methods raise the buttons that
		// apply to full opacity, 255.
		ivShowCommunication.setImageAlpha(100);
		ivShowAddressBook.setImageAlpha(100);
		ivShowCalls.setImageAlpha(100);
		ivShowSMS.setImageAlpha(100);
		ivShowChat.setImageAlpha(100);
		ivShowDetails.setImageAlpha(100);
	}

	private ImageView ivIncludeAddressableIcon;

	private ImageView ivShowSMS;

	/**
	 * Each set method assigns only its own typed field. The click listener reads the field that
	 * matches the object type of addressable.
	 */
	private X1Object x1Object;

	private Organisation organisation;

	/**
	 * Stays false unless setX1Object passes true. initCommonPart passes it to the avatar lookup
	 * for every entry type.
	 */
	private boolean isX1ObjectChattable;

	private Organisation personOrganisation;

	private Person person;

	private boolean isPersonChattable = true;

	/**
	 * Only the first employment is used. If it has an organisation, the sub-label reads "name :
	 * job title", for example "Foo : Buyer", and becomes a link to that organisation. Chat is made
	 * invisible (the view still takes up space) when the person's oid matches the logged-in
	 * user's. Returns the avatar from initCommonPart.
	 */
	public Bitmap setPerson(Activity activity, Person person) {
		this.person = person;
		this.addressable = person;
		List<Employee> employees = this.person.getEmployments();
		if (employees != null && employees.size() > 0) {
			Employee employee = employees.get(0);
			if (employee != null) {
				personOrganisation = employee.getOrganisation();
				if (personOrganisation != null) {
					String text = personOrganisation.getCommonName() + " : " + employee.getJobTitle();
					tvSubLabel.setText(text);
					tvSubLabel.setBackgroundResource(R.drawable.rounded_ll_background_xelionblauw);
					tvSubLabel.setOnClickListener(new OnOrganisationClicked());
				}
			}
		}
		// No chat to self and other restrictions.
		ivShowCommunication.setImageAlpha(255);
		ivShowAddressBook.setImageAlpha(255);
		ivShowCalls.setImageAlpha(255);
		ivShowSMS.setImageAlpha(255);
		if (addressable.getOid() != null && addressable.getOid().equals(MainActivity.xis.getPersonOid())) {
			ivShowChat.setVisibility(View.INVISIBLE);
		} else {
			ivShowChat.setImageAlpha(255);
		}
		ivShowDetails.setImageAlpha(255);
		return initCommonPart();
	}

	/**
	 * Chat stays dimmed for an organisation, and the click handler has no chat case for this type.
	 * The field of business becomes the sub-label.
	 */
	public Bitmap setOrganisation(Activity activity, Organisation organisation) {
		this.organisation = organisation;
		this.addressable = organisation;
		ivShowCommunication.setImageAlpha(255);
		ivShowAddressBook.setImageAlpha(255);
		ivShowCalls.setImageAlpha(255);
		ivShowSMS.setImageAlpha(255);
		ivShowDetails.setImageAlpha(255);
		tvSubLabel.setText(organisation.getFieldOfBusiness());
		return initCommonPart();
	}

	// This can be a person or organisation. But chat....
	public Bitmap setX1Object(X1Object x1Object, boolean isChattable) {
		// Only calls and details are raised, plus chat with the group-chat sub-label when
		// isChattable is true. The other three buttons stay dimmed and have no case in the click
		// handler for this type.
		this.x1Object = x1Object;
		this.addressable = x1Object;
		this.isX1ObjectChattable = isChattable;
		ivShowCalls.setImageAlpha(255);
		ivShowDetails.setImageAlpha(255);
		if (isChattable) {
			ivShowChat.setImageAlpha(255);
			tvSubLabel.setText(R.string.group_chat);
		}
		return initCommonPart();
	}

	/**
	 * Set the unknown addressable. e.g. a mobile number.
	 * 
	 * @param object
	 */
	public void setUnknownAddressable(Addressable object) {
		// Stores the entry but skips initCommonPart and leaves every button dimmed. The label and
		// icon come from resources, not from the object.
		this.addressable = object;
		String addressableNotFond = parent.getResources().getText(R.string.unknown_addressable).toString();
		tvLabel.setText(addressableNotFond);
		// Set the icon to unknown.
		ivIncludeAddressableIcon.setImageResource(R.drawable.ic_list_person);
	}

	/**
	 * Looks up the avatar by icon id when the entry has one (flag true), otherwise by oid (flag
	 * false). The bitmap is shown in the header and also returned to the caller of the set method.
	 */
	private Bitmap initCommonPart() {
		Bitmap bitmap;
		if (addressable.getIconId() == null) {
			bitmap = ListIconUtil.getAvatar((Context) listener, addressable.getObjectType().name(), addressable.getOid(), addressable.getCommonName(), false, isX1ObjectChattable);
		} else {
			bitmap = ListIconUtil.getAvatar((Context) listener, addressable.getObjectType().name(), addressable.getIconId(), addressable.getCommonName(), true, isX1ObjectChattable);
		}
		ivIncludeAddressableIcon.setImageBitmap(bitmap);
		tvLabel.setText(addressable.getCommonName());
		return bitmap;
	}

	/**
	 * Each button has its own instance. A click always vibrates, then does nothing until a set
	 * method has stored an entry.
	 */
	private class OnIconClickedListener implements View.OnClickListener {

		ACTION action;

		public OnIconClickedListener(ACTION action) {
			this.action = action;
		}

		@Override
		public void onClick(View view) {
			StaticUtil.vibrate((Activity) listener);
			if (addressable == null) {
				return;
			}
			// Branches on the stored entry's object type, not on which set method ran, and uses
			// the typed field for that type.
			if (addressable.getObjectType().equals(IxrivikObjectType.Person)) {
				switch (action) {
					case communication:
						listener.onShowPersonCommunication(person.getOid());
						break;
					case addressBook:
						listener.onShowPerson(person.getOid());
						break;
					case calls:
						listener.onShowPersonTelecomAddresses(person.getOid());
						break;
					case sms:
						listener.onComposeSMS(person);
						break;
					case chat:
						if (isPersonChattable) {
							listener.onOpenChat(person);
						}
						break;
					case details:
						listener.onEditPersonClicked(person, null);
						break;
					default:
						// error can never happen.
						break;
				}
			} else if (addressable.getObjectType().equals(IxrivikObjectType.Organisation)) {
				switch (action) {
					case communication:
						listener.onShowOrganisationCommunication(organisation.getOid());
						break;
					case addressBook:
						listener.onShowOrganisation(organisation.getOid());
						break;
					case calls:
						listener.onShowOrganisationTelecomAddresses(organisation.getOid());
						break;
					case sms:
						listener.onComposeSMS(organisation);
						break;
					case details:
						listener.onEditOrganisationClicked(organisation);
						break;
					default:
						// error can never happen.
						break;
				}
			} else if (addressable.getObjectType().equals(IxrivikObjectType.X1Object)) {
				switch (action) {
					case calls:
						listener.onShowX1Object(x1Object.getOid());
						break;
					case details:
						listener.onEditX1ObjectClicked(x1Object);
						break;
					case chat:
						if (isX1ObjectChattable) {
							listener.onOpenChat(addressable);
						}
						break;
					default:
						// error can never happen.
						break;
				}
			}
		}
	}

	/**
	 * Attached to the sub-label only when setPerson found an organisation in the first employment.
	 * A tap opens that organisation.
	 */
	private class OnOrganisationClicked implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			StaticUtil.vibrate((Activity) listener);
			if (personOrganisation != null) {
				listener.onShowOrganisation(personOrganisation.getOid());
			}
		}

	}

	/**
	 * Gives all six buttons the same flat background, then replaces the selected button's
	 * background with the rounded drawable, so exactly one button stands out.
	 */
	private void highlight(ACTION action) {
		Drawable drawable = parent.getResources().getDrawable(R.drawable.rounded_background_addressable_button);
		int blue = Color.parseColor("#4ec3ef");
		ivShowCommunication.setBackgroundColor(blue);
		ivShowAddressBook.setBackgroundColor(blue);
		ivShowCalls.setBackgroundColor(blue);
		ivShowSMS.setBackgroundColor(blue);
		ivShowChat.setBackgroundColor(blue);
		ivShowDetails.setBackgroundColor(blue);
		switch (action) {
			case communication:
				ivShowCommunication.setBackground(drawable);
				break;
			case addressBook:
				ivShowAddressBook.setBackground(drawable);
				break;
			case calls:
				ivShowCalls.setBackground(drawable);
				break;
			case sms:
				ivShowSMS.setBackground(drawable);
				break;
			case chat:
				ivShowChat.setBackground(drawable);
				break;
			case details:
				ivShowDetails.setBackground(drawable);
				break;
			default:

		}
	}

	private String mobileNumber = "";

	public String getMobileNumber() {
		return mobileNumber;
	}

}
