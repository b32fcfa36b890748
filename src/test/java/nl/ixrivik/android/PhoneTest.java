/*
 * Logs in, drives the settings screen, dialling, the running-call dialog, the wallboard and call
 * details, then checks server state. settings() reads the user's line settings, and lastCall() and
 * call() read the recorded communications. callKlaas writes the dialer strategy to shared
 * preferences and taps a favourite's mobile row. Depending on the strategy, the app starts a call
 * intent, asks the server to dial, or dials an access number under a hidden contact. Contact
 * changes are read from the shadow content resolver, and values() resolves their back references
 * to the raw-contact insert.
 */
package nl.ixrivik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import nl.ixrivik.android.activity.DetailFragmentCallUnknown;
import nl.ixrivik.android.activity.IxrivikRunningCallManager;
import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.gcm.GcmIntentService;
import nl.ixrivik.android.services.LocalService;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.containers.UserPhoneLineSettings;
import nl.ixrivik.httpif.model.Communication;
import nl.ixrivik.httpif.model.UserStatus;

/**
 * Phone-line settings and calls: the settings screen, dialling by each strategy, hidden contacts,
 * running-call transfer, the call-queue wallboard and call details, run from MainActivity
 * against the stand-in server.
 */
public class PhoneTest extends ServerTestBase {

	@Test
	public void statusTapAndMessageReachTheServer() {
		openSettings();
		click(R.id.llUserStatDoNotDisturb);
		// The tapped status row's image becomes visible, and the server then holds dont_disturb.
		waitUntil(() -> view(R.id.ivUserStatDoNotDisturb).getVisibility() == View.VISIBLE);
		assertEquals(UserStatus.dont_disturb, settings().getUserStatus());

		EditText message = view(R.id.etIxrivikMessage);
		// The ampersand must reach the server unchanged, so the exact string is compared.
		message.setText("Op reis & onbereikbaar");
		// Done sends the text; the same action sends the redirect number in the next test.
		message.onEditorAction(EditorInfo.IME_ACTION_DONE);
		waitUntil(() -> "Op reis & onbereikbaar".equals(settings().getMessage()));
	}

	@Test
	public void redirectNumberAndFlagReachTheServer() {
		openSettings();
		EditText number = view(R.id.etRedirectNumber);
		number.setText("+31201239999");
		number.onEditorAction(EditorInfo.IME_ACTION_DONE);
		waitUntil(() -> "+31201239999".equals(settings().getRedirection()));
		// Clicking the checkbox switches redirection on.
		click(R.id.cbRedirectActive);
		waitUntil(() -> settings().isRedirectionActive());
	}

	@Test
	public void missedCallsGoToAChosenLineTheDefaultOrVoicemail() {
		openSettings();
		Spinner spinner = view(R.id.spMissedCallsTo);
		// Voicemail is the initial choice for missed calls.
		assertEquals(activity.getString(R.string.voicemail), spinner.getSelectedItem());
		// Choosing this entry opens a dialog listing six phone lines. Picking row 2 makes the
		// spinner show that line, sets it as fallback and turns voicemail off.
		select(spinner, activity.getString(R.string.choose_phone_line));
		ListView lines = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lvSearchDialog);
		waitUntil(() -> lines.getChildCount() == 6);
		shadowOf(lines).performItemClick(2);
		waitUntil(() -> "Marie Bakker (203)".equals(spinner.getSelectedItem()));
		assertEquals("L4", settings().getFallback().getOid());
		assertFalse(settings().isVoicemailActive());

		// The default entry reads "(" + default_ + ") " followed by the line label; choosing it
		// clears the fallback.
		select(spinner, "(" + activity.getString(R.string.default_) + ") Receptie (200)");
		waitUntil(() -> spinner.getCount() == 3); // reloaded: the default is now the current choice
		assertNull(settings().getFallback());
		// Choosing voicemail reloads the spinner with a new adapter. A changed adapter therefore
		// shows the reload is done before the next selection.
		SpinnerAdapter beforeVoicemail = spinner.getAdapter();
		select(spinner, activity.getString(R.string.voicemail));
		waitUntil(() -> settings().isVoicemailActive() && spinner.getAdapter() != beforeVoicemail);
		select(spinner, "(" + activity.getString(R.string.default_) + ") Receptie (200)");
		waitUntil(() -> !settings().isVoicemailActive());
	}

	@Test
	public void numberDisplayChoiceReachesTheServer() {
		openSettings();
		Spinner spinner = view(R.id.spChooseNumberDisplay);
		// Items are numbers plus the anonymous entry. Choosing a number sets it as external caller
		// id, and the anonymous entry sets the anonymous flag.
		select(spinner, "+31208005201");
		waitUntil(() -> "+31208005201".equals(settings().getExternalCallerId()));
		select(spinner, activity.getString(R.string.anonymous));
		waitUntil(() -> settings().isAnonymous());
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void tabletTwinsWithAChosenPhoneAndCallsThroughIt() {
		openSettings();
		Spinner twins = view(R.id.spChooseTwinningNumber);
		// There are three entries once the phones load; the one at position 2 is chosen.
		waitUntil(() -> twins.getCount() == 3);
		select(twins, twins.getItemAtPosition(2));
		// The server keeps twins per device, keyed by MainActivity.uniqueDeviceId.
		waitUntil(() -> "+31201239876".equals(((Map<?, ?>) field(user("jan"), "twins")).get(MainActivity.uniqueDeviceId)));

		// With a twin set, a DIRECT call goes through the twin. Participant 0 is the twin's
		// number, participant 1 is the mobile tapped, and a toast confirms.
		callKlaas("DIRECT");
		waitUntil(() -> activity.getString(R.string.twinned_call_placed).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("+31201239876", lastCall().getParticipants().get(0).getAddress());
		assertEquals("+31651111111", lastCall().getParticipants().get(1).getAddress());
	}

	@Test
	public void directStrategyCallsFromThePhone() {
		login("jan", "welkom01");
		callKlaas("DIRECT");
		// A confirmation dialog comes before dialling. DIRECT then starts ACTION_CALL, with "+"
		// encoded as %2B in the tel: Uri.
		confirm();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:%2B31651111111", call.getDataString());
	}

	@Test
	public void callBackStrategyHasTheServerDial() {
		login("jan", "welkom01");
		callKlaas("CALL_BACK");
		confirm();
		// CALL_BACK sends exactly one dispatchDial and shows pbx_request_sent. Participant 0 is
		// the own mobile given at login, and no activity is started.
		waitUntil(() -> server.served("dispatchDial") == 1 && isShowing(activity.getString(R.string.pbx_request_sent)));
		assertEquals("+31612345678", lastCall().getParticipants().get(0).getAddress());
		assertEquals("+31651111111", lastCall().getParticipants().get(1).getAddress());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void callThroughStrategyDialsTheAccessNumberUnderAHiddenContact() {
		login("jan", "welkom01");
		callKlaas("CALL_THROUGH");
		confirm();
		// peek leaves the intent queued, so getNextStartedActivity below still returns it.
		waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals("tel:%2B31208005099", shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals("+31651111111", lastCall().getParticipants().get(1).getAddress());
		// Operation 1 of the batch names the contact, and operation 2 gives it the dialled access
		// number.
		List<ContentProviderOperation> contact = contactOperations();
		assertEquals("Klaas Visser", values(contact.get(1)).getAsString(StructuredName.DISPLAY_NAME));
		assertEquals("+31208005099", values(contact.get(2)).getAsString(Phone.NUMBER));
	}

	@Test
	public void strategyThroughTheServerNeedsOwnMobileNumber() {
		// The third argument is the own mobile number, here empty. A server-side strategy then
		// shows no_mobile_number and sends no dispatchDial.
		login("jan", "welkom01", "");
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		callKlaas("CALL_BACK");
		// A different latest dialog proves that a new one opened, rather than one left over from
		// login.
		assertNotSame(before, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(isShowing(activity.getString(R.string.no_mobile_number)));
		assertEquals(0, server.served("dispatchDial"));
	}

	@Test
	public void hiddenContactLivesUntilTheCallIsLogged() {
		login("jan", "welkom01");
		// The service that the login started; the system would create it.
		Robolectric.buildService(LocalService.class).create();
		// The broadcast carries the contact's name and number, and idle() runs its handling.
		activity.sendBroadcast(new Intent(GcmIntentService.CREATE_HIDDEN_CONTACT).putExtra("name", "Klaas Visser").putExtra("number", "+31651111111"));
		idle();
		List<ContentProviderOperation> created = contactOperations();
		assertTrue(created.get(0).isInsert() && RawContacts.CONTENT_URI.equals(created.get(0).getUri()));
		// The SYNC4 value marks the raw contact as one created for hidden dialling.
		assertEquals("_CREATED_BY_CALL_HIDDEN_DIALER_SYSTEM_", values(created.get(0)).getAsString(RawContacts.SYNC4));
		assertEquals("+31651111111", values(created.get(2)).getAsString(Phone.NUMBER));

		// The phone logs the finished call.
		activity.getContentResolver().notifyChange(Calls.CONTENT_URI, null);
		idle();
		List<ContentProviderOperation> removed = contactOperations();
		// After the call-log change, the first operation of the newest batch deletes from
		// RawContacts.
		assertTrue(removed.get(0).isDelete() && RawContacts.CONTENT_URI.equals(removed.get(0).getUri()));
	}

	@Test
	public void runningCallsArePutThroughOncePerTap() {
		// With this own number, the running-call dialog shows after login, with one notification
		// alongside it.
		login("jan", "welkom01", "+31687654321");
		waitUntil(() -> isShowing(activity.getString(R.string.running_call_dialog)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Klaas Visser", ((TextView) dialog.findViewById(R.id.tvDialogRunningCallInfo1)).getText().toString());
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(notifications).size());

		// Confirming sends one transferRunningCalls, empties the server's running calls and
		// cancels the notification.
		confirm();
		waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(activity.getString(R.string.calls_transferred)));
		assertEquals(1, server.served("transferRunningCalls"));
		assertTrue(this.<List<?>> serverData("runningCalls").isEmpty());
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void runningCallNotificationTapPutsThroughAndTheMonitorRestartsOnResume() {
		login("jan", "welkom01", "+31687654321");
		waitUntil(() -> isShowing(activity.getString(R.string.running_call_dialog)));
		// Copied before the transfer empties the list, so the same calls can be added again later.
		List<Object> calls = new ArrayList<>(serverData("runningCalls"));
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification's content PendingIntent holds the intent a tap would deliver. It is
		// handed over between pause and resume, and this path asks for confirmation before
		// transferring.
		Intent tapped = shadowOf(shadowOf(notifications).getNotification(IxrivikRunningCallManager.TRANSFER).contentIntent).getSavedIntent();
		controller.pause().newIntent(tapped).resume();
		idle();
		assertTrue(isShowing(activity.getString(R.string.please_confirm)));
		confirm();
		waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(activity.getString(R.string.calls_transferred)));
		assertEquals(1, server.served("transferRunningCalls"));

		// New calls come in while the app is in the background.
		this.<List<Object>> serverData("runningCalls").addAll(calls);
		// Resuming restarts the monitor, which finds the re-added calls and shows the dialog
		// again.
		controller.pause().resume();
		waitUntil(() -> isShowing(activity.getString(R.string.running_call_dialog)));
	}

	@Test
	public void wallboardShowsQueueStatisticsAndAgents() {
		openSettings();
		click(R.id.btWallboard);
		// The wallboard opens a list of two queues, and row 0 is picked.
		ListView queues = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lvSearchDialog);
		waitUntil(() -> queues.getChildCount() == 2);
		shadowOf(queues).performItemClick(0);
		// The value button is null until the statistics layout is in place, hence the null check.
		waitUntil(() -> view(R.id.btCallQueueValue3) != null && "3".equals(text(R.id.btCallQueueValue3)));
		assertEquals("Verkoop wachtrij (500)", text(R.id.tvCallQueueStatisticsHeader));
		// Header and value ids run from 0 to 8. Cell 5 also gets a background colour, and header 8
		// stays empty.
		assertEquals("Opgehangen", text(R.id.tvCallQueueHeaderText5));
		assertEquals(Color.parseColor("#FF7C00"), ((ColorDrawable) view(R.id.flCallQueue5).getBackground()).getColor());
		// Value 7 is formatted with StaticUtil.callDurationToStringWithLetters.
		assertEquals(StaticUtil.callDurationToStringWithLetters(137), text(R.id.btCallQueueValue7));
		assertEquals("", text(R.id.tvCallQueueHeaderText8));

		TableLayout agents = view(R.id.tlCallQueueAgentContainer);
		// There are three rows. In row 2, column 0 holds an image, column 1 the name and column 3
		// a count.
		assertEquals(3, agents.getChildCount());
		TableRow piet = (TableRow) agents.getChildAt(2);
		assertEquals("Piet de Vries", ((TextView) piet.getChildAt(1)).getText().toString());
		assertEquals("1", ((TextView) piet.getChildAt(3)).getText().toString());
		assertNotNull(((ImageView) piet.getChildAt(0)).getDrawable());
	}

	@Test
	public void knownCallShowsItsReportAndStreamsTheRecording() throws Exception {
		login("jan", "welkom01");
		tapRow(3); // Klaas Visser in the recent list
		tapRow(0); // his recorded call C1
		waitUntil(() -> "Levering verschoven naar dinsdag".equals(text(R.id.tvCallLogReport)));

		List<DataSource> played = new ArrayList<>();
		// Records each source handed to MediaPlayer and reports a 2000 ms duration with no
		// preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(2000, 0);
		});
		click(R.id.btPlayback);
		// The stream URL is the preference base URL plus the call oid and the bare session id;
		// exactly one source with that URL must be played.
		String url = MainActivity.ixrivikPreferences.urlGetCallLogAudio + "&oid=C1&androidsessionid=" + MainActivity.xis.getBareSessionId();
		assertEquals(List.of(DataSource.toDataSource(activity, Uri.parse(url))), played);
		// The server answers that URL with the content type audio/wav.
		assertEquals("audio/wav", new URL(url).openConnection().getContentType());
	}

	@Test
	public void newReportOfAKnownCallReachesTheServerInFull() {
		// 29 characters repeated 9 times give 261, so the subject keeps only the first 199 while
		// the contents keep the whole text.
		String report = "Terugbellen over de offerte. ".repeat(9);
		writeReport(0, report); // Anna's voicemail C3
		waitUntil(() -> report.substring(0, 199).equals(call("C3").getSubject()));
		assertNotNull(call("C3").getContents());
		assertEquals(report, call("C3").getContents().getContent());
	}

	@Test
	public void newReportOfAnUnknownCallerReachesTheServer() {
		// At under 199 characters, the report is both subject and contents in full, and the screen
		// is the one for an unknown caller.
		writeReport(1, "Onbekende beller, wilde de prijslijst");
		assertTrue(screen() instanceof DetailFragmentCallUnknown);
		waitUntil(() -> "Onbekende beller, wilde de prijslijst".equals(call("C2").getSubject()));
		assertNotNull(call("C2").getContents());
		assertEquals("Onbekende beller, wilde de prijslijst", call("C2").getContents().getContent());
	}

	/*
	 * Helpers.
	 */

	private void openSettings() {
		login("jan", "welkom01");
		click(R.id.ivNewCommandSettingsIcon);
		waitUntil(() -> screen().getView().getVisibility() == View.VISIBLE);
	}

	private static void select(Spinner spinner, Object item) {
		// Every position whose item is equal gets selected in turn, so the last match wins; with
		// no match nothing changes.
		for (int i = 0; i < spinner.getCount(); i++) {
			if (item.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i, false);
		}
		// The spinner reports a choice after its next layout, one frame later.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	/** Chooses the strategy as the preference screen does, then taps Klaas Visser's mobile on his favourite's screen. */
	private void callKlaas(String strategy) {
		// commit() writes synchronously, so both keys are set before the tap that dials.
		MainActivity.sharedPreferences.edit().putString("keyDialerStrategy", strategy).putBoolean("keyDialerStrategyManualOverrule", true).commit();
		click(R.id.ivNewCommandFavourites);
		tapRow(0);
		waitUntil(() -> ((LinearLayout) view(R.id.llTelecomAddressContainer)).getChildCount() > 1);
		// The first row is the "Business" heading, the second his mobile.
		((LinearLayout) view(R.id.llTelecomAddressContainer)).getChildAt(1).performClick();
		// idle() runs the dialling the tap starts, so callers can check its result or confirm its
		// dialog.
		idle();
	}

	/** Opens call row pos of the missed list, waits until the call is loaded and writes its report. */
	private void writeReport(int pos, String report) {
		login("jan", "welkom01");
		click(R.id.tvNewCommandBarAlertCount);
		tapRow(pos);
		// Two readObject replies must arrive before the edit icon is used, so the editor acts on
		// the loaded call.
		waitForReplies("readObject", 2);
		click(R.id.ivCommunicationEditIcon);
		AlertDialog editor = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) editor.findViewById(R.id.etCallReport)).setText(report);
		editor.findViewById(R.id.btEditCallReportOK).performClick();
		idle();
		// The report shows on screen right after OK, before any server reply is awaited.
		assertEquals(report, text(R.id.tvCallLogReport));
	}

	/** Taps row pos of the list on screen once it shows. */
	private void tapRow(int pos) {
		// list() is null until a list screen shows. getChildCount > 0 waits for laid-out rows, and
		// getCount > pos waits for row pos to exist.
		waitUntil(() -> list() != null && list().getChildCount() > 0 && list().getCount() > pos);
		tap(list(), pos);
	}

	private static boolean isShowing(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Either the message or the title may match. String.valueOf turns absent text into "null",
		// which no expected message equals.
		return dialog != null && dialog.isShowing()
				&& (message.equals(String.valueOf(shadowOf(dialog).getMessage())) || message.equals(String.valueOf(shadowOf(dialog).getTitle())));
	}

	/** Waits until the server answered n requests of this name and their replies reached the screen. */
	private void waitForReplies(String requestName, int n) {
		// An active count of 0 in AsyncTask's pool means no background task is still running;
		// idle() then runs what those tasks posted to the main looper.
		waitUntil(() -> server.served(requestName) >= n && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
		idle();
	}

	/** The contacts changes of the last batch, as the device's contacts provider would get them. */
	private List<ContentProviderOperation> contactOperations() {
		// The operations applied to the contacts authority, as recorded by the shadow resolver.
		return shadowOf(activity.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY);
	}

	private static android.content.ContentValues values(ContentProviderOperation operation) {
		// Later operations of a batch point back to the raw contact that operation 0 inserts. One
		// result carrying raw contact id 1 lets those references resolve, and the count of 1
		// limits them to it.
		ContentProviderResult rawContact = new ContentProviderResult(ContentUris.withAppendedId(RawContacts.CONTENT_URI, 1));
		return operation.resolveValueBackReferences(new ContentProviderResult[] { rawContact }, 1);
	}

	private UserPhoneLineSettings settings() {
		return field(user("jan"), "lineSettings");
	}

	private Communication lastCall() {
		List<Communication> communications = serverData("communications");
		// Communications are appended, so the last one is the newest call.
		return communications.get(communications.size() - 1);
	}

	private Communication call(String oid) {
		// Looked up by oid among the server's communications.
		return find("communications", oid);
	}
}
