package nl.ixrivik.android.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import nl.ixrivik.android.activity.MyContentObserver;

/**
 * A started and bound service that creates a MyContentObserver when it is created.
 */
public class LocalService extends Service {

    // Binder given to clients
    private final IBinder mBinder = new LocalBinder();

    MyContentObserver myContentObserver;

    @Override
    public void onCreate() {
        // The Handler is made on the thread running onCreate, so observer callbacks arrive there.
        myContentObserver = new MyContentObserver(new Handler(), getApplicationContext());
    }

    /**
     * Class used for the client Binder.
     */
    public class LocalBinder extends Binder {
        /**
         * Package-private, so only clients in this package can reach the service instance.
         */
        LocalService getService() {
            // Return this instance of LocalService so clients can call public methods
            return LocalService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * START_STICKY makes the system restart the service after it is killed, possibly with a null
     * intent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // We want this service to continue running until it is explicitly
        // stopped, so return sticky.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
    }
}
