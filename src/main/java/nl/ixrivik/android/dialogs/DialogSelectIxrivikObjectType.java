/*
 * Builds and shows at once an OK/Cancel dialog with a radio group for choosing Person,
 * Organisation or X1Object. The radio listener maps the checked button's String tag to the
 * matching IxrivikObjectType. OK passes that type to the callback, or shows an information dialog
 * when nothing was picked. Cancel closes the dialog without calling the callback. Because init
 * shows the dialog, callers get no separate show step.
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
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import nl.ixrivik.android.interfaces.CallbackIxrivikObjectTypeSelected;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.IxrivikObjectType;

public class DialogSelectIxrivikObjectType {
	private static final String						TAG						= "Ixrivik: " + DialogSelectIxrivikObjectType.class.getName();

	private Activity								activity				= null;
	private RadioGroup								rgDialogAddContact;
	private AlertDialog								alertDialog;
	CallbackIxrivikObjectTypeSelected				callbackIxrivikObjectTypeSelected;
	private TextView								tvDialogAddContactTitle;
	private String									title					= "";
	private Resources								resources;
	/**
	 * Null until a radio button is checked; PositiveButtonClicked treats null as no choice made.
	 */
	private IxrivikObjectType						ixrivikObjectType;

	// --------------------------------------------------------------------------------------------------------------------------------

	public static final DialogSelectIxrivikObjectType newInstance(Activity activity, CallbackIxrivikObjectTypeSelected callbackIxrivikObjectTypeSelected, String title) {
		StaticUtil.TRACE_D(TAG, "newInstance()");

		DialogSelectIxrivikObjectType obj = new DialogSelectIxrivikObjectType();
		obj.init(activity, callbackIxrivikObjectTypeSelected, title);

		return obj;
	}

	// --------------------------------------------------------------------------------------------------------------------------------

	private void init(Activity activity, CallbackIxrivikObjectTypeSelected callbackIxrivikObjectTypeSelected, String title) {
		this.activity = activity;
		this.callbackIxrivikObjectTypeSelected = callbackIxrivikObjectTypeSelected;
		this.title = title;
		resources = activity.getResources();

		LayoutInflater inflater = activity.getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_add_contact, null);

		rgDialogAddContact = (RadioGroup) view.findViewById(R.id.rgDialogAddContact);
		rgDialogAddContact.setOnCheckedChangeListener(new RadioButtonClicked());
		
		tvDialogAddContactTitle = (TextView)view.findViewById(R.id.tvDialogAddContactTitle);
		tvDialogAddContactTitle.setText(title);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(R.drawable.ic_list_addressbook_alt);
		builder.setView(view);
		// AlertDialog buttons close the dialog after their listener runs, so pressing OK with no
		// choice still closes it and opens the separate information dialog instead.
		builder.setPositiveButton(resources.getText(R.string.ok).toString(), new PositiveButtonClicked());
		builder.setNegativeButton(resources.getText(R.string.cancel).toString(), new NegativeButtonClicked());
		alertDialog = builder.create();
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.show();
	}

	// --------------------------------------------------------------------------------------------------------------------------------

	protected class RadioButtonClicked implements OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The checked id is turned into a child index and looked up again in the field's
			// group. When the check is cleared the index is -1, getChildAt returns null, and the
			// stored choice is kept.
			int rgChecked = group.getCheckedRadioButtonId();
			View view = group.findViewById(rgChecked);
			int radioButtonID = group.indexOfChild(view);

			View button = rgDialogAddContact.getChildAt(radioButtonID);
			if (button == null) {
				return;
			}
			
			// Each button is expected to carry a String tag equal to an enum constant's name. A
			// tag matching none of the three leaves the previous choice unchanged.
			String tag = (String) button.getTag();
			if (tag.equals(IxrivikObjectType.Person.name())) {
				ixrivikObjectType = IxrivikObjectType.Person;
			}
			else if (tag.equals(IxrivikObjectType.Organisation.name())) {
				ixrivikObjectType = IxrivikObjectType.Organisation;
			}
			else if (tag.equals(IxrivikObjectType.X1Object.name())) {
				ixrivikObjectType = IxrivikObjectType.X1Object;
			}
		}
	}

	// --------------------------------------------------------------------------------------------------------------------------------

	private class PositiveButtonClicked implements Dialog.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Nothing checked yet: the user is told to pick a type and the callback is not called.
			if (ixrivikObjectType == null) {
				String title = resources.getString(R.string.information);
				String info = resources.getString(R.string.please_select_object_type);
				StaticUtil.showDialog(activity, title, info);
			}
			else {
				callbackIxrivikObjectTypeSelected.ixrivikObjectTypeSelected(ixrivikObjectType);
			}
		}
	}

	// --------------------------------------------------------------------------------------------------------------------------------

	private class NegativeButtonClicked implements Dialog.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}

	// --------------------------------------------------------------------------------------------------------------------------------

}
