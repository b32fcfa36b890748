/*
 * Runs jobs through MainActivity against the test server of ServerTestBase, then checks the
 * server's stored data or the app's static state. Most tests log in, move through the screens with
 * the base class's click and tap helpers, and poll with waitUntil, because the HTTP requests
 * finish on their own thread. The SSL test builds its own activity to reach the credentials
 * screen. The last test uses the content provider alone. Two tests set a spinner system property
 * that the After method clears again.
 */
package nl.ixrivik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.RadioGroup;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import nl.ixrivik.android.activity.EditX1ObjectFragment;
import nl.ixrivik.android.activity.IxrivikPreferenceActivity;
import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.adapter.CommunicationViewHolder;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.gcmandroid.contentproviders.IxrivikContentProvider;
import nl.ixrivik.httpif.model.Attachment;
import nl.ixrivik.httpif.model.Communication;
import nl.ixrivik.httpif.model.Person;
import nl.ixrivik.httpif.model.TelecomAddress;
import nl.ixrivik.httpif.model.X1Object;

/** Jobs across several screens, run from MainActivity: flags, photos, new and edited contacts, SSL and dialer settings, the communication log. */
public class MixedJobsTest extends ServerTestBase {

	@Test
	public void longPressTogglesTheFlagOfACommunication() {
		login("jan", "welkom01");
		openFavourite("Klaas Visser", R.id.tvFullName);
		click(R.id.ivShowCommunication);
		waitUntil(() -> rows(list()) == 2);
		// The two rows come in no fixed order, so C1's index is read from the first row's tag: 0
		// when that row holds C1, else 1.
		int c1 = ((CommunicationViewHolder) child(list(), 0).getTag()).getCommunication().getOid().equals("C1") ? 0 : 1;
		Communication row = ((CommunicationViewHolder) child(list(), c1).getTag()).getCommunication();
		longClick(list(), c1);
		// The wait expects the first long press to leave C1 unflagged, both in the server's copy
		// and in the row's own object. The second press must set the flag on both again.
		waitUntil(() -> !communication("C1").isFlagged() && !row.isFlagged());
		longClick(list(), c1);
		waitUntil(() -> communication("C1").isFlagged() && row.isFlagged());
	}

	@Test
	public void longPressOnThePhotoUploadsAPictureFromTheGallery() throws Exception {
		login("jan", "welkom01");
		openFavourite("Klaas Visser", R.id.tvFullName);
		// The count is taken first, so the check below holds however many attachments the server
		// already stores.
		int before = this.<List<Attachment>> serverData("attachments").size();
		view(R.id.ivPersonIcon).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btImagePickerFromFile).performClick();
		File picture = File.createTempFile("picture", ".png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The gallery button started an activity for a result; the shadow hands it back with the
		// temporary PNG as its data.
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		waitUntil(() -> this.<List<Attachment>> serverData("attachments").size() == before + 1);
		// The new attachment sits at index before. The test expects it as image/jpeg, although the
		// picked file is a PNG.
		assertEquals("image/jpeg", this.<List<Attachment>> serverData("attachments").get(before).getMimeType());
	}

	@Test
	public void createRowOfTheAddressBookSearchCreatesAPerson() {
		login("jan", "welkom01");
		// Menu.FIRST + 1 is the second entry of SEARCH_TYPES, the address book search.
		shadowOf(activity).clickMenuItem(Menu.FIRST + 1);
		idle();
		MainActivity.etSearchInAddressBook.setText("Bram Smit");
		waitUntil(() -> list().getCount() > 0 && row(list(), 0).contains("Bram Smit"));
		tap(list(), 0);
		AlertDialog type = ShadowAlertDialog.getLatestAlertDialog();
		RadioGroup types = type.findViewById(R.id.rgDialogAddContact);
		// The first radio button picks the contact type, and confirm answers the dialog.
		types.check(types.getChildAt(0).getId());
		confirm();
		// The text typed in the search lands in the last-name field of the new person.
		assertEquals("Bram Smit", text(R.id.etEditPersonLastName));
		click(R.id.btEditPersonSave);
		waitUntil(() -> this.<Person> find("persons", p -> "Bram Smit".equals(p.getFamilyName())) != null);
	}

	@Test
	public void x1ObjectEditSavesANewNumber() {
		// Spinners report their selection as on a device, which marks no change by itself.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		login("jan", "welkom01");
		openFavourite("Project Noord", R.id.tvLabel);
		click(R.id.ivShowDetails);
		waitUntil(() -> "Project Noord".equals(text(R.id.etEditX1ObjectName)));
		click(R.id.ibEditX1ObjectAddTelecomAddress);
		text(R.id.etEditTelecomAddress, "+31208005399");
		click(R.id.btEditX1ObjectSave);
		waitUntil(() -> hasNumber("+31208005399"));
		// The number the object already had is kept next to the new one.
		assertTrue(hasNumber("+31208005300"));
		// The name is edited only once the queue's map holds no request keyed by
		// EditX1ObjectFragment$X1ObjectReader.
		waitUntil(() -> !this.<Map<?, ?>> field(MainActivity.httpQueue, "mapHttpIxrivikRequest").containsKey(EditX1ObjectFragment.class.getName() + "$X1ObjectReader"));
		text(R.id.etEditX1ObjectName, "Project Zuid");
		List<String> cookies = MainActivity.xis.getCookies();
		// With the server's session map emptied, the save is expected to fail. A new login then
		// brings cookies that differ from the saved ones.
		this.<Map<?, ?>> field(server, "sessions").clear();
		click(R.id.btEditX1ObjectSave);
		waitUntil(() -> MainActivity.httpAvailable() && !cookies.equals(MainActivity.xis.getCookies()));
		assertTrue("a failed save keeps the changes unsaved", MainActivity.isDirty);
	}

	@Test
	public void addressAddedAndDeletedBeforeSavingIsNotSent() {
		// Robolectric's spinner otherwise reports each selection at once with no row view, where a
		// device reports it once the spinner is laid out.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		login("jan", "welkom01");
		openFavourite("Klaas Visser", R.id.tvFullName);
		click(R.id.ivShowDetails);
		waitUntil(() -> "Visser".equals(text(R.id.etEditPersonLastName)));
		click(R.id.ibEditPersonAddDeliveryAddress);
		click(R.id.ibEditPersonDeleteDeliveryAddress);
		// Confirm answers the delete question, so the address exists only between these two
		// clicks.
		confirm();
		text(R.id.etEditPersonFirstName, "Klaas-Jan");
		click(R.id.btEditPersonSave);
		waitUntil(() -> "Klaas-Jan".equals(klaas().getGivenName()));
		// The saved person has no addresses, so the added and deleted address was never sent.
		assertTrue(klaas().getAddresses().isEmpty());
	}

	@Test
	public void sslSwitchedOffOnceThenLoginGoesOverHttp() {
		// Set before the activity is built, so the first login goes over SSL.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("keyUseSsl", true).commit();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		text(R.id.etUserName, "jan");
		text(R.id.etPassword, "welkom01");
		text(R.id.etHost, "127.0.0.1");
		text(R.id.etAppHost, "127.0.0.1:" + server.getPort());
		text(R.id.etPort, "");
		text(R.id.etPhoneNumber, "+31612345678");
		click(R.id.btLogin);
		// The failed SSL login shows a dialog, and confirming it switches SSL off, as the
		// assertion below checks.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		confirm();
		waitUntil(MainActivity::httpAvailable);
		// Only one dialog was shown in the whole test, so the question is asked once.
		assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
		assertFalse(MainActivity.sharedPreferences.getBoolean("keyUseSsl", true));
		// PreferencesChanged rebuilds ixrivikPreferences after the key changes, so the login URL
		// now starts with http.
		assertTrue(MainActivity.ixrivikPreferences.loginServletUrl.startsWith("http://"));
	}

	@Test
	public void strategyChosenInPreferencesReachesTheDialer() {
		login("jan", "welkom01");
		// The capabilities fetched after the login set CALL_THROUGH, and the test waits for that
		// before changing it.
		waitUntil(() -> "CALL_THROUGH".equals(MainActivity.sharedPreferences.getString("keyDialerStrategy", "")));
		// Menu.FIRST + 4 is MENU_PREFERENCES, and the intent it started builds the preference
		// screen.
		shadowOf(activity).clickMenuItem(Menu.FIRST + 4);
		IxrivikPreferenceActivity preferences = Robolectric.buildActivity(IxrivikPreferenceActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		ListPreference strategy = (ListPreference) preferences.findPreference("keyDialerStrategy");
		// The listener is called as a user's choice would call it, and DIRECT is stored only when
		// the listener accepts it.
		if (strategy.getOnPreferenceChangeListener().onPreferenceChange(strategy, "DIRECT")) strategy.setValue("DIRECT");
		// Menu.FIRST opens the phone search.
		shadowOf(activity).clickMenuItem(Menu.FIRST);
		idle();
		MainActivity.etSearchInPhone.setText("0651111111");
		waitUntil(() -> list().getCount() > 0 && row(list(), 0).contains("0651111111"));
		tap(list(), 0);
		confirm();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// With DIRECT, the dialer places an ACTION_CALL to a tel: URI of the typed number.
		assertEquals("tel:0651111111", call.getDataString());
	}

	@Test
	public void communicationLogUriKeepsItsOwnRows() {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues values = new ContentValues();
		values.put("_id", "C9");
		values.put("subject", "Offerte");
		// The returned URI ends in a numeric row id, although the values carry "C9" as _id.
		assertTrue(resolver.insert(IxrivikContentProvider.URI_COMM_LOG, values).getLastPathSegment().matches("\\d+"));
		try (Cursor comm = resolver.query(IxrivikContentProvider.URI_COMM_LOG, null, null, null, null);
				Cursor calls = resolver.query(IxrivikContentProvider.URI_CALL_LOG, null, null, null, null)) {
			assertTrue(comm.moveToFirst());
			assertEquals("Offerte", comm.getString(comm.getColumnIndex("subject")));
			// The call-log URI shows none of the rows inserted through the communication-log URI.
			assertEquals(0, calls.getCount());
		}
	}

	@After
	public void spinnerSelectionAsUsual() {
		// Runs after every test, so the real spinner selection set by two tests does not carry
		// over.
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	/** Opens the detail screen of a favourite and waits until its label shows the name. */
	private void openFavourite(String name, int label) {
		click(R.id.ivNewCommandFavourites);
		tap(this::list, name);
		waitUntil(() -> name.equals(text(label)));
	}

	private boolean hasNumber(String number) {
		// Scans the telecom addresses of the server's X1 object, as stored after the last save.
		for (TelecomAddress telecomAddress : this.<X1Object> find("x1Objects", "X1").getTelecomAddresses()) {
			if (number.equals(telecomAddress.getAddress())) return true;
		}
		return false;
	}

	private Person klaas() {
		// P4 is the person the tests open as Klaas Visser, read from the server's data.
		return find("persons", "P4");
	}

	private Communication communication(String oid) {
		return find("communications", oid);
	}
}
