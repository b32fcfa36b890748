/*
 * Tests session handling through the login helpers of ServerTestBase: first and silent login, a
 * refused password, a session lost on a server restart, log off, the location and presence sent at
 * login, the about dialog and the traffic metrics. Most tests wait for the recent list's six rows
 * before acting, because that list shows the login has finished. Menu items are picked by offset
 * from Menu.FIRST.
 */
package nl.ixrivik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import nl.ixrivik.android.activity.IxrivikPreferenceActivity;
import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.stubserver.StubServer;

/** Log in, silent re-login, wrong password, expired session, log off, location, presence, about and traffic metrics. */
public class SessionTest extends ServerTestBase {

	@Test
	public void loginShowsRecentListAndNewStartLogsInSilently() {
		login("jan", "welkom01");
		// After login the recent list shows six rows, with Anna de Boer's first.
		waitUntil(() -> rows(list()) == 6);
		assertTrue(row(list(), 0).contains("Anna de Boer"));
		controller.pause().stop().destroy();
		// The new activity gets no credentials, so showing the list again proves that it logs in
		// with what the earlier one saved.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		waitUntil(() -> rows(list()) == 6);
	}

	@Test
	public void wrongPasswordStaysOnCredentials() {
		// The activity is built here instead of through login(), because login() waits for HTTP to
		// become available, which a wrong password never allows.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		text(R.id.etUserName, "jan");
		text(R.id.etPassword, "fout");
		text(R.id.etHost, "127.0.0.1");
		text(R.id.etPort, String.valueOf(server.getPort()));
		click(R.id.btLogin);
		// The refusal shows as a toast, so the test waits for one before comparing its text.
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(activity.getString(R.string.wrong_user_name_password), ShadowToast.getTextOfLatestToast());
		// The login button still showing means the credentials screen stayed.
		assertTrue(view(R.id.btLogin).isShown());
	}

	@Test
	public void expiredSessionLogsInAgainSilently() throws Exception {
		login("jan", "welkom01");
		waitUntil(() -> rows(list()) == 6);
		List<String> cookies = MainActivity.xis.getCookies();
		int port = server.getPort();
		// Restarting the server on the same port keeps the address the app uses but drops every
		// session the old server held.
		server.stop();
		server = StubServer.start(port);
		click(R.id.ivNewCommandFavourites);
		// The first request after the restart must log in again silently, which gives the app new
		// cookies.
		waitUntil(() -> MainActivity.httpAvailable() && !cookies.equals(MainActivity.xis.getCookies()));
		click(R.id.ivNewCommandFavourites);
		// The second click must then load the favourites, four rows.
		waitUntil(() -> rows(list()) == 4);
	}

	@Test
	public void logoffEndsSessionAndUnregistersPush() {
		// Storing a registration id beforehand lets login send it, so the server holds one push
		// entry for the device.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("IXRIVIK_GCM_REG_ID", "token-1").commit();
		login("jan", "welkom01");
		waitUntil(() -> ((Map<?, ?>) field(user("jan"), "push")).size() == 1);
		click(R.id.ivNewCommandSettingsIcon);
		click(R.id.btLogoff);
		waitUntil(() -> view(R.id.btLogin) != null && view(R.id.btLogin).isShown());
		// Logging off must remove the push entry and end the session on the server.
		assertTrue(((Map<?, ?>) field(user("jan"), "push")).isEmpty());
		assertTrue(((Map<?, ?>) field(server, "sessions")).isEmpty());
	}

	@Test
	public void loginSendsLastKnownLocation() {
		// Without the location permission granted, the last known location set below could not be
		// read.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(52.37);
		location.setLongitude(4.89);
		LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		login("jan", "welkom01");
		// The server stores the location as a latitude,longitude string.
		waitUntil(() -> "52.37,4.89".equals(field(user("jan"), "location")));
	}

	@Test
	public void loginShowsPresenceIcon() {
		// Piet's server data gives him do-not-disturb, so his presence icon must show that
		// drawable.
		login("piet", "geheim02");
		ImageView status = view(R.id.ivNewCommandStatusIcon);
		waitUntil(status::isShown);
		assertEquals(R.drawable.ic_stat_dnd, shadowOf(status.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aboutShowsAppAndServerVersions() {
		login("jan", "welkom01");
		// Menu.FIRST + 4 opens the preferences, where the about row is found by its text.
		shadowOf(activity).clickMenuItem(Menu.FIRST + 4);
		IxrivikPreferenceActivity preferences = Robolectric.buildActivity(IxrivikPreferenceActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		tap(preferences::getListView, preferences.getString(R.string.pref_about));
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		// The app version only has to start with 6.48, while the server's interface version must
		// be exactly 6.17.
		assertTrue(((TextView) about.findViewById(R.id.tvAboutApplicationVersion)).getText().toString().startsWith("6.48"));
		assertEquals("6.17", ((TextView) about.findViewById(R.id.tvAboutInterfaceServerVersion)).getText().toString());
	}

	@Test
	public void metricsShowTrafficUntilReset() {
		login("jan", "welkom01");
		waitUntil(() -> rows(list()) == 6);
		// Menu.FIRST + 5 opens the metrics dialog.
		shadowOf(activity).clickMenuItem(Menu.FIRST + 5);
		AlertDialog metrics = ShadowAlertDialog.getLatestAlertDialog();
		TextView sent = metrics.findViewById(R.id.tvBytesSent), received = metrics.findViewById(R.id.tvBytesReceived);
		assertTrue(MainActivity.xis.getBytesSent() > 0 && MainActivity.xis.getBytesReceived() > 0);
		assertEquals(StaticUtil.humanReadableByteCount(MainActivity.xis.getBytesReceived(), true), received.getText().toString());
		// Reset asks first, and confirm() presses OK, after which both counts must show zero
		// bytes.
		metrics.findViewById(R.id.btReset).performClick();
		confirm();
		assertEquals(StaticUtil.humanReadableByteCount(0, true), sent.getText().toString());
		assertEquals(StaticUtil.humanReadableByteCount(0, true), received.getText().toString());
	}
}
