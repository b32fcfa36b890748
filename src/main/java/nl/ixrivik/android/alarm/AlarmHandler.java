/*
 * Starts and stops an alarm made of a looping sound on the alarm stream, a repeating vibration
 * pattern and an AlarmMessageActivity that receives the push bundle. startAlarm sets a static
 * running flag, starts sound, volume and vibration, launches the activity and registers this
 * handler with BroadcastReceiverIxrivik so that an ALARM broadcast calls stopAlarm. stopAlarm
 * stops the three outputs and clears the flag. Because the flag is static, all instances share it:
 * a start on any handler is ignored until some handler stops the alarm.
 */
package nl.ixrivik.android.alarm;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.VisibleForTesting;

import nl.ixrivik.android.App;
import nl.ixrivik.android.activity.AlarmMessageActivity;
import nl.ixrivik.android.broadcastReceivers.BroadcastReceiverIxrivik;
import nl.ixrivik.android.broadcastReceivers.BroadcastReceiverIxrivik.StopAlarmListener;
import nl.ixrivik.android.util.MediaController;
import nl.ixrivik.android.util.VibrationController;
import nl.ixrivik.android.util.VibrationController.VibrationDuration;
import nl.ixrivik.android.util.VolumeController;
import nl.ixrivik.gcmandroid.R;

import static nl.ixrivik.android.util.VibrationController.VibrationDuration.LONG;
import static nl.ixrivik.android.util.VibrationController.VibrationDuration.LONG_PAUSE;
import static nl.ixrivik.android.util.VibrationController.VibrationDuration.SHORT;
import static nl.ixrivik.android.util.VibrationController.VibrationDuration.SHORT_PAUSE;

public class AlarmHandler implements StopAlarmListener {

    /**
     * Shared by every instance; only stopAlarm on a handler resets it to false.
     */
    private static boolean isAlarmRunning;

    private final MediaController mediaController;
    private final VolumeController volumeController;
    private final VibrationController vibrationController;

    private static final int ALARM_RES_ID = R.raw.alarm;
    /**
     * Buzz and pause steps in three groups of three (short, long, short), each group ending with a
     * long pause; it loops because repeat is set before vibrating.
     */
    private static final VibrationDuration[] VIBRATION_PATTERN = new VibrationDuration[] {SHORT, SHORT_PAUSE, SHORT, SHORT_PAUSE,
            SHORT, LONG_PAUSE, LONG, SHORT_PAUSE, LONG, SHORT_PAUSE, LONG, LONG_PAUSE,
            SHORT, SHORT_PAUSE, SHORT, SHORT_PAUSE, SHORT, LONG_PAUSE };

    public AlarmHandler() {
        this(new MediaController(), new VolumeController(), new VibrationController());
    }

    /**
     * Lets tests pass their own controllers; the public constructor creates the real ones.
     */
    @VisibleForTesting
    AlarmHandler(MediaController mediaController,
                 VolumeController volumeController,
                 VibrationController vibrationController) {
        this.mediaController = mediaController;
        this.volumeController = volumeController;
        this.vibrationController = vibrationController;
    }

    public void startAlarm(Bundle bundle) {
        // A second call while running does nothing, so sound and vibration are not restarted and
        // no second activity is launched.
        if (isAlarmRunning) {
            return;
        }
        isAlarmRunning = true;
        // Stream type and repeat are set before forcePlay so the looping sound plays on the alarm
        // stream.
        mediaController.setStreamtype(AudioManager.STREAM_ALARM);
        mediaController.setRepeat(true);
        mediaController.forcePlay(ALARM_RES_ID);
        // Sets the alarm stream to 40 percent; stopAlarm's resetVolume undoes it.
        volumeController.setVolumePercent(AudioManager.STREAM_ALARM, 40);
        vibrationController.setRepeat(true);
        vibrationController.forceVibrateWithPattern(VIBRATION_PATTERN);
        startAlarmActivity(bundle);
        // The receiver drops its listener after one call, so each started alarm registers again
        // here.
        BroadcastReceiverIxrivik.setStopAlarmListener(this);
    }

    private void startAlarmActivity(Bundle bundle) {
        Intent intent = new Intent(App.getContext(), AlarmMessageActivity.class);
        intent.putExtra("PUSH_BUNDLE", bundle);
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(intent);
    }

    @Override
    public void stopAlarm() {
        // Does nothing if no alarm runs; the flag is cleared only after all outputs are stopped.
        if (isAlarmRunning) {
            mediaController.stop();
            volumeController.resetVolume();
            vibrationController.stopVibration();
            isAlarmRunning = false;
        }
    }
}
