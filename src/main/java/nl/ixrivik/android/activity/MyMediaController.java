package nl.ixrivik.android.activity;

import android.content.Context;
import android.widget.MediaController;

/**
 * The playback controls of a call recording.
 */
public class MyMediaController extends MediaController {

    public MyMediaController(Context context) {
        // Behaves exactly as the platform MediaController; only the type differs.
        super(context);
    }
}
