/*
 * Drives the device vibrator for single pulses and for patterns of alternating pulses and pauses.
 * Patterns are validated and turned into Vibrator's long[] form by prepending a zero delay.
 * repeatIndex, set by setRepeat, applies to every later pattern call. The package-private
 * constructor takes any Vibrator, and the public one fetches the system service.
 */
package nl.ixrivik.android.util;

import android.content.Context;
import android.os.Vibrator;
import android.support.annotation.VisibleForTesting;

import nl.ixrivik.android.App;

public class VibrationController {

    protected static final int NO_VIBRATION_PATTERN_DELAY = 0;
    /**
     * Used as the repeat index: 0 restarts the pattern from its first entry, the zero delay, and
     * -1 plays it once.
     */
    protected static final int REPEAT_VIBRATION = 0;
    protected static final int NO_REPEATING_VIBRATION = -1;

    private final Vibrator vibrator;
    private int repeatIndex = NO_REPEATING_VIBRATION;

    @VisibleForTesting
    VibrationController(Vibrator vibrator) {
        this.vibrator = vibrator;
    }

    public VibrationController() {
        this((Vibrator) App
                .getContext().getSystemService(Context.VIBRATOR_SERVICE));
    }

    public void setRepeat(boolean repeat) {
        repeatIndex = (repeat) ? REPEAT_VIBRATION : NO_REPEATING_VIBRATION;
    }

    public void vibrate(VibrationDuration vibrationDuration) {
        forceVibrate(vibrationDuration);
    }

    public void forceVibrate(VibrationDuration vibrationDuration) {
        int duration = vibrationDuration.getDuration();
        // Vibrates once for the enum's milliseconds; LONG, for example, gives 500 ms.
        vibrator.vibrate(duration);
    }

    public void vibrateWithPattern(VibrationDuration... pattern) {
        forceVibrateWithPattern(pattern);
    }

    public void forceVibrateWithPattern(VibrationDuration... pattern) {
        long[] vibrationPattern = getPattern(pattern);
        vibrator.vibrate(vibrationPattern, repeatIndex);
    }

    public void stopVibration() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    /**
     * Vibrator reads the array as off, on, off, ..., so the leading 0 starts the first pulse at
     * once. SHORT, MEDIUM_PAUSE, LONG gives {0, 100, 250, 500}, and an empty pattern passes
     * validation and gives {0}.
     */
    public static long[] getPattern(VibrationDuration... pattern) {
        VibrationDuration.validateCorrectPattern(pattern);
        long[] vibrationPattern = new long[pattern.length + 1];
        vibrationPattern[0] = NO_VIBRATION_PATTERN_DELAY;
        for (int i = 1; i <= pattern.length; i++) {
            vibrationPattern[i] = pattern[i - 1].getDuration();
        }
        return vibrationPattern;
    }

    public enum VibrationDuration {
        SHORT(100),
        MEDIUM(250),
        LONG(500),
        /**
         * Pauses share durations with pulses and differ only in where validation lets them appear.
         */
        SHORT_PAUSE(100),
        MEDIUM_PAUSE(250),
        LONG_PAUSE(500);

        private int duration;

        VibrationDuration(int duration) {
            this.duration = duration;
        }

        public int getDuration() {
            return duration;
        }

        private static void validateCorrectPattern(VibrationDuration[] pattern) {
            if (!isCorrectPattern(pattern)) {
                throw new IllegalArgumentException("VibrationDuration should alternate between " +
                        "VibrationDuration without & with pause, starting with VibrationDuration without pause");
            }
        }

        /**
         * Checks 1-based positions: odd ones must be SHORT, MEDIUM or LONG, and even ones a pause.
         * The loop stops at the first mismatch, so LONG, SHORT fails at position 2.
         */
        private static boolean isCorrectPattern(VibrationDuration[] pattern) {
            boolean isCorrectPattern = true;
            for (int i = 1; i <= pattern.length; i++) {
                VibrationDuration vibrationDuration = pattern[i - 1];
                if (i % 2 == 0) {
                    isCorrectPattern = (vibrationDuration.equals(SHORT_PAUSE)
                            || vibrationDuration.equals(MEDIUM_PAUSE)
                            || vibrationDuration.equals(LONG_PAUSE));
                } else {
                    isCorrectPattern = (vibrationDuration.equals(SHORT)
                            || vibrationDuration.equals(MEDIUM)
                            || vibrationDuration.equals(LONG));
                }

                if (!isCorrectPattern) {
                    break;
                }
            }
            return isCorrectPattern;
        }

    }

}
