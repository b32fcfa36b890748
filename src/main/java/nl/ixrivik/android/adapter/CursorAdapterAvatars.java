/*
 * Shows avatar-cache rows from a cursor, each with an oid, a common name and an avatar image.
 * newView inflates detail_avatar_cache and stores a holder with the three views as the row's tag.
 * bindView then fills those views from the cursor's current row. Columns are read by index, so the
 * query must return oid text at 0, name text at 1 and image bytes at 2.
 */
package nl.ixrivik.android.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;

public class CursorAdapterAvatars extends CursorAdapter {
    private static final String TAG = "Ixrivik: " + CursorAdapterAvatars.class.getSimpleName();

    public CursorAdapterAvatars(final Context context, final Cursor cursor, final int flags) {
        super(context, cursor, flags);
    }

    @Override
    public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater.inflate(R.layout.detail_avatar_cache, null);

        final ViewHolder viewHolder = new ViewHolder();

        viewHolder.tvAvatarCacheOid = (TextView) view.findViewById(R.id.tvAvatarCacheOid);
        viewHolder.tvAvatarCacheCommonName = (TextView) view.findViewById(R.id.tvAvatarCacheCommonName);
        viewHolder.ivAvatarCacheAvatar = (ImageView) view.findViewById(R.id.ivAvatarCacheAvatar);

        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {
        // The tag is always the holder set in newView, since the adapter only binds views it
        // created there.
        final ViewHolder viewHolder = (ViewHolder) view.getTag();

        viewHolder.tvAvatarCacheOid.setText(cursor.getString(0));
        viewHolder.tvAvatarCacheCommonName.setText(cursor.getString(1));

        final byte[] avatar = cursor.getBlob(2);
        // A null or empty blob gets the person icon; otherwise the bytes are decoded as a bitmap.
        if (avatar != null && avatar.length > 0) {
            try {
                viewHolder.ivAvatarCacheAvatar.setImageBitmap(BitmapFactory.decodeByteArray(avatar, 0, avatar.length));
            } catch (final OutOfMemoryError exception) {
                StaticUtil.TRACE_D(TAG, "bindview(): " + exception);
            }
        } else {
            viewHolder.ivAvatarCacheAvatar.setImageResource(R.drawable.ic_list_person);
        }
    }

    private class ViewHolder {
        public TextView tvAvatarCacheOid;

        public TextView tvAvatarCacheCommonName;

        public ImageView ivAvatarCacheAvatar;
    }
}
