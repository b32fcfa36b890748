/*
 * Tests how the app handles push registration and each push message type: registration, call,
 * missed call, voicemail, chat, user status and alarm. Each test logs in through ServerTestBase,
 * except the alarm test, which runs without a login. It then changes the server's in-memory data
 * where the app must see a change, delivers a push through push(), and waits on the main looper
 * for the screen, dialog or notification to match. push() builds a fresh GcmIntentService for
 * every message and idles the looper afterwards, so the app's reaction is queued before a test's
 * assertions run.
 */
package nl.ixrivik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Date;
import java.util.Map;

import nl.ixrivik.android.activity.AlarmMessageActivity;
import nl.ixrivik.android.activity.ListFragmentMissed;
import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.gcm.GcmIntentService;
import nl.ixrivik.android.gcm.GcmRegistrationIntentService;
import nl.ixrivik.android.transport.ExternalPhoneDefinition;
import nl.ixrivik.android.util.HiddenNumber;
import nl.ixrivik.android.util.UriFactory;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.containers.UserPhoneLineSettings;
import nl.ixrivik.httpif.model.Addressable;
import nl.ixrivik.httpif.model.Communication;
import nl.ixrivik.httpif.model.IxrivikObjectType;
import nl.ixrivik.httpif.model.UserStatus;
import nl.ixrivik.httpif.model.XCCChat;
import nl.ixrivik.httpif.model.XCCChatSession;

/**
 * Push registration and the push messages. The push service can't be had here, so the tests do the
 * host's part: they run the started registration service and hand GcmIntentService the message
 * bundles as the push would.
 */
public class PushTest extends ServerTestBase {

	@Test
	public void registrationTokenIsSentToServer() {
		login("jan", "welkom01");
		// Logging in queues an intent to start the registration service, and this call takes that
		// intent off the queue.
		Intent start = shadowOf(activity).getNextStartedService();
		assertEquals(GcmRegistrationIntentService.class.getName(), start.getComponent().getClassName());
		// Runs the registration service with the queued intent, as the system would start it:
		// flags 0, start id 1.
		Robolectric.buildService(GcmRegistrationIntentService.class, start).create().startCommand(0, 1);
		// This is the server user's own map, read by reflection, so the wait below sees entries
		// that the server thread adds later.
		Map<String, ExternalPhoneDefinition> devices = field(user("jan"), "push");
		waitUntil(() -> devices.containsKey(MainActivity.uniqueDeviceId));
		String token = GcmRegistrationIntentService.getRegistrationId();
		assertFalse(token.isEmpty());
		assertEquals(token, devices.get(MainActivity.uniqueDeviceId).getPushServiceRegistrationId());
	}

	@Test
	public void callCreatesHiddenContact() {
		login("jan", "welkom01");
		push("call", "callerName", "Klaas Visser", "callerNumber", "+31651111111");
		// The push is expected to add its hidden number to the end of the list, so the last entry
		// is the one to check.
		HiddenNumber hidden = MainActivity.alHiddenNumberList.get(MainActivity.alHiddenNumberList.size() - 1);
		assertEquals("Klaas Visser", hidden.getName());
		assertEquals("+31651111111", hidden.getNumber());
		// The call is expected to queue exactly three batched operations under the contacts
		// authority.
		assertEquals(3, shadowOf(activity.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY).size());
	}

	@Test
	public void missedCallAndVoicemailNotify() {
		login("jan", "welkom01");
		TextView count = view(R.id.tvNewCommandBarAlertCount);
		// After login the server data gives two new items, so the count starts at 2.
		waitUntil(() -> "2".equals(count.getText().toString()));
		// The PBX's part: Klaas calls again and is missed.
		this.<Communication> find("communications", "C7").setDisplayed(false);
		// The missed-call push names the caller by oid and metaclass, with "Person" as the
		// metaclass here.
		push("missedCall", "callerName", "Klaas Visser", "callerNumber", "+31651111111", "callerOid", "P4", "callerMetaClass", "Person");
		// Marking C7 as not displayed makes one more new item, so the count must rise from 2 to 3.
		waitUntil(() -> "3".equals(count.getText().toString()));
		// The missed-call notification is expected under id 120 and the voicemail one under id
		// 121.
		assertEquals("Klaas Visser", shadowOf(notification(120)).getContentText());
		push("voicemail", "callerName", "Anna de Boer", "callerNumber", "+31655555555", "callerOid", "P5", "callerMetaClass", "Person");
		assertEquals(activity.getString(R.string.voicemail), shadowOf(notification(121)).getContentTitle());
		// The system hands the tapped notification's intent to the running activity.
		controller.pause().newIntent(shadowOf(notification(120).contentIntent).getSavedIntent()).resume();
		waitUntil(() -> screen() instanceof ListFragmentMissed && rows(list()) == 3);
	}

	@Test
	public void incomingChatRequestOpensChat() {
		login("jan", "welkom01");
		// A group chat push names its session by object type and id, X1Object and X1.
		push("chat", "chatMessageIncoming", "true", "chatSessionType", "group", "chatSessionObjectType", "X1Object", "chatSessionId", "X1",
				"chatCommonName", "Project Noord", "chatMessageCreatorName", "Marie Bakker", "chatMessageContents", "Wie notuleert?");
		// The request dialog's title holds the message contents, and its message joins the creator
		// and the chat's common name with a line break.
		AlertDialog request = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Wie notuleert?", shadowOf(request).getTitle().toString());
		assertTrue(shadowOf(request).getMessage().toString().contains("Marie Bakker:\nProject Noord"));
		confirm();
		LinearLayout lines = view(R.id.llChatContentContainer);
		// The chat screen must show three lines in its container and carry the common name as its
		// label.
		waitUntil(() -> lines.getChildCount() == 3 && "Project Noord".equals(text(R.id.tvLabel)));
	}

	@Test
	public void chatPushWhileChatOpenReloadsItOrAsks() {
		login("jan", "welkom01");
		// The same group keys are sent twice, so the second push hits the chat that is already
		// open; this set has no chatCommonName.
		String[] group = { "chatMessageIncoming", "true", "chatSessionType", "group", "chatSessionObjectType", "X1Object", "chatSessionId", "X1",
				"chatMessageCreatorName", "Marie Bakker", "chatMessageContents", "Wie notuleert?" };
		push("chat", group);
		// The dialog is kept so the later assertSame can show that no new one was made.
		AlertDialog request = ShadowAlertDialog.getLatestAlertDialog();
		confirm();
		LinearLayout lines = view(R.id.llChatContentContainer);
		waitUntil(() -> lines.getChildCount() == 3);
		// Marie writes in the open chat: it reloads and nothing is asked.
		this.<XCCChatSession> find("chatSessions", "S2").getChats().add(new XCCChat("M9", null,
				new Addressable("P3", IxrivikObjectType.Person, "Marie Bakker"), "Wie notuleert?", null, new Date(), true, false, ""));
		push("chat", group);
		// The open chat must reload and grow from three to five children.
		waitUntil(() -> lines.getChildCount() == 5);
		// No new dialog appeared, so the push for the open chat was not asked about.
		assertSame(request, ShadowAlertDialog.getLatestAlertDialog());
		// Piet's request is asked for, and OK opens his chat.
		push("chat", "chatMessageIncoming", "true", "chatSessionType", "user", "chatRemoteMetaclass", "Person", "chatCreatorId", "P2",
				"chatMessageCreatorName", "Piet de Vries", "chatMessageContents", "Ben je er?");
		assertEquals("Ben je er?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		confirm();
		// The container is looked up again instead of reusing lines, and Piet's chat must show
		// four children.
		waitUntil(() -> this.<LinearLayout> view(R.id.llChatContentContainer).getChildCount() == 4);
	}

	@Test
	public void chatWhilePausedNotifiesAndTapOpensChat() {
		login("jan", "welkom01");
		// Pausing first means the push must post a notification instead of showing a dialog.
		controller.pause();
		push("chat", "chatMessageIncoming", "true", "chatSessionType", "user", "chatRemoteMetaclass", "Person", "chatCreatorId", "P2",
				"chatMessageCreatorName", "Piet de Vries", "chatMessageContents", "Ben je er?");
		// Only one notification is expected, so the first active one is taken.
		Notification notification = notifications().getActiveNotifications()[0].getNotification();
		assertEquals("Piet de Vries", shadowOf(notification).getContentText());
		controller.newIntent(shadowOf(notification.contentIntent).getSavedIntent()).resume();
		// Idling runs the work that the new intent and resume queued, so the dialog exists before
		// confirm() presses OK on it.
		idle();
		confirm();
		LinearLayout lines = view(R.id.llChatContentContainer);
		waitUntil(() -> lines.getChildCount() == 4);
	}

	@Test
	public void userStatusRefreshesPresenceIcon() {
		login("jan", "welkom01");
		ImageView icon = view(R.id.ivNewCommandStatusIcon);
		// At login Jan's presence is expected to show as available.
		waitUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_stat_available);
		// Set on the desk phone.
		((UserPhoneLineSettings) field(user("jan"), "lineSettings")).setUserStatus(UserStatus.dont_disturb);
		push("userStatus", "message", "In overleg", "lineStatus", "dont_disturb");
		// The icon must switch to the do-not-disturb drawable.
		waitUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_stat_dnd);
	}

	@Test
	public void alarmShowsScreenUntilStopped() {
		Context app = RuntimeEnvironment.getApplication();
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// Sets a known volume of 6 so the test can check later that stopping the alarm restores
		// it.
		audio.setStreamVolume(AudioManager.STREAM_ALARM, 6, 0);
		// Registers the raw alarm sound with a 1500 ms duration and no preparation delay;
		// Robolectric's media player rejects data sources it has no info for.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, UriFactory.getUriFromRawRes(R.raw.alarm)), new ShadowMediaPlayer.MediaInfo(1500, 0));
		// The communication value is a JSON object with an oid and a name.
		push("alarm", "message", "Brand in gebouw B", "communication", "{\"oid\":\"C1\",\"name\":\"Brandmelding\"}");
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		// The alarm volume must be 40% of the maximum, using integer division: a maximum of 7
		// gives 7 * 40 / 100 = 2.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM) * 40 / 100, audio.getStreamVolume(AudioManager.STREAM_ALARM));
		// The alarm push starts AlarmMessageActivity from the application, and the test builds
		// that activity from the intent it was started with.
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		AlarmMessageActivity alarm = Robolectric.buildActivity(AlarmMessageActivity.class, start).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Brand in gebouw B", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
		// The dialog has its own layout, so its button is found by id and clicked instead of
		// through confirm().
		dialog.findViewById(R.id.dialog_button_positive).performClick();
		idle();
		assertFalse(shadowOf(vibrator).isVibrating());
		// Stopping the alarm must restore the volume of 6 that was set at the start.
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_ALARM));
		assertTrue(alarm.isFinishing());
	}

	/** Hands GcmIntentService a push message of the type with the given keys and values. */
	private static void push(String type, String... keysAndValues) {
		Bundle data = new Bundle();
		data.putString(GcmIntentService.EVENT_TYPE_PARAM, type);
		// Reads the arguments as key and value pairs; an odd count makes keysAndValues[i + 1]
		// throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			data.putString(keysAndValues[i], keysAndValues[i + 1]);
		}
		// Calls onMessageReceived on a new, created service, as the push service would when a
		// message arrives; "push" is the sender.
		Robolectric.buildService(GcmIntentService.class).create().get().onMessageReceived("push", data);
		// Idling runs the UI work that the service queued on the main looper before the caller
		// makes its checks.
		idle();
	}

	private static NotificationManager notifications() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Looks up the notification posted under this id, with no tag.
	 */
	private static Notification notification(int id) {
		return shadowOf(notifications()).getNotification(id);
	}
}
