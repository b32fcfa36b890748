package nl.ixrivik.android.util;

import android.media.MediaPlayer;
import android.support.annotation.RawRes;
import android.support.annotation.VisibleForTesting;

import java.io.IOException;

import nl.ixrivik.android.App;

/**
 * Wraps one MediaPlayer for playing raw resources. Repeat and stream type are stored first and
 * applied on every play. Once stop releases the player, the final field cannot be replaced, so
 * this controller cannot play again.
 */
public class MediaController
{
	private final MediaPlayer mediaPlayer;
	private boolean repeat;
	private int streamtype;

	public MediaController() {
		this(new MediaPlayer());
	}

	/**
	 * Lets tests supply their own player instead of a new one.
	 */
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
	 * Resets the one player held before setting the data source, so it can be called again;
	 * only an IOException is caught here.
	 */
	public void forcePlay(@RawRes int resId) {
		try {
			mediaPlayer.reset();
			mediaPlayer.setLooping(repeat);
			// Unless setStreamtype was called first, the stream type passed here is 0.
			mediaPlayer.setAudioStreamType(streamtype);
			mediaPlayer.setDataSource(App.getContext(), UriFactory.getUriFromRawRes(resId));
			// prepare is synchronous, so the calling thread blocks until the resource is loaded.
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	public void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
	}
}
