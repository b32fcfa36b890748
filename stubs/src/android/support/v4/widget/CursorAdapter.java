// Stand-in for the Android support library's CursorAdapter (not served by the registries here):
// the framework CursorAdapter under the support name.
package android.support.v4.widget;

import android.content.Context;
import android.database.Cursor;

/**
 * Extends the framework CursorAdapter; the support library's does not.
 */
public abstract class CursorAdapter extends android.widget.CursorAdapter {

    public CursorAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
    }
}
