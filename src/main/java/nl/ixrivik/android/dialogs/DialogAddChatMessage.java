/*
 * Builds a title-less AlertDialog from an inflated layout in which the user types a chat message.
 * newInstance creates and wires the dialog, and show() must be called afterwards to display it.
 * Pressing OK hands the typed text to the CallbackAddChatMessage listener and then dismisses;
 * Cancel only dismisses. A delayed Runnable focuses the text field, asks for the soft keyboard and
 * puts the cursor at the end of the text.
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

import nl.ixrivik.android.interfaces.CallbackAddChatMessage;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;

public class DialogAddChatMessage {

	private static final String TAG = "Ixrivik: " + DialogAddChatMessage.class.getSimpleName();
	
	private AlertDialog alertDialog;
	private EditText etChatMessageText;
	private TextView tvAddChatMessageHeader;
	Button btAddChatMessageCancel;
	Button btAddChatMessageOK;
	InputMethodManager inputMethodManager;

	private CallbackAddChatMessage listener;
	
	/**
	 * The implicit constructor leaves every field null, and show() needs alertDialog, which only
	 * init assigns, so instances have to come through this factory.
	 */
	public static final DialogAddChatMessage newInstance(Activity activity, CallbackAddChatMessage listener, String header) {
		StaticUtil.TRACE_D(TAG, "newInstance()");

		DialogAddChatMessage dialog = new DialogAddChatMessage();
		dialog.init(activity, listener, header);
		return dialog;
	}

	private void init(Activity activity, CallbackAddChatMessage listener, String header) {
		
		this.listener = listener;
		
		inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
		
		LayoutInflater inflater = activity.getLayoutInflater();
		// Inflated with a null parent because the dialog hosts the view; the builder's setView
		// attaches it.
		View view = inflater.inflate(R.layout.dialog_add_chat_message, null);
		
        tvAddChatMessageHeader = (TextView)view.findViewById(R.id.tvAddChatMessageHeader);
        tvAddChatMessageHeader.setText(header);
		etChatMessageText = (EditText)view.findViewById(R.id.etChatMessageText);
		
		btAddChatMessageOK = (Button)view.findViewById(R.id.btAddChatMessageOK);
		btAddChatMessageOK.setOnClickListener(new OnOKClicked());
		btAddChatMessageCancel = (Button)view.findViewById(R.id.btAddChatMessageCancel);
		btAddChatMessageCancel.setOnClickListener(new OnCancelClicked());
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(view);
		alertDialog = builder.create();
		// Window features must be requested before the dialog's content is installed, which
		// happens on first show, so this call has to stay ahead of show().
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Deferring by one millisecond runs this on the UI thread after init returns. setSelection
		// with the text length puts the cursor after any existing text; for a 5-character text the
		// cursor goes to index 5.
		etChatMessageText.postDelayed(
			new Runnable() {
				public void run() {
					etChatMessageText.requestFocus();
					inputMethodManager.showSoftInput(etChatMessageText, InputMethodManager.SHOW_IMPLICIT);
					etChatMessageText.setSelection(etChatMessageText.getText().length());
				} 
			},1);
		
		
	}

	public void show() {
		alertDialog.show();
	}

    private class OnOKClicked implements View.OnClickListener {

    	public void onClick(View v) { 
    		// The text is passed as typed, with no trimming or empty check, so an empty message
    		// still reaches the listener, and it does so before the dialog closes.
    		listener.onChatMessageAdded(etChatMessageText.getText().toString());
    		alertDialog.dismiss();
    	}

    }
    
    private class OnCancelClicked implements View.OnClickListener {

    	public void onClick(View v) { 
    		alertDialog.dismiss();
    	}

    }
    
    
}
