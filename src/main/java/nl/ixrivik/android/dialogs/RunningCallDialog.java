/*
 * Builds an AlertDialog that shows up to two running callers, each as an avatar bitmap plus common
 * name, with one positive button that asks the CallbackRunningCallManager to transfer. The
 * constructor inflates the layout, binds the four views, fills them through updateViews, and
 * creates the dialog without showing it. show and dismiss act on that prebuilt dialog. update
 * swaps the caller list and redraws the same views in place, so the dialog never has to be
 * rebuilt.
 */
package nl.ixrivik.android.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.activity.IxrivikRunningCallManager;
import nl.ixrivik.android.interfaces.CallbackRunningCallManager;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.containers.Caller;
import nl.ixrivik.httpif.model.Addressable;

public class RunningCallDialog {

	private static final String TAG = "Ixrivik: " + RunningCallDialog.class.getSimpleName();

	private ImageView		ivDialogRunningCallIcon1;
	private TextView		tvDialogRunningCallInfo1;
    private ImageView		ivDialogRunningCallIcon2;
    private TextView		tvDialogRunningCallInfo2;
	private String 			myMobileNumber;
	private Activity		activity;
	private AlertDialog		alertDialog;
	private CallbackRunningCallManager	callback;
	/**
	 * Held by reference, not copied, so changes the caller makes to this list show up on the next
	 * updateViews; only indices 0 and 1 are ever read.
	 */
	private List<Caller>	alCaller;
	
	public RunningCallDialog(Activity activity, List<Caller> alCaller, CallbackRunningCallManager callback){
		
		super();
		this.activity	= activity;
		this.alCaller	= alCaller;
		this.callback	= callback;
		
		// Reads the static MainActivity.sharedPreferences, so MainActivity must have set it before
		// this dialog is constructed.
		myMobileNumber = MainActivity.sharedPreferences.getString("keyMyMobileNumber", "");

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		LayoutInflater inflater = activity.getLayoutInflater();
        
		// A null root means the layout's root layout params are dropped; the AlertDialog sizes the
		// view once it is passed to setView.
		View view = inflater.inflate(R.layout.dialog_running_call,null);

		ivDialogRunningCallIcon1	= (ImageView)view.findViewById(R.id.ivDialogRunningCallIcon1);
		tvDialogRunningCallInfo1	= (TextView)view.findViewById(R.id.tvDialogRunningCallInfo1);
		ivDialogRunningCallIcon2	= (ImageView)view.findViewById(R.id.ivDialogRunningCallIcon2);
		tvDialogRunningCallInfo2	= (TextView)view.findViewById(R.id.tvDialogRunningCallInfo2);

		// Must run after the four findViewById calls, because updateViews writes straight into
		// those fields.
		updateViews();

		builder.setIcon(R.drawable.ic_list_call_highlighted);
	    builder.setTitle(activity.getResources().getString(R.string.running_call_dialog));
		builder.setView(view);
        builder.setPositiveButton(R.string.put_through, new OKClicked());
    	
        // Only creates the dialog; nothing appears until show() is called.
        alertDialog = builder.create();
	}
	
	public void show(){
		
		if(alertDialog!=null)alertDialog.show();
	}
	
	/**
	 * Touches views, so call it on the UI thread; it works whether or not the dialog is currently
	 * showing.
	 */
	public void update(List<Caller> alCaller){
		
		this.alCaller = alCaller;

		updateViews();
	}
	
	/**
	 * A slot changes only when the list reaches its index and that Caller has a non-null
	 * addressable; otherwise it keeps its last content. Example: going from two callers to one
	 * refreshes slot 1 and leaves slot 2 showing the old second caller. A null list leaves both
	 * slots unchanged.
	 */
	private void updateViews(){
		if(alCaller!=null){
			
			// position 0:
			if(alCaller.size()>0){

				Caller runningCall = alCaller.get(0);
				Addressable addressable = runningCall.getCaller();
				if(addressable!=null){

		    		Bitmap avatar = IxrivikRunningCallManager.getAvatar(activity, addressable);
	    			ivDialogRunningCallIcon1.setImageBitmap(avatar);
	    			tvDialogRunningCallInfo1.setText(addressable.getCommonName());
				}
			}

			// position 1:
			if(alCaller.size()>1){

				Caller runningCall = alCaller.get(1);
				Addressable addressable = runningCall.getCaller();
				if(addressable!=null){

		    		Bitmap avatar = IxrivikRunningCallManager.getAvatar(activity, addressable);
	    			ivDialogRunningCallIcon2.setImageBitmap(avatar);
	    			tvDialogRunningCallInfo2.setText(addressable.getCommonName());
				}
			}
		}
	}
	
	public void dismiss(){
		
		if(alertDialog!=null)alertDialog.dismiss();
	}
		
	/**
	 * The manager sends the transfer; its reply stops the monitor, which dismisses this dialog.
	 */
	private class OKClicked implements DialogInterface.OnClickListener{
		
		/**
		 * id is the clicked button's constant and is not read; the transfer request goes through
		 * the callback given to the constructor.
		 */
		public void onClick(DialogInterface dialogInterface, int id){

			callback.transfer();
		}
	}
}
