package nl.ixrivik.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import nl.ixrivik.android.broadcastReceivers.BroadcastReceiverIxrivik;
import nl.ixrivik.android.dialogs.DialogAlarm;
import nl.ixrivik.android.model.AlarmMessage;

/**
 * Shows the message of an alarm push until the user stops the alarm.
 */
public class AlarmMessageActivity extends Activity implements DialogAlarm.DialogAlarmClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The alarm push arrives as the "PUSH_BUNDLE" extra of the starting intent.
        AlarmMessage alarmMessage = new AlarmMessage(getIntent().getBundleExtra("PUSH_BUNDLE"));
        DialogAlarm.newInstance(alarmMessage.getMessage()).setClickListener(this).show(this);
    }

    @Override
    public void onStopAlarmClicked(DialogAlarm dialog) {
        // Explicit, so the receiver in the manifest gets it.
        Intent intent = new Intent(BroadcastReceiverIxrivik.IxrivikBroadcastAction.ALARM.getAction());
        intent.setClass(this, BroadcastReceiverIxrivik.class);
        sendBroadcast(intent);
        // Dismissed before finish, so the dialog is not left on a finished activity.
        dialog.dismiss();
        finish();
    }
}
