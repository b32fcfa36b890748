package nl.ixrivik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.stubserver.StubServer;

/** Log in, silent re-login, wrong password, expired session, log off, location and presence. */
public class SessionTest extends ServerTestBase {

	@Test
	public void loginShowsRecentListAndNewStartLogsInSilently() {
		login("jan", "welkom01");
		waitUntil(() -> rows(list()) == 6);
		assertTrue(row(list(), 0).contains("Anna de Boer"));
		controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		waitUntil(() -> rows(list()) == 6);
	}

	@Test
	public void wrongPasswordStaysOnCredentials() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		text(R.id.etUserName, "jan");
		text(R.id.etPassword, "fout");
		text(R.id.etHost, "127.0.0.1");
		text(R.id.etPort, String.valueOf(server.getPort()));
		click(R.id.btLogin);
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(activity.getString(R.string.wrong_user_name_password), ShadowToast.getTextOfLatestToast());
		assertTrue(view(R.id.btLogin).isShown());
	}

	@Test
	public void expiredSessionLogsInAgainSilently() throws Exception {
		login("jan", "welkom01");
		waitUntil(() -> rows(list()) == 6);
		List<String> cookies = MainActivity.xis.getCookies();
		int port = server.getPort();
		server.stop();
		server = StubServer.start(port);
		click(R.id.ivNewCommandFavourites);
		waitUntil(() -> MainActivity.httpAvailable() && !cookies.equals(MainActivity.xis.getCookies()));
		click(R.id.ivNewCommandFavourites);
		waitUntil(() -> rows(list()) == 4);
	}

	@Test
	public void logoffEndsSessionAndUnregistersPush() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("IXRIVIK_GCM_REG_ID", "token-1").commit();
		login("jan", "welkom01");
		waitUntil(() -> ((Map<?, ?>) field(user("jan"), "push")).size() == 1);
		click(R.id.ivNewCommandSettingsIcon);
		click(R.id.btLogoff);
		waitUntil(() -> view(R.id.btLogin) != null && view(R.id.btLogin).isShown());
		assertTrue(((Map<?, ?>) field(user("jan"), "push")).isEmpty());
		assertTrue(((Map<?, ?>) field(server, "sessions")).isEmpty());
	}

	@Test
	public void loginSendsLastKnownLocation() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(52.37);
		location.setLongitude(4.89);
		LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		login("jan", "welkom01");
		waitUntil(() -> "52.37,4.89".equals(field(user("jan"), "location")));
	}

	@Test
	public void loginShowsPresenceIcon() {
		login("piet", "geheim02");
		ImageView status = view(R.id.ivNewCommandStatusIcon);
		waitUntil(status::isShown);
		assertEquals(R.drawable.ic_stat_dnd, shadowOf(status.getDrawable()).getCreatedFromResId());
	}
}
