package nl.ixrivik.android.util;

import android.media.MediaPlayer;
import android.support.annotation.RawRes;
import android.support.annotation.VisibleForTesting;

import java.io.IOException;

import nl.ixrivik.android.App;

public class MediaController
{
	private final MediaPlayer mediaPlayer;
	private boolean repeat;
	private int streamtype;

	public MediaController() {
		this(new MediaPlayer());
	}

	@VisibleForTesting
	MediaController(MediaPlayer mediaPlayer) {
		this.mediaPlayer = mediaPlayer;
	}

	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}

	public void setStreamtype(int streamtype) {
		this.streamtype = streamtype;
	}

	public void play(@RawRes int resId) {
		forcePlay(resId);
	}

	/**
	 * Sets the data source on the one player held, so a second call without a reset hits an
	 * already-initialised player; only an IOException is caught here.
	 */
	public void forcePlay(@RawRes int resId) {
		try {
			mediaPlayer.setLooping(repeat);
			mediaPlayer.setAudioStreamType(streamtype);
			mediaPlayer.setDataSource(App.getContext(), UriFactory.getUriFromRawRes(resId));
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	/**
	 * Releases the player, and nothing recreates it, so no later play works on this instance.
	 */
	public void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
	}
}
