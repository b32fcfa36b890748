/*
 * Tests MainActivity's first start and the credentials screen checks, without a server. On a first
 * start the welcome screen comes before the credentials, and its OK stores that it should not show
 * again. With the welcome skipped, tapping login refuses with a dialog for each empty required
 * field in turn.
 */
package nl.ixrivik.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import nl.ixrivik.gcmandroid.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void firstStartShowsWelcomeWhoseOkLeadsToCredentials() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The welcome screen is shown, so the login button does not exist yet.
		assertNull(activity.findViewById(R.id.btLogin));

		activity.findViewById(R.id.initialStartupOKButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertNotNull(activity.findViewById(R.id.btLogin));
		assertNull(activity.findViewById(R.id.initialStartupOKButton));
		// OK is expected to store false, so later starts skip the welcome screen.
		assertFalse(MainActivity.sharedPreferences.getBoolean("keyShowSplashScreen", true));
	}

	@Test
	public void credentialsScreenAsksForUserNamePasswordAndHost() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("keyShowSplashScreen", false).commit();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		// The fields are checked in order, so each field filled in moves the refusal on to the
		// next one: user name, then password, then host.
		assertLoginRefused(activity, R.string.no_user_name);
		((EditText) activity.findViewById(R.id.etUserName)).setText("jan");
		assertLoginRefused(activity, R.string.no_password);
		((EditText) activity.findViewById(R.id.etPassword)).setText("secret");
		assertLoginRefused(activity, R.string.no_host);
	}

	private void assertLoginRefused(MainActivity activity, int message) {
		activity.findViewById(R.id.btLogin).performClick();
		assertEquals(activity.getString(message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// A refused login must leave the progress bar gone.
		assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
	}
}
