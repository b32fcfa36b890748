package nl.ixrivik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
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
		waitUntil(() -> rows(list()) == 6);
		assertTrue(row(list(), 3).contains("Klaas Visser"));
		tap(list(), 3);
		assertTrue(screen() instanceof ListFragmentPersonCommunication);
	}

	@Test
	public void missedListAndCount() {
		login("jan", "welkom01");
		TextView count = view(R.id.tvNewCommandBarAlertCount);
		waitUntil(() -> "2".equals(count.getText().toString()));
		click(R.id.tvNewCommandBarAlertCount);
		waitUntil(() -> rows(list()) == 2);
		assertTrue(row(list(), 0).contains("Anna de Boer"));
		longClick(1);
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
		assertEquals("P6", favourites().get(4));
		longClick(0);
		confirm();
		waitUntil(() -> rows(list()) == 4);
		assertTrue(!favourites().contains("P4") && !row(list(), 0).contains("Klaas"));
	}

	@Test
	public void toDoListRemoveAndAddFromRecent() {
		login("jan", "welkom01");
		waitUntil(() -> rows(list()) == 6);
		longClick(3);
		waitUntil(() -> todo().contains("P4"));
		click(R.id.ivNewCommandFlagged);
		waitUntil(() -> rows(list()) == 2);
		assertTrue(row(list(), 0).contains("Anna de Boer") && row(list(), 1).contains("Klaas Visser"));
		longClick(0);
		confirm();
		waitUntil(() -> rows(list()) == 1);
		assertEquals(List.of("P4"), todo());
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
		for (int i = rows(list()) - 1; i >= 0; i--) {
			String row = row(list(), i);
			if (!row.contains(name)) return -1;
			if (row.startsWith(name)) found = i;
		}
		return found;
	}

	private Fragment screen() {
		return activity.getFragmentManager().findFragmentById(R.id.flMainContainer);
	}

	private ListView list() {
		return view(android.R.id.list);
	}

	private static void tap(ListView list, int pos) {
		list.performItemClick(child(list, pos), pos, pos);
		idle();
	}

	private void longClick(int pos) {
		ListView list = list();
		list.getOnItemLongClickListener().onItemLongClick(list, child(list, pos), pos, pos);
		idle();
	}

	private static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@SuppressWarnings("unchecked")
	private List<String> todo() {
		return (List<String>) SessionTest.jan(server, "todo");
	}

	@SuppressWarnings("unchecked")
	private List<String> favourites() {
		return (List<String>) SessionTest.jan(server, "favorites");
	}

	static int rows(ListView list) {
		return list == null ? -1 : list.getCount();
	}

	/** The texts that row pos shows, joined; empty while the row is not laid out. */
	static String row(ListView list, int pos) {
		View v = child(list, pos);
		return v == null ? "" : texts(v);
	}

	/** Scrolls row pos into view, as a user would before tapping it. */
	private static View child(ListView list, int pos) {
		list.setSelection(pos);
		idle();
		return list.getChildAt(pos - list.getFirstVisiblePosition());
	}

	private static String texts(View v) {
		if (v.getVisibility() != View.VISIBLE) return "";
		if (v instanceof TextView) return ((TextView) v).getText() + " ";
		StringBuilder s = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			s.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return s.toString();
	}
}
