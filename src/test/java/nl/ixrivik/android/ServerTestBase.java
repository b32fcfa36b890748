package nl.ixrivik.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.IxrivikObject;
import nl.ixrivik.stubserver.StubServer;

/**
 * Starts the stand-in server on loopback and MainActivity, and logs in through the credentials
 * screen as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

	protected StubServer server;
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void startServer() throws IOException {
		// Port 0 takes any free port; login types in whatever the server got.
		server = StubServer.start(0);
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("keyShowSplashScreen", false).putBoolean("keyUseSsl", false).commit();
	}

	@After
	public void stopServer() {
		// A test that never logged in has no controller. The activity is torn down before its
		// server goes away.
		if (controller != null) controller.pause().stop().destroy();
		server.stop();
	}

	/** Starts MainActivity, fills in the credentials screen and waits until the recent list shows. */
	protected MainActivity login(String user, String password) {
		return login(user, password, "+31612345678");
	}

	/** As login(user, password), with another own mobile number typed in ("" for none). */
	protected MainActivity login(String user, String password, String mobile) {
		// setup takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		text(R.id.etUserName, user);
		text(R.id.etPassword, password);
		text(R.id.etHost, "127.0.0.1");
		text(R.id.etAppHost, "127.0.0.1");
		text(R.id.etPort, String.valueOf(server.getPort()));
		text(R.id.etPhoneNumber, mobile);
		click(R.id.btLogin);
		// Login is done once the app reports that its HTTP connection is available.
		waitUntil(MainActivity::httpAvailable);
		return activity;
	}

	protected void text(int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	protected void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	protected <T extends View> T view(int id) {
		return activity.findViewById(id);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper, where the app's requests deliver their replies, until the condition holds. */
	protected static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling before each check lets replies already posted take effect.
			idle();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) fail("condition not met in 10 s");
			try {
				// Gives the server and request threads time to post their replies.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The text that view id shows; null while there is none. */
	protected String text(int id) {
		TextView view = view(id);
		return view == null ? null : view.getText().toString();
	}

	/** The texts of a view and its shown children, one a line; empty for none. */
	protected static String texts(View v) {
		if (v == null || v.getVisibility() != View.VISIBLE) return "";
		// Any TextView, an EditText or Button too, counts as one line; its children are not looked
		// at.
		if (v instanceof TextView) return ((TextView) v).getText() + "\n";
		StringBuilder s = new StringBuilder();
		// A view that is not a ViewGroup ends the loop at once and yields "".
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			s.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return s.toString();
	}

	/** The fragment on screen. */
	protected Fragment screen() {
		return activity.getFragmentManager().findFragmentById(R.id.flMainContainer);
	}

	/** The list on screen, or null. */
	protected ListView list() {
		return view(android.R.id.list);
	}

	/** The number of rows of the list; -1 for none. */
	protected static int rows(ListView list) {
		return list == null ? -1 : list.getCount();
	}

	/** Row pos, scrolled into view as a user would before touching it. */
	protected static View child(ListView list, int pos) {
		// Selecting the row lays it out; getChildAt counts only laid-out rows, so the position is
		// taken relative to the first visible one.
		list.setSelection(pos);
		idle();
		return list.getChildAt(pos - list.getFirstVisiblePosition());
	}

	/** The texts that row pos shows; empty while the row is not laid out. */
	protected static String row(ListView list, int pos) {
		return texts(child(list, pos));
	}

	/** The position of the row that shows the text on a line of its own, nearest its top; -1 for none. */
	protected static int index(ListView list, String text) {
		// Only rows laid out by populateItems are searched.
		shadowOf(list).populateItems();
		int found = -1, line = Integer.MAX_VALUE;
		for (int i = 0; i < list.getChildCount(); i++) {
			int at = Arrays.asList(texts(list.getChildAt(i)).split("\n")).indexOf(text);
			// The match on the earliest line wins; on a tie the strict < keeps the earlier row.
			if (at >= 0 && at < line) {
				found = list.getFirstVisiblePosition() + i;
				line = at;
			}
		}
		return found;
	}

	/** Taps row pos. */
	protected static void tap(ListView list, int pos) {
		list.performItemClick(child(list, pos), pos, list.getItemIdAtPosition(pos));
		idle();
	}

	/** Waits until the list has a row with the text and taps it. */
	protected static void tap(Supplier<ListView> list, String text) {
		waitUntil(() -> list.get() != null && index(list.get(), text) >= 0);
		tap(list.get(), index(list.get(), text));
	}

	/** Long-presses row pos. */
	protected static void longClick(ListView list, int pos) {
		// The listener is called directly, so a list without one throws.
		list.getOnItemLongClickListener().onItemLongClick(list, child(list, pos), pos, list.getItemIdAtPosition(pos));
		idle();
	}

	/** Presses OK on the latest dialog. */
	protected static void confirm() {
		// Fails with an exception when no dialog has been shown yet.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** A field of the object, read by reflection. */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object o, String name) {
		try {
			// getDeclaredField looks only at the object's own class, not its superclasses.
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A field of the server's in-memory data. */
	protected <T> T serverData(String name) {
		return field(field(server, "data"), name);
	}

	/** The server's user of this name. */
	protected Object user(String userName) {
		for (Object user : this.<List<?>> serverData("users")) {
			if (userName.equals(field(user, "userName"))) return user;
		}
		return null;
	}

	/** The first object of a list of the server's data that matches, or null. */
	@SuppressWarnings("unchecked")
	protected <T> T find(String list, Predicate<T> match) {
		for (Object o : this.<List<?>> serverData(list).toArray()) { // a copy: the server thread may be adding
			if (match.test((T) o)) return (T) o;
		}
		return null;
	}

	/** The object of this oid in a list of the server's data, or null. */
	protected <T extends IxrivikObject> T find(String list, String oid) {
		return find(list, (T o) -> oid.equals(o.getOid()));
	}
}
