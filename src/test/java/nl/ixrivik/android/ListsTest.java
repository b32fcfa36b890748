package nl.ixrivik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import nl.ixrivik.android.activity.DetailComposeSMSFragment;
import nl.ixrivik.android.activity.DetailFragmentChat;
import nl.ixrivik.android.activity.DetailFragmentOrganisation;
import nl.ixrivik.android.activity.ListFragmentPersonCommunication;
import nl.ixrivik.android.activity.ListFragmentPersonTelecom;
import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.gcmandroid.R;

/** The recent, missed, favourites and to-do lists and the four searches, against the stand-in server. */
public class ListsTest extends ServerTestBase {

	@Test
	public void recentRowOpensCommunicationOfThePerson() {
		login("jan", "welkom01");
		// Six rows mark the recent list as loaded; tapping a person's row opens that person's
		// communication list.
		waitUntil(() -> rows(list()) == 6);
		assertTrue(row(list(), 3).contains("Klaas Visser"));
		tap(list(), 3);
		assertTrue(screen() instanceof ListFragmentPersonCommunication);
	}

	@Test
	public void missedListAndCount() {
		login("jan", "welkom01");
		TextView count = view(R.id.tvNewCommandBarAlertCount);
		// The badge shows the missed count, and tapping it switches the list to the missed calls.
		waitUntil(() -> "2".equals(count.getText().toString()));
		click(R.id.tvNewCommandBarAlertCount);
		waitUntil(() -> rows(list()) == 2);
		assertTrue(row(list(), 0).contains("Anna de Boer"));
		// A long-click adds the row's item to the to-do list, which the server then holds as its
		// oid.
		longClick(list(), 1);
		waitUntil(() -> todo().contains("U1"));
	}

	@Test
	public void favouritesAddAndRemove() {
		login("jan", "welkom01");
		click(R.id.ivNewCommandFavourites);
		waitUntil(() -> rows(list()) == 4);
		assertTrue(row(list(), 0).contains("Klaas Visser"));
		click(R.id.tvAddFavorite);
		AlertDialog search = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) search.findViewById(R.id.etSearchDialogSearchString)).setText("Sophie");
		ListView found = search.findViewById(R.id.lvSearchDialog);
		waitUntil(() -> rows(found) == 1 && row(found, 0).contains("Sophie Mulder"));
		tap(found, 0);
		waitUntil(() -> rows(list()) == 5);
		// The new favourite is appended, so it is fifth of five.
		assertEquals("P6", favourites().get(4));
		longClick(list(), 0);
		confirm();
		waitUntil(() -> rows(list()) == 4);
		assertTrue(!favourites().contains("P4") && !row(list(), 0).contains("Klaas"));
	}

	@Test
	public void toDoListRemoveAndAddFromRecentAndSearch() {
		login("jan", "welkom01");
		waitUntil(() -> rows(list()) == 6);
		longClick(list(), 3);
		waitUntil(() -> todo().contains("P4"));
		click(R.id.ivNewCommandFlagged);
		waitUntil(() -> rows(list()) == 2);
		assertTrue(row(list(), 0).contains("Anna de Boer") && row(list(), 1).contains("Klaas Visser"));
		longClick(list(), 0);
		confirm();
		waitUntil(() -> rows(list()) == 1);
		assertEquals(List.of("P4"), todo());
		// Menu items are numbered from Menu.FIRST, so FIRST + 1 is the same address-book search
		// that search(1, ...) opens.
		shadowOf(activity).clickMenuItem(Menu.FIRST + 1);
		idle();
		MainActivity.etSearchInAddressBook.setText("Sophie Mulder");
		waitUntil(() -> position("Sophie Mulder") >= 0);
		longClick(list(), position("Sophie Mulder"));
		waitUntil(() -> todo().contains("P6"));
	}

	@Test
	public void fourSearchesLeadToTheirScreens() {
		login("jan", "welkom01");
		search(0, MainActivity.etSearchInPhone, "Klaas Visser", ListFragmentPersonTelecom.class);
		search(1, MainActivity.etSearchInAddressBook, "Visser Transport", DetailFragmentOrganisation.class);
		search(2, MainActivity.etSearchInSMS, "Anna de Boer", DetailComposeSMSFragment.class);
		search(3, MainActivity.etSearchInChat, "Piet de Vries", DetailFragmentChat.class);
	}

	/** Opens search i of the options menu, types the name, taps its row and checks the screen it opens. */
	private void search(int i, EditText field, String name, Class<? extends Fragment> screen) {
		// i from 0 to 3 picks the four searches in menu order. idle() lets the search screen and
		// its field appear before typing.
		shadowOf(activity).clickMenuItem(Menu.FIRST + i);
		idle();
		field.setText(name);
		waitUntil(() -> position(name) >= 0);
		tap(list(), position(name));
		assertTrue(screen.isInstance(screen()));
	}

	/** The first row that starts with the name; -1 while a row without the name shows. */
	private int position(String name) {
		int found = -1;
		// Scans from the last row up, so the lowest index whose row starts with the name wins. Any
		// row lacking the name means earlier results still show, and -1 keeps waitUntil polling.
		// For rows "A B" and "x A B" with name "A B", index 1 only contains the name and index 0
		// starts with it, giving 0. An empty list gives -1.
		for (int i = rows(list()) - 1; i >= 0; i--) {
			String row = row(list(), i);
			if (!row.contains(name)) return -1;
			if (row.startsWith(name)) found = i;
		}
		return found;
	}

	private List<String> todo() {
		return field(user("jan"), "todo");
	}

	private List<String> favourites() {
		return field(user("jan"), "favorites");
	}
}
