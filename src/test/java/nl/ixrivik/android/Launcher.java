package nl.ixrivik.android;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.stubserver.StubServer;

/**
 * The start command. Robolectric is the host here: this starts the stand-in server on loopback,
 * then MainActivity, and prints the server's address, a seeded user and what the first screen
 * shows. Run from the project root with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		// Port 0 asks for any free port; the port in use is read back with getPort.
		StubServer server = StubServer.start(0);
		// The path is relative to the working directory, hence running from the project root. The
		// first user in the file is printed.
		JsonObject user = JsonParser.parseReader(new FileReader("stubs/data/server-data.json")).getAsJsonObject()
				.getAsJsonArray("users").get(0).getAsJsonObject();
		System.out.println("Stand-in server: host 127.0.0.1, port " + server.getPort() + "; log in as "
				+ user.get("userName").getAsString() + " / " + user.get("password").getAsString());

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("MainActivity shows:");
		print(activity.getWindow().getDecorView());
		// The server lives only for this run and is stopped once the screen has been printed.
		server.stop();
	}

	private static void print(View view) {
		// Hidden views and everything under them are skipped. Empty TextViews print nothing.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof WebView) {
			System.out.println("  [page " + shadowOf((WebView) view).getLastLoadedUrl() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
