/*
 * Opens the SMS or chat search from the options menu, picks the first matching person and drives
 * the compose or chat screen. Each test then checks what the screen shows and, through serverData,
 * what the server recorded. For an SMS that is the last communication; for a chat it is the last
 * chat line and attachment.
 */
package nl.ixrivik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Menu;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.List;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.Attachment;
import nl.ixrivik.httpif.model.Communication;
import nl.ixrivik.httpif.model.XCCChat;
import nl.ixrivik.httpif.model.XCCChatSession;

/** SMS and chat, run from MainActivity against the stand-in server. */
public class MessagingTest extends ServerTestBase {

	@Test
	public void smsFromSearchIsDispatched() {
		login("jan", "welkom01");
		openSearch(2, MainActivity.etSearchInSMS, "Anna");
		// The number field fills only once the chosen person's details have loaded.
		waitUntil(() -> "+31655555555".equals(text(R.id.etSMSToNumber)));
		text(R.id.etSMSBody, "Tot morgen");
		click(R.id.btSendSmsPrivate);
		waitUntil(() -> activity.getString(R.string.sms_request_dispatched).equals(ShadowToast.getTextOfLatestToast()));
		List<Communication> communications = serverData("communications");
		// The sent SMS is appended last, and its second participant is the recipient the search
		// picked.
		Communication sms = communications.get(communications.size() - 1);
		assertEquals("Tot morgen", sms.getSubject());
		assertEquals("P5", sms.getParticipants().get(1).getAddressable().getOid());
	}

	@Test
	public void smsErrors() {
		// This is a second account. An empty body is refused with a toast before anything is sent,
		// which is why the next assert needs no wait. A filled body comes back with the server's
		// error code shown in a dialog.
		login("piet", "geheim02");
		openSearch(2, MainActivity.etSearchInSMS, "Anna");
		waitUntil(() -> "+31655555555".equals(text(R.id.etSMSToNumber)));
		click(R.id.btSendSmsPrivate);
		assertEquals(activity.getString(R.string.error_sms_empty_text), ShadowToast.getTextOfLatestToast());
		text(R.id.etSMSBody, "Tot morgen");
		click(R.id.btSendSmsPrivate);
		// getLatestAlertDialog returns null until a dialog has been shown, so the null check comes
		// first.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "ERR_SMS_NO_GATEWAY".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
	}

	@Test
	public void chatWithText() {
		login("jan", "welkom01");
		openSearch(3, MainActivity.etSearchInChat, "Piet");
		LinearLayout lines = view(R.id.llChatContentContainer);
		// There are four children once the session loads, and child 1 carries the first message
		// text.
		waitUntil(() -> lines.getChildCount() == 4);
		assertEquals("Hoi Jan, heb je de offerte al?", ((TextView) lines.getChildAt(1).findViewById(R.id.tvDetailChatContent)).getText().toString());
		click(R.id.btChatAddMessage);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.etChatMessageText)).setText("Morgen om tien uur");
		dialog.findViewById(R.id.btAddChatMessageOK).performClick();
		// The sent message adds one child at the end, at index 4.
		waitUntil(() -> lines.getChildCount() == 5);
		assertEquals("Morgen om tien uur", ((TextView) lines.getChildAt(4).findViewById(R.id.tvDetailChatContent)).getText().toString());
		List<XCCChatSession> sessions = serverData("chatSessions");
		List<XCCChat> chats = sessions.get(0).getChats();
		assertEquals("Morgen om tien uur", chats.get(chats.size() - 1).getContents());
	}

	@Test
	public void chatWithImage() {
		login("jan", "welkom01");
		openSearch(3, MainActivity.etSearchInChat, "Piet");
		LinearLayout lines = view(R.id.llChatContentContainer);
		// The wait includes the image view's tag, so the drawable is checked only after the tag is
		// set.
		waitUntil(() -> lines.getChildCount() == 4 && image(lines, 3).getTag() != null);
		assertTrue(image(lines, 3).getDrawable() instanceof BitmapDrawable);
		// Granting storage permission up front lets the picker path run without a permission
		// request.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		click(R.id.btChatAddImage);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btImagePickerFromFile).performClick();
		// The intent started for a result is captured so that receiveResult can answer it.
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		Uri picture = Uri.parse("content://media/external/images/media/7");
		List<Attachment> attachments = serverData("attachments");
		// The first stored attachment's bytes become the picked file: the content resolver returns
		// them for this Uri.
		byte[] png = Base64.getDecoder().decode(attachments.get(0).getContentsB64String());
		shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png));
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
		// Sending the image adds two children; the wait ends when the image in child 5 has its
		// tag.
		waitUntil(() -> lines.getChildCount() == 6 && image(lines, 5).getTag() != null);
		// The upload is the last attachment, and the last chat line refers to it by oid.
		Attachment sent = attachments.get(attachments.size() - 1);
		assertEquals("image/jpeg", sent.getMimeType());
		List<XCCChatSession> sessions = serverData("chatSessions");
		List<XCCChat> chats = sessions.get(0).getChats();
		assertEquals(sent.getOid(), chats.get(chats.size() - 1).getReference().getOid());
	}

	private static ImageView image(LinearLayout lines, int i) {
		return lines.getChildAt(i).findViewById(R.id.ivDetailChatImage);
	}

	/**
	 * Opens search number i of the options menu, types the text, presses Done and taps the first
	 * row once it shows a match (the empty search that opening starts may answer first).
	 */
	private void openSearch(int i, EditText field, String search) {
		shadowOf(activity).clickMenuItem(Menu.FIRST + i);
		idle();
		field.setText(search);
		// Done submits the search. The wait below then skips rows left over from the empty search
		// that opening the screen starts.
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		ListView list = list();
		waitUntil(() -> list.getChildCount() > 0
				&& ((TextView) list.getChildAt(0).findViewById(R.id.tvAddressableInfoCommonName)).getText().toString().contains(search));
		// idle() runs the work the item click posts, so the next screen is up when the caller
		// continues.
		shadowOf(list).performItemClick(0);
		idle();
	}
}
