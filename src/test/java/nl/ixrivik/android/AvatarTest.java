/*
 * Tests that avatars fetched by GetAvatarService end up in AvatarContentProvider and on screen.
 * Each test logs in, lets the screens queue service intents, and then runs those intents by hand
 * through runAvatarServices. It waits on provider rows and list views until the expected state
 * appears. The helpers read the provider through a ContentResolver query and read list rows after
 * Robolectric has populated them.
 */
package nl.ixrivik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.services.GetAvatarService;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.gcmandroid.contentproviders.AvatarContentProvider;
import nl.mivirel.android.activity.AvatarCacheActivity;

/** Avatars fetched by GetAvatarService into the AvatarContentProvider, and the avatar cache screen. */
public class AvatarTest extends ServerTestBase {

	/** Sophie has no icon id: her avatar comes through getAvatar and shows in her search row. */
	@Test
	public void avatarFetchedShowsInListRow() {
		login("jan", "welkom01");
		// Menu.FIRST + 1 opens the screen whose search field is
		// MainActivity.etSearchInAddressBook; typing in it starts the search.
		shadowOf(activity).clickMenuItem(Menu.FIRST + 1);
		MainActivity.etSearchInAddressBook.setText("Sophie");
		waitUntil(() -> row("Sophie Mulder") != null);
		// The services run only after the row exists, because binding the row is what queues the
		// avatar request.
		runAvatarServices();
		waitUntil(() -> cached("P6"));
		// Changing the search text rebuilds the list, so the row binds again and now finds the
		// cached bitmap; the wait expects that bitmap to be 16 pixels wide.
		MainActivity.etSearchInAddressBook.setText("Sophie M");
		waitUntil(() -> row("Sophie Mulder") != null && iconWidth(row("Sophie Mulder")) == 16);
	}

	/** Jan's own picture (attachment A4, fetched through getAttachments) is listed, deleted by a long press, and all are cleared by the menu. */
	@Test
	public void avatarCacheScreenListsDeletesAndClears() {
		login("jan", "welkom01");
		runAvatarServices();
		waitUntil(() -> cached("A4") && cached("A1"));
		// Menu.FIRST + 6 starts the avatar cache screen. Robolectric only records the intent, so
		// the activity is built from it by hand on the next lines.
		shadowOf(activity).clickMenuItem(Menu.FIRST + 6);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		AvatarCacheActivity cache = Robolectric.buildActivity(AvatarCacheActivity.class, intent).setup().get();
		ListView list = cache.findViewById(android.R.id.list);
		waitUntil(() -> position(list, "A4") >= 0 && position(list, "A1") >= 0);
		int position = position(list, "A4");
		// The listener is called directly with the row's position, and the long press deletes that
		// entry; the following wait checks that only A4 is gone.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, 0);
		waitUntil(() -> position(list, "A4") < 0 && position(list, "A1") >= 0);
		assertTrue(!cached("A4"));
		shadowOf(cache).clickMenuItem(R.id.id_clear_avatar_cache);
		waitUntil(() -> list.getAdapter().getCount() == 0);
		// count(null) queries with no selection, so 0 means the clear menu emptied the whole
		// provider.
		assertEquals(0, count(null));
	}

	/** Runs the avatar requests the screens started, one after the other, as the system runs an IntentService. */
	private static void runAvatarServices() {
		// One service instance takes every intent, each with the next startId, as the system would
		// give. Queued intents for other services are taken off the queue and dropped.
		ServiceController<GetAvatarService> service = Robolectric.buildService(GetAvatarService.class).create();
		int startId = 0;
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (GetAvatarService.class.getName().equals(intent.getComponent().getClassName())) {
				service.withIntent(intent).startCommand(0, ++startId);
			}
		}
	}

	private static boolean cached(String oid) {
		return count(oid) == 1;
	}

	/**
	 * A null oid passes no selection and counts all rows; otherwise it counts rows whose _id
	 * equals the oid. The cursor is closed by try-with-resources.
	 */
	private static int count(String oid) {
		try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(AvatarContentProvider.URI_AVATARS, null,
				oid == null ? null : "_id = ?", oid == null ? null : new String[] { oid }, null)) {
			return c.getCount();
		}
	}

	private View row(String name) {
		ListView list = list();
		// populateItems makes the list create its child views; without it getChildCount can be 0
		// and no row is found.
		shadowOf(list).populateItems();
		for (int i = 0; i < list.getChildCount(); i++) {
			if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tvAddressableInfoCommonName)).getText().toString())) return list.getChildAt(i);
		}
		return null;
	}

	private static int iconWidth(View row) {
		return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.ivAddressableInfoImageIcon)).getDrawable()).getBitmap().getWidth();
	}

	private static int position(ListView list, String oid) {
		shadowOf(list).populateItems();
		for (int i = 0; i < list.getChildCount(); i++) {
			if (oid.equals(((TextView) list.getChildAt(i).findViewById(R.id.tvAvatarCacheOid)).getText().toString())) return i;
		}
		return -1;
	}
}
