/*
 * Sets audio stream volumes. It can also raise a stream to a percentage of its maximum while
 * keeping the user's level, so that resetVolume can restore it. Volume pairs a stream type with a
 * level and reads current and maximum levels from the system AudioManager itself. The controller
 * writes through its own AudioManager, which tests can inject.
 */
package nl.ixrivik.android.util;

import android.content.Context;
import android.media.AudioManager;
import android.support.annotation.VisibleForTesting;

import nl.ixrivik.android.App;

public class VolumeController {

    public static final String TAG = "Ixrivik: " + VolumeController.class.getSimpleName();
    private final AudioManager audioManager;
    private Volume userVolume;

    public VolumeController() {
        this((AudioManager) App
                .getContext().getSystemService(Context.AUDIO_SERVICE));
    }

    @VisibleForTesting
    VolumeController(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public void setVolume(Volume volume) {
        int streamType = volume.getStreamType();
        int volumeLevel = volume.getVolumeLevel();
        StaticUtil.TRACE_D(TAG, "set volume on " + volumeLevel + "/" + volume.getMaxVolumeLevel());
        // FLAG_PLAY_SOUND plays a sound as the level changes.
        audioManager.setStreamVolume(streamType, volumeLevel, AudioManager.FLAG_PLAY_SOUND);
    }

    public void setVolumePercent(int streamType, int percent) {
        // Saves the level current at this moment; each call replaces the saved one.
        userVolume = new Volume(streamType);
        StaticUtil.TRACE_D(TAG, "userVolume: " + userVolume.getVolumeLevel());
        Volume maxVolume = new Volume(streamType);
        maxVolume.setVolumePercent(percent);
        setVolume(maxVolume);
    }

    /**
     * Restores the saved level once and then clears it. Later calls do nothing until
     * setVolumePercent runs again.
     */
    public void resetVolume() {
        if (userVolume != null) {
            setVolume(userVolume);
            userVolume = null;
        }
    }

    public static class Volume {
        private final int streamType;
        private int volumeLevel;

        public Volume(int streamType) {
            this(streamType, getCurrentVolume(streamType));
        }

        public Volume(int streamType, int volumeLevel) {
            this.streamType = streamType;
            this.volumeLevel = volumeLevel;
        }

        public int getStreamType() {
            return streamType;
        }

        public int getVolumeLevel() {
            return volumeLevel;
        }

        public void setVolumeLevel(int volumeLevel) {
            this.volumeLevel = volumeLevel;
        }

        public void setVolumePercent(int percent) {
            // Integer division rounds down: 50 percent of a maximum of 15 gives 750 / 100 = 7.
            setVolumeLevel(percent * getMaxVolumeLevel() / 100);
        }

        public int getMaxVolumeLevel() {
            return getAudioManager().getStreamMaxVolume(streamType);
        }

        private static int getCurrentVolume(int streamType) {
            return getAudioManager().getStreamVolume(streamType);
        }

        protected static AudioManager getAudioManager() {
            return (AudioManager) App
                    .getContext().getSystemService(Context.AUDIO_SERVICE);
        }

    }

}
