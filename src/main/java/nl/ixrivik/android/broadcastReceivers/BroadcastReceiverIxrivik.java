/*
 * Passes the ALARM broadcast once to the registered stop-alarm listener and then forgets it, so
 * later broadcasts do nothing until a new listener is set.
 */
package nl.ixrivik.android.broadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BroadcastReceiverIxrivik extends BroadcastReceiver {

    public interface StopAlarmListener {
        void stopAlarm();
    }

    /**
     * Static, so it is set without a receiver instance; holds one listener, and each set replaces
     * the last.
     */
    private static StopAlarmListener stopAlarmListener = null;

    public static final String PREFIX = "nl.ixrivik.gcmandroid.";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(IxrivikBroadcastAction.ALARM.getAction()) && stopAlarmListener != null) {
            stopAlarmListener.stopAlarm();
            stopAlarmListener = null;
        }
    }

    public enum IxrivikBroadcastAction {
        ALARM;

        public String getAction() {
            // For example, ALARM gives "nl.ixrivik.gcmandroid.ALARM".
            return PREFIX + name();
        }
    }

    public static void setStopAlarmListener(StopAlarmListener stopAlarmListener) {
        BroadcastReceiverIxrivik.stopAlarmListener = stopAlarmListener;
    }
}
