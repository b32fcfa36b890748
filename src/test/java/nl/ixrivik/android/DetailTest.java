/*
 * Tests the detail, telecom and communication screens, the person and organisation editors, and
 * the dialog that adds an unknown caller, all run from MainActivity against the test server. Each
 * test logs in and navigates by clicks and taps. It waits on views or toasts because the screens
 * fill in from server replies. Several tests then check the server's data through find and
 * serverData to confirm that a save reached it. The @Before and @After pair switches Robolectric
 * to the platform's spinner selection for each test and restores the previous property afterwards.
 */
package nl.ixrivik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.Organisation;
import nl.ixrivik.httpif.model.Person;
import nl.ixrivik.httpif.model.TelecomAddress;

/**
 * Detail, telecom and communication screens, the editors and adding an unknown caller, run from
 * MainActivity against the stand-in server.
 */
public class DetailTest extends ServerTestBase {

	private String spinnerSelection;

	/**
	 * The editors' spinners take the first selection, made when they are filled, as no change.
	 * Robolectric's own Spinner.setSelection calls the listener at once, with no row view, before
	 * the one a layout makes; the platform's own selection is used here, as on a device.
	 */
	@Before
	public void realSpinnerSelection() {
		// System.setProperty returns the previous value, which is kept for the restore.
		spinnerSelection = System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	@After
	public void restoreSpinnerSelection() {
		// If the property was unset before, clearing it restores that state; setting it to null
		// would throw.
		if (spinnerSelection == null) System.clearProperty("robolectric.useRealSpinnerSelection");
		else System.setProperty("robolectric.useRealSpinnerSelection", spinnerSelection);
	}

	@Test
	public void personDetailFromFavourite() {
		open("Klaas Visser");
		assertEquals("Visser Transport", text(R.id.tvOrganisationName));
		assertTrue(texts(view(R.id.llTelecomAddressContainer)).contains("+31651111111"));
	}

	@Test
	public void organisationDetailFromFavourite() {
		open("Visser Transport");
		assertEquals("Havenweg 7", text(R.id.tvStreetAndNumber));
		assertTrue(texts(view(R.id.llTelecomAddressContainer)).contains("+31104445566"));
	}

	@Test
	public void x1ObjectDetailFromFavourite() {
		login("jan", "welkom01");
		click(R.id.ivNewCommandFavourites);
		tap(this::list, "Project Noord");
		// The telecom numbers arrive from the server after the screen opens, so the test waits for
		// them before checking the labels.
		waitUntil(() -> texts(view(R.id.llTelecomAddressContainer)).contains("+31208005300"));
		assertEquals("Project Noord", text(R.id.tvLabel));
		assertEquals(activity.getString(R.string.group_chat), text(R.id.tvSubLabel));
	}

	@Test
	public void personTelecomList() {
		open("Klaas Visser");
		click(R.id.ivShowCalls);
		waitUntil(() -> list() != null && index(list(), "+31104445566") >= 0);
		assertTrue(index(list(), "+31651111111") >= 0);
	}

	@Test
	public void organisationTelecomList() {
		open("Visser Transport");
		click(R.id.ivShowCalls);
		waitUntil(() -> list() != null && index(list(), "+31104445566") >= 0);
		// The organisation's list holds only its own number, while the person's list holds more
		// than one.
		assertEquals(1, list().getCount());
	}

	@Test
	public void personCommunicationList() {
		open("Klaas Visser");
		click(R.id.ivShowCommunication);
		// Waits until exactly two communication rows are shown before looking for the subject
		// text.
		waitUntil(() -> rows(list()) == 2);
		assertTrue(texts(list()).contains("Levering volgende week"));
	}

	@Test
	public void organisationCommunicationList() {
		open("Visser Transport");
		click(R.id.ivShowCommunication);
		waitUntil(() -> rows(list()) == 2);
		assertTrue(texts(list()).contains("Levering volgende week"));
	}

	@Test
	public void editPersonSavesOnServer() {
		open("Klaas Visser");
		click(R.id.ivShowDetails);
		waitUntil(() -> "Klaas".equals(text(R.id.etEditPersonFirstName)));
		((EditText) view(R.id.etEditPersonFirstName)).setText("Klaasje");
		click(R.id.btEditPersonSave);
		waitUntil(() -> activity.getString(R.string.changes_saved).equals(ShadowToast.getTextOfLatestToast()));
		// The server recomputes the common name from the edited first name and the family name, so
		// reading it back checks that the save reached the server.
		assertEquals("Klaasje Visser", this.<Person> find("persons", "P4").getCommonName());
	}

	@Test
	public void editOrganisationSavesOnServer() {
		open("Visser Transport");
		click(R.id.ivShowDetails);
		waitUntil(() -> "Logistiek".equals(text(R.id.etEditFieldOfBusiness)));
		((EditText) view(R.id.etEditFieldOfBusiness)).setText("Vervoer");
		click(R.id.btEditOrganisationSave);
		waitUntil(() -> activity.getString(R.string.changes_saved).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Vervoer", this.<Organisation> find("organisations", "O2").getFieldOfBusiness());
	}

	@Test
	public void unknownCallerAddedToPerson() {
		AlertDialog dialog = addUnknownCaller();
		findPerson("Klaas");
		tap(this::searchList, "Klaas Visser");
		waitUntil(() -> "Visser Transport".equals(((TextView) dialog.findViewById(R.id.tvOrganisation)).getText().toString()));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> activity.getString(R.string.added_to_addressbook).equals(ShadowToast.getTextOfLatestToast()));
		// Adding the number to a person removes unknown addressable U1 from the server, and the
		// number is appended as the last telecom address of that person's first employment.
		waitUntil(() -> find("unknownAddressables", "U1") == null);
		List<TelecomAddress> numbers = this.<Person> find("persons", "P4").getEmployments().get(0).getTelecomAddresses();
		assertEquals("+31201234567", numbers.get(numbers.size() - 1).getAddress());
	}

	@Test
	public void createContactFromTypedName() {
		AlertDialog dialog = addUnknownCaller();
		findPerson("Bram Bos");
		// When the typed name matches no contact, the search list offers a create row with the
		// promptCreateNewObject text; tapping it creates the person on the server.
		tap(this::searchList, activity.getString(R.string.promptCreateNewObject, "Bram Bos"));
		waitUntil(() -> "Bram Bos".equals(((TextView) dialog.findViewById(R.id.tvPerson)).getText().toString()));
		assertTrue(this.<List<Person>> serverData("persons").stream().anyMatch(p -> "Bram Bos".equals(p.getFamilyName())));
	}

	@Test
	public void emptyInputIsRefused() {
		AlertDialog dialog = addUnknownCaller();
		// Pressing OK with no person chosen shows a toast and leaves the dialog open, so it is
		// cancelled next.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(activity.getString(R.string.please_enter_field_values), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		favourite("Klaas Visser");
		click(R.id.ivShowDetails);
		waitUntil(() -> "Klaas".equals(text(R.id.etEditPersonFirstName)));
		// Saving without edits must report no changes. This holds only because the spinners' first
		// selection, made when they are filled, is not counted as a change.
		click(R.id.btEditPersonSave);
		assertEquals(activity.getString(R.string.no_changes_to_save), ShadowToast.getTextOfLatestToast());
	}

	/** Logs in as jan and long-presses the unknown caller in the recent list; returns the dialog that opens. */
	private AlertDialog addUnknownCaller() {
		login("jan", "welkom01");
		// Waits for the unknown caller's number to appear in the recent list that shows after
		// login.
		waitUntil(() -> list() != null && index(list(), "+31201234567") >= 0);
		longClick(list(), index(list(), "+31201234567"));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Opens the person search of the add dialog and types the name. */
	private void findPerson(String name) {
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvButtonFindPerson).performClick();
		// Runs pending work so the search dialog exists before its edit text is looked up.
		idle();
		((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.etSearchDialogSearchString)).setText(name);
	}

	private ListView searchList() {
		return ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lvSearchDialog);
	}

	/** Logs in as jan and opens the detail screen of a favourite. */
	private void open(String name) {
		login("jan", "welkom01");
		favourite(name);
	}

	private void favourite(String name) {
		click(R.id.ivNewCommandFavourites);
		tap(this::list, name);
		// Tapping a favourite opens its detail screen asynchronously; the full name shown there
		// confirms it loaded.
		waitUntil(() -> name.equals(text(R.id.tvFullName)));
	}
}
