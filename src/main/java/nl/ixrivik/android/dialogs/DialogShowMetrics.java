/*
 * Shows the HTTP byte counters kept in MainActivity.xis and the time counting started, with
 * buttons to reset after confirmation and to close. The labels are filled when the dialog is built
 * and again after a confirmed reset. They are not refreshed while the dialog stays open otherwise.
 * newInstance builds the dialog and show() displays it.
 */
package nl.ixrivik.android.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.dialogs.DialogOKCancel.OkCancelDialogListener;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;

public class DialogShowMetrics {
	private static final String	TAG		= "Ixrivik: " + DialogShowMetrics.class.getSimpleName();

	Activity					parent;
	AlertDialog					alertDialog;

	TextView					tvBytesSent;
	TextView					tvBytesReceived;
	TextView					tvSinceDateTime;

	private Button				btReset;
	private Button				btClose;

	// --------------------------------------------------------------------------------------------------------------------------------

	public static final DialogShowMetrics newInstance(Activity activity) {
		StaticUtil.TRACE_D(TAG, "newInstance()");

		DialogShowMetrics obj = new DialogShowMetrics();
		obj.init(activity);

		return obj;
	}

	// --------------------------------------------------------------------------------------------------------------------------------

	public void init(Activity parent) {
		this.parent = parent;

		LayoutInflater inflater = parent.getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_show_metrics, null);

		tvBytesSent = (TextView) view.findViewById(R.id.tvBytesSent);
		tvBytesReceived = (TextView) view.findViewById(R.id.tvBytesReceived);
		tvSinceDateTime = (TextView) view.findViewById(R.id.tvSinceDateTime);

		btReset = (Button) view.findViewById(R.id.btReset);
		btReset.setOnClickListener(new ResetClicked());
		btClose = (Button) view.findViewById(R.id.btClose);
		btClose.setOnClickListener(new CloseClicked());

		// AlertDialog
		AlertDialog.Builder builder = new AlertDialog.Builder(parent);
		builder.setView(view);

		alertDialog = builder.create();
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		updateValues();
	}

	// --------------------------------------------------------------------------------------------------------------------------------

	public void show() {
		alertDialog.show();
	}

	// --------------------------------------------------------------------------------------------------------------------------------

	private void updateValues() {
		// Formats as four-digit year, month and day, then time on a 24-hour clock with seconds.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		String bytesSent = StaticUtil.humanReadableByteCount(MainActivity.xis.getBytesSent(), true);
		String bytesReceived = StaticUtil.humanReadableByteCount(MainActivity.xis.getBytesReceived(), true);
		Date since = MainActivity.xis.getSince();
		// If no start time was ever stored, the current time is saved as the start, so the first
		// viewing defines the counting period.
		if (since == null) {
			since = new Date();
			MainActivity.xis.setSince(since);
		}
		String sinceDateTime = simpleDateFormat.format(since);
		tvBytesSent.setText(bytesSent);
		tvBytesReceived.setText(bytesReceived);
		tvSinceDateTime.setText(sinceDateTime);
	}

	// --------------------------------------------------------------------------------------------------------------------------------

	private class ResetClicked implements OnClickListener, OkCancelDialogListener {
		@Override
		public void onClick(View v) {
			// Counters change only after the confirmation dialog's positive button, not on this
			// click.
			new DialogOKCancel(this, parent, "");
		}

		@Override
		public void onDialogPositiveClick(DialogOKCancel dialog) {
			// Both counters go to zero and the start time restarts now; updateValues then
			// refreshes the labels while the dialog stays open.
			MainActivity.xis.setBytesSent(0);
			MainActivity.xis.setBytesReceived(0);
			MainActivity.xis.setSince(new Date());

			updateValues();
		}

		@Override
		public void onDialogNegativeClick(DialogOKCancel dialog) {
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
