package nl.ixrivik.android.gcm;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.iid.InstanceIDListenerService;

public class MyInstanceIdListenerService extends InstanceIDListenerService {
    
	private static final String TAG = "Ixrivik: " + MyInstanceIdListenerService.class.getSimpleName();

	/**
     * Called if InstanceID token is updated.
     */
    @Override
    public void onTokenRefresh() {
        // Re-run the registration to fetch the updated token
        Log.i(TAG, "onTokenRefresh() invoked");
        Intent intent = new Intent(this, GcmRegistrationIntentService.class);
        startService(intent);
    }
}
