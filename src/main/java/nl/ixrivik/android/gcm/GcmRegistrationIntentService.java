/*
 * Runs on the IntentService worker thread and is started by MyInstanceIdListenerService when the
 * token refreshes. It requests an InstanceID token and keeps the copy in
 * MainActivity.sharedPreferences current, storing an empty string when the request throws
 * IOException. MainActivity must have set its static preferences first, and getRegistrationId
 * reads the same key.
 */
package nl.ixrivik.android.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.util.StaticUtil;

/**
 * Fetches the push token and stores it under IXRIVIK_GCM_REG_ID for getRegistrationId.
 */
public class GcmRegistrationIntentService extends IntentService {

    private static final String TAG = "Ixrivik: GcmRIS";
    
    public static final String IXRIVIK_GCM_REG_ID = "IXRIVIK_GCM_REG_ID";

	public GcmRegistrationIntentService() {

		super(GcmRegistrationIntentService.TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		// Fetches the GCM token and stores it when it differs from the stored one
		
		if(MainActivity.sharedPreferences==null)return;
		
		// The default preferences are read only to log the stored mobile number; nothing is
		// written to them.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		if(preferences!=null){
			String myMobileNumber = preferences.getString("keyMyMobileNumber", "");
		    Log.d(TAG,  myMobileNumber);
		}
		
        try {
			String oldId		= MainActivity.sharedPreferences.getString(IXRIVIK_GCM_REG_ID, "");
			// getToken blocks on network I/O, which is why this runs in onHandleIntent and not on
			// the main thread.
			String newId		= InstanceID.getInstance(this).getToken("YOUR_GCM_SENDER_ID", GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
			// A stored "" always triggers a write, an equal token skips it, and a different one
			// overwrites it.
			if(oldId==null || oldId.length()==0 || !oldId.equals(newId)){
				
				StaticUtil.TRACE_D(TAG, "Setting GCM 'tokenSent' to false");
				SharedPreferences.Editor editor = MainActivity.sharedPreferences.edit();
				editor.putString(IXRIVIK_GCM_REG_ID, newId);
				editor.apply();
			}
		} 
        catch (IOException e) {
    		StaticUtil.TRACE_D(TAG, "" + e);
    		
    		SharedPreferences.Editor editor = MainActivity.sharedPreferences.edit();
    		// Storing "" on failure makes getRegistrationId return the same value as when no token
    		// was ever fetched.
    		editor.putString(IXRIVIK_GCM_REG_ID, "");
    		editor.apply();
    		editor.commit();
        }
	}
	
	/**
	 * Needs MainActivity.sharedPreferences to be set; returns "" when no token is stored or the
	 * last fetch failed.
	 */
	public static String getRegistrationId(){
	    
		return MainActivity.sharedPreferences.getString(IXRIVIK_GCM_REG_ID, "");
	}

}
