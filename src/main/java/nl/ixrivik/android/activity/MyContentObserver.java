package nl.ixrivik.android.activity;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.CallLog;

import nl.ixrivik.android.util.IxrivikHiddenContactManager;
import nl.ixrivik.android.util.StaticUtil;

/**
 * Watches the phone's call log from the moment it is made. Once a call is logged, the hidden
 * contacts that showed the caller's name during the call are removed.
 */
public class MyContentObserver extends ContentObserver {

    private static final String TAG = "Ixrivik: " + MyContentObserver.class.getSimpleName();

    private final Context context;

    public MyContentObserver(Handler handler, Context context) {
        super(handler);
        this.context = context;
        // Registering here makes the observer live as soon as it is built; true also reports
        // changes under any URI below the call log.
        context.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, this);
    }

    @Override
    public void onChange(boolean selfChange) {
        StaticUtil.TRACE_D(TAG, "onChange() call log changed");
        // Every change removes all hidden contacts, whatever entry changed.
        new IxrivikHiddenContactManager(context.getContentResolver()).removeAll();
    }
}
