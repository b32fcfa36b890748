/*
 * Builds and at once shows an AlertDialog with the application and interface server version
 * strings it is given, plus an OK button from the layout that vibrates and closes the dialog.
 * Constructing the object is the whole use; it exposes no other methods.
 */
package nl.ixrivik.android.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;

public class DialogAbout {	

	private TextView tvAboutApplicationVersion;
	private TextView tvAboutInterfaceServerVersion;
	private Button btAboutOK;
		
	Activity activity;
	AlertDialog alertDialog;
			
	public DialogAbout(Activity activity, String ApplicationVersion, String InterfaceServerVersion) {		
		this.activity = activity;

		LayoutInflater inflater = activity.getLayoutInflater();
		// Inflated without a parent, since the AlertDialog hosts the view through setView.
		View dialogView = inflater.inflate(R.layout.dialog_about, null);
			
		tvAboutApplicationVersion = (TextView) dialogView.findViewById(R.id.tvAboutApplicationVersion);
		tvAboutApplicationVersion.setText(ApplicationVersion);
		tvAboutInterfaceServerVersion = (TextView) dialogView.findViewById(R.id.tvAboutInterfaceServerVersion);
		tvAboutInterfaceServerVersion.setText(InterfaceServerVersion);
		btAboutOK = (Button) dialogView.findViewById(R.id.btAboutOK);
		btAboutOK.setOnClickListener(new OKClicked());
		
				
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(dialogView);
		alertDialog = builder.create();
        // Must be called before show, as it is here, to remove the title area.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.show();		
	}
		
	private class OKClicked implements View.OnClickListener {		
		@Override
		public void onClick(View view) {
            // Vibrates through StaticUtil as tap feedback, then closes the dialog.
            StaticUtil.vibrate(activity);
			alertDialog.dismiss();
		}		
	}

}
