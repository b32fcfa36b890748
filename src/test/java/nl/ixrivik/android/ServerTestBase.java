package nl.ixrivik.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.gcmandroid.R;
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
		server = StubServer.start(0);
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("keyShowSplashScreen", false).putBoolean("keyUseSsl", false).commit();
	}

	@After
	public void stopServer() {
		if (controller != null) controller.pause().stop().destroy();
		server.stop();
	}

	/** Starts MainActivity, fills in the credentials screen and waits until the recent list shows. */
	protected MainActivity login(String user, String password) {
		return login(user, password, "+31612345678");
	}

	/** As login(user, password), with another own mobile number typed in ("" for none). */
	protected MainActivity login(String user, String password, String mobile) {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		text(R.id.etUserName, user);
		text(R.id.etPassword, password);
		text(R.id.etHost, "127.0.0.1");
		text(R.id.etAppHost, "127.0.0.1");
		text(R.id.etPort, String.valueOf(server.getPort()));
		text(R.id.etPhoneNumber, mobile);
		click(R.id.btLogin);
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
			idle();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) fail("condition not met in 10 s");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
