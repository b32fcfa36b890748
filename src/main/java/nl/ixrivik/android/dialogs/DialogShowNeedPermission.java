/*
 * Shows a caller-supplied message about a needed permission, with one button that closes the
 * dialog and one that opens the system's application details settings for this app. The user can
 * grant the permission there. newInstance builds the dialog and show() displays it.
 */
package nl.ixrivik.android.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;

public class DialogShowNeedPermission {
	private static final String	TAG	= "Ixrivik: " + DialogShowNeedPermission.class.getSimpleName();

	private Activity			parent;
	private AlertDialog			alertDialog;

	private TextView			tvNeedPermissionText;

	private Button				btNeedPermissionOK;
	private Button				btOpenSettingsScreen;

	// --------------------------------------------------------------------------------------------------------------------------------

	public static final DialogShowNeedPermission newInstance(Activity activity, String text) {
		StaticUtil.TRACE_D(TAG, "newInstance()");

		DialogShowNeedPermission obj = new DialogShowNeedPermission();
		obj.init(activity, text);

		return obj;
	}

	// --------------------------------------------------------------------------------------------------------------------------------

	public void init(Activity parent, String text) {
		this.parent = parent;

		LayoutInflater inflater = parent.getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_need_permission, null);

		tvNeedPermissionText = (TextView) view.findViewById(R.id.tvNeedPermissionText);
		tvNeedPermissionText.setText(text);

		btNeedPermissionOK = (Button) view.findViewById(R.id.btNeedPermissionOK);
		btNeedPermissionOK.setOnClickListener(new CloseClicked());
		btOpenSettingsScreen = (Button) view.findViewById(R.id.btOpenSettingsScreen);
		btOpenSettingsScreen.setOnClickListener(new OpenSettingsScreenClicked());
		

		// AlertDialog
		AlertDialog.Builder builder = new AlertDialog.Builder(parent);
		builder.setView(view);
		
		alertDialog = builder.create();
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	// --------------------------------------------------------------------------------------------------------------------------------

	public void show() {
		alertDialog.show();
	}

	// --------------------------------------------------------------------------------------------------------------------------------

	private class OpenSettingsScreenClicked implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Uri.fromParts gives "package:" followed by this app's package name, which points the
			// settings screen at this app's own details.
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", parent.getPackageName(), null));
			// Starts the settings screen in its own task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			// The dialog stays open after settings opens; only the OK button dismisses it.
			parent.startActivity(intent);		
		}
	}
	
	// --------------------------------------------------------------------------------------------------------------------------------

	private class CloseClicked implements OnClickListener {
		@Override
		public void onClick(View v) {
			alertDialog.dismiss();
		}
	}
	
	// --------------------------------------------------------------------------------------------------------------------------------
}
