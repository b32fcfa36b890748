/*
 * Builds and shows at once an OK/Cancel dialog for choosing a private or work telecom category.
 * CatUndefined marks that nothing has been picked. The radio listener maps the checked button's
 * tag to CatPrivate or CatWork. OK sends the choice to the callback, or shows an information
 * dialog while it is still CatUndefined. Cancel sends null.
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

import nl.ixrivik.android.interfaces.CallbackTelecomCategorySelected;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;

public class DialogSelectTelecomCategory {
	private static final String						TAG							= "Ixrivik: " + DialogSelectTelecomCategory.class.getName();

	/**
	 * CatUndefined is never set by the radio listener; it is only the starting value and the "no
	 * choice" marker.
	 */
	public static enum TelecomCategory {
		CatPrivate, CatWork, CatUndefined
	}

	private Activity			activity					= null;
	private RadioGroup			rgDialogSelectTelecomCategory;
	private AlertDialog			alertDialog;
	private Resources			resources;
	private TelecomCategory		telecomCategory				= TelecomCategory.CatUndefined;
	private CallbackTelecomCategorySelected	callbackTelecomCategorySelected;

	// --------------------------------------------------------------------------------------------------------------------------------

	public static final DialogSelectTelecomCategory newInstance(Activity activity, CallbackTelecomCategorySelected callbackTelecomCategorySelected) {
		StaticUtil.TRACE_D(TAG, "newInstance()");

		DialogSelectTelecomCategory obj = new DialogSelectTelecomCategory();
		obj.init(activity, callbackTelecomCategorySelected);

		return obj;
	}

	// --------------------------------------------------------------------------------------------------------------------------------

	private void init(Activity activity, CallbackTelecomCategorySelected callbackTelecomCategorySelected) {
		this.activity = activity;
		this.callbackTelecomCategorySelected = callbackTelecomCategorySelected;
		resources = activity.getResources();

		LayoutInflater inflater = activity.getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_select_telecom_category, null);

		rgDialogSelectTelecomCategory = (RadioGroup) view.findViewById(R.id.rgDialogSelectTelecomCategory);
		rgDialogSelectTelecomCategory.setOnCheckedChangeListener(new RadioButtonClicked());

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(R.drawable.ic_list_call);
		builder.setView(view);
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
			// The checked id is mapped to a child index and fetched again; a cleared check gives
			// index -1, getChildAt returns null, and the last choice is kept.
			int rgChecked = group.getCheckedRadioButtonId();
			View view = group.findViewById(rgChecked);
			int radioButtonID = group.indexOfChild(view);

			View button = rgDialogSelectTelecomCategory.getChildAt(radioButtonID);
			if (button == null) {
				return;
			}

			// Only a tag equal to "CatPrivate" selects private. Any other tag, such as "CatWork"
			// or an unexpected string, selects CatWork.
			String tag = (String) button.getTag();
			if (tag.equals(TelecomCategory.CatPrivate.name())) {
				telecomCategory = TelecomCategory.CatPrivate;
			}
			else {
				telecomCategory = TelecomCategory.CatWork;
			}
		}
	}

	// --------------------------------------------------------------------------------------------------------------------------------

	private class PositiveButtonClicked implements Dialog.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// No choice yet: an information dialog is shown and the callback is not called. The
			// builder button still closes this dialog.
			if (telecomCategory.equals(TelecomCategory.CatUndefined)) {
				String title = resources.getString(R.string.information);
				String info = resources.getString(R.string.please_select_object_type);
				StaticUtil.showDialog(activity, title, info);
			}
			else {
				callbackTelecomCategorySelected.telecomCategorySelected(telecomCategory);
			}
		}
	}

	// --------------------------------------------------------------------------------------------------------------------------------

	private class NegativeButtonClicked implements Dialog.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Null tells the callback the user cancelled, so implementations must accept null. A
			// back-key cancel calls nothing, because no cancel listener is set.
			callbackTelecomCategorySelected.telecomCategorySelected(null);
		}
	}

	// --------------------------------------------------------------------------------------------------------------------------------

}
