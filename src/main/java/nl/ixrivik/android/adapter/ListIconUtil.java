/*
 * Returns a bitmap for a list entry, preferring an avatar fetched through AvatarLoader and falling
 * back to a built-in icon chosen by object type. A missing type or oid yields null before any
 * lookup. When avatar bytes exist but AvatarLoader cannot turn them into a bitmap, the type is
 * matched against a wider set of names. When no bytes come back, only Person, Organisation and
 * X1Object are matched, and any other type gets the person icon.
 */
package nl.ixrivik.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import nl.ixrivik.android.services.GetAvatarService;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.gcmandroid.contentproviders.AvatarLoader;
import nl.ixrivik.httpif.model.IxrivikObjectType;

public class ListIconUtil {
    private static final String TAG = "Ixrivik: " + ListIconUtil.class.getSimpleName();

    public static Bitmap getAvatar(final Context context, final String objectType, final String oid, final String commonName, final boolean lazyTrap,
            final boolean personIsOnline) {
        Bitmap bitmap = null;
        // A null or empty objectType or oid returns null at once, so callers must handle a null
        // bitmap.
        if (objectType == null || objectType.length() == 0 || oid == null || oid.length() == 0) {
            return null;
        }

        // A null result means no avatar bytes are available now and leads to the else branch
        // below, where a type icon is always chosen.
        byte[] avatar = AvatarLoader.getAvatarAsync(context, objectType, oid, commonName, lazyTrap, GetAvatarService.class);

        if (avatar != null) {
            bitmap = AvatarLoader.getAvatar(avatar);

            // Bytes that decode to null get a type icon, but a type not named in this chain, for
            // example "Unknown", leaves bitmap null and the method returns null.
            if (bitmap == null) {

                if (objectType.equals("Person")) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_list_person);
                } else if (objectType.equals("Organisation")) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_list_organisation);
                } else if (objectType.equals("X1Object")) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_list_x1object);
                } else if (objectType.equals("TodoList")) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_list_flagged);
                } else if (objectType.equals("SyncList")) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_list_call_list);
                } else if (objectType.equals("FollowList")) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_list_follow);
                } else if (objectType.equals("X1Object")) {
                    if (personIsOnline) {
                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_list_x1object);
                    } else {
                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_list_x1object);
                    }
                }
            }

        } else {

            // Type names are compared with the IxrivikObjectType constant names, so objectType
            // must use exactly those spellings; "Organisation" picks ic_list_organisation, and any
            // unlisted type falls through to ic_list_person.
            if (objectType.equals(IxrivikObjectType.Person.name())) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_list_person);
            } else if (objectType.equals(IxrivikObjectType.Organisation.name())) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_list_organisation);
            } else if (objectType.equals(IxrivikObjectType.X1Object.name())) {
                if (personIsOnline) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_list_x1object);
                } else {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_list_x1object);
                }
            } else {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_list_person);
            }
        }
        return bitmap;
    }
}
