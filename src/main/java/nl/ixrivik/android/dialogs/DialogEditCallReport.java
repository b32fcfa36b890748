/*
 * Lets the user edit a call report in a title-less dialog built from a layout resource, and
 * returns the edited text through a callback. newInstance creates the instance and runs init,
 * which fills the header and text field, wires the OK and Cancel buttons and creates the
 * AlertDialog. show must then be called to display it. OK passes the field's current text to the
 * listener and closes, while Cancel only closes, so the listener hears nothing. Focus, soft
 * keyboard and caret placement are posted to run after init instead of inside it.
 */
package nl.ixrivik.android.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import nl.ixrivik.android.interfaces.CallbackEditCallReport;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;

public class DialogEditCallReport {
    private static final String TAG = "Ixrivik: " + DialogEditCallReport.class.getSimpleName();
    private AlertDialog alertDialog;
    private CallbackEditCallReport listener;
    Button btEditCallReportOK;
    Button btEditCallReportCancel;
    /**
     * Fetched in init from the activity and used later by the posted focus task to open the
     * keyboard.
     */
    InputMethodManager inputMethodManager;
    private TextView tvEditCallReportHeader;
    private EditText etCallReport;

    public static final DialogEditCallReport newInstance(Activity activity, CallbackEditCallReport listener, String sHeader, String sCallReport) {
        StaticUtil.TRACE_D(TAG, "newInstance()");
        DialogEditCallReport dialog = new DialogEditCallReport();
        dialog.init(activity, listener, sHeader, sCallReport);
        return dialog;
    }

    /**
     * Must run before show, because every field that the click handlers and show rely on is
     * assigned here.
     */
    private void init(Activity activity, CallbackEditCallReport listener, String sHeader, String sCallReport) {
        this.listener = listener;
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with no parent, because the dialog becomes its container through setView.
        View dialoglayout = inflater.inflate(R.layout.dialog_edit_call_report, null);

        tvEditCallReportHeader = (TextView) dialoglayout.findViewById(R.id.tvEditCallReportHeader);
        tvEditCallReportHeader.setText(sHeader);

        etCallReport = (EditText) dialoglayout.findViewById(R.id.etCallReport);
        etCallReport.setText(sCallReport);

        btEditCallReportOK = (Button) dialoglayout.findViewById(R.id.btEditCallReportOK);
        btEditCallReportOK.setOnClickListener(new OnOKClicked());
        btEditCallReportCancel = (Button) dialoglayout.findViewById(R.id.btEditCallReportCancel);
        btEditCallReportCancel.setOnClickListener(new OnCancelClicked());

        AlertDialog.Builder myDialog = new AlertDialog.Builder(activity);
        myDialog.setView(dialoglayout);
        alertDialog = myDialog.create();
        // Removes the dialog's own title bar, so the header text view from the layout is the only
        // heading.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Put the cursor at the end of the text so we can immediately edit the report.
        etCallReport.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs from the view's message queue about 1 ms after init returns, not during
                // init. requestFocus comes first so that showSoftInput has a focused field to
                // target.
                etCallReport.requestFocus();
                inputMethodManager.showSoftInput(etCallReport, InputMethodManager.SHOW_IMPLICIT);
                // For a report "abc" the length is 3, so selection 3 places the caret after the
                // last character.
                etCallReport.setSelection(etCallReport.getText().length());
            }
        }, 1);
    }


    private class OnCancelClicked implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            alertDialog.dismiss();
        }
    }

    private class OnOKClicked implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The listener is called before dismiss with the text as typed, which is an empty
            // string if the field was cleared.
            listener.onCallReportChanged(etCallReport.getText().toString());
            alertDialog.dismiss();
        }
    }




    public void show() {
        alertDialog.show();
    }
}
