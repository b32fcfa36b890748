/*
 * Receives push messages and routes each one on the EVENT_TYPE_PARAM string in its data bundle.
 * Call details become an app-scoped CREATE_HIDDEN_CONTACT broadcast. Missed calls and voicemail
 * become fixed-ID notifications, plus an UPDATE_MISSED broadcast while MainActivity is not paused.
 * Incoming chats become a notification when paused, or an ACTIVATE_CHAT broadcast otherwise. User
 * status is rebroadcast, and alarms go to AlarmHandler. MainActivity.isPaused is the shared state
 * that decides between notifying and broadcasting, and the static chatNotificationId counter
 * persists across messages.
 */
package nl.ixrivik.android.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.alarm.AlarmHandler;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.android.util.IxrivikHiddenContactManager;
import nl.ixrivik.gcmandroid.R;

public class GcmIntentService extends GcmListenerService {

	private static final String TAG = "Ixrivik: " + GcmIntentService.class.getSimpleName();
	
	/**
	 * Fixed IDs, so each new missed-call notification replaces the previous one, and the same
	 * holds for voicemail at 121.
	 */
	private static final int MISSED_CALL_NOTIFY_ID = 120;
	private static final int VOICEMAIL_NOTIFY_ID = 121;
	private static final int CHAT_ID_START = 400;
	/**
	 * Cycles from 400 to 410: after 410 is posted the counter reaches 411 and resets to 400. At
	 * most eleven chat notifications coexist, and the twelfth replaces the first. Being static, it
	 * restarts at 400 whenever the process is recreated.
	 */
	private static int chatNotificationId = CHAT_ID_START;
	
    /**
     * Broadcast actions; receivers must register these exact strings to get the events.
     */
    public static final String CREATE_HIDDEN_CONTACT  = "nl.ixrivik.android.CREATE_HIDDEN_CONTACT";
    public static final String UPDATE_MISSED = "nl.ixrivik.android.UPDATE_MISSED";
    public static final String UPDATE_USER_STATUS  = "nl.ixrivik.android.UPDATE_USER_STATUS";
    public static final String ACTIVATE_CHAT  = "nl.ixrivik.android.ACTIVATE_CHAT";
	
	/**
	 * EVENT_TYPE_PARAM is the event key both in incoming push data and on the notification's tap
	 * intent; PARAMETER_BUNDLE holds the chat data on that tap intent.
	 */
	public static String NOTIFICATION_EVENT = "nl.ixrivik.android.NOTIFICATION_EVENT";
	public static String PARAMETER_BUNDLE = "nl.ixrivik.android.PARAMETER_BUNDLE";
	public static String EVENT_TYPE_PARAM = "EVENT_TYPE_PARAM";

	/**
	 * Matched against the pushed string through name(), so spelling and case must equal the sent
	 * values. doorverbinden has no branch below and ends in the "not defined" trace.
	 */
	public enum EVENT_TYPE{
		chat,
		call,
		voicemail,
		missedCall,
		userStatus,
		doorverbinden,
		alarm
	}
	
	/**
	 * These key enums are used through name() as Bundle keys, so renaming a constant changes the
	 * key that is looked up.
	 */
	public enum CHAT_KEYS
	{
		chatCommonName,
		chatCreatorId,
		chatMessageContents,
		chatMessageCreatorName,
		chatMessageId,
		chatMessageIncoming,
		chatRemoteAddressable,
		chatRemoteMetaclass,
		chatSessionId,
		chatSessionObjectType,
		chatSessionType,
		referenceId,
		referenceMimeContentType,
		referenceName,
		referenceObjectType
	}
	
	public enum PHONE_KEYS
	{
		callerName,
		callerNumber
	}
	
	public enum MISSED_CALL_KEYS
	{
		callerName,
		callerNumber,
		callerOid,
		callerMetaClass
	}
	
	public enum VOICEMAIL_KEYS
	{
		callerName,
		callerNumber,
		callerOid,
		callerMetaClass
	}
	
	public enum USER_STATUS_KEYS
	{
		message,
		lineStatus,
		location
	}
	
	@Override
	public void onMessageReceived(String from, Bundle data) {

		// Null when the push carries no event key, which leads to the warning trace at the end.
		String eventType = data.getString(EVENT_TYPE_PARAM);
		if(eventType!=null){
			
			if(eventType.equals(EVENT_TYPE.call.name())){
				String ixrivik_call_caller_name = data.getString(PHONE_KEYS.callerName.name());
				String ixrivik_call_caller_number = data.getString(PHONE_KEYS.callerNumber.name());
				Log.d(TAG, "GCM_push.onMessageReceived(" + eventType + "," + ixrivik_call_caller_name + "," + ixrivik_call_caller_number + ")");

				Intent createHiddenContactIntent = new Intent(CREATE_HIDDEN_CONTACT);
				Bundle b = new Bundle();
				b.putString("name", ixrivik_call_caller_name);
				b.putString("number", ixrivik_call_caller_number);
				createHiddenContactIntent.putExtras(b);
				// Sends the caller's name and number under the plain keys "name" and "number".
				sendAppBroadcast(createHiddenContactIntent);
			}
			else
			if(eventType.equals(EVENT_TYPE.missedCall.name())){
				
				int notificationId = MISSED_CALL_NOTIFY_ID;
				IxrivikHiddenContactManager xhcm = new IxrivikHiddenContactManager(getContentResolver());
				// IxrivikHiddenContactManager.removeAll runs before the missed-call notification
				// is posted.
				xhcm.removeAll();
				
				String title = getResources().getString(R.string.missed);
				String ixrivik_missed_caller_name = data.getString(MISSED_CALL_KEYS.callerName.name());
				Log.d(TAG, "GCM_push.onMessageReceived(" + eventType + "," + ixrivik_missed_caller_name + ")");
				constructNotification(title, ixrivik_missed_caller_name, notificationId, eventType, null);
				// The notification is always posted; the refresh broadcast goes out only while the
				// activity is not paused.
				if(!MainActivity.isPaused)sendAppBroadcast(new Intent(UPDATE_MISSED));
			}
			else
			if(eventType.equals(EVENT_TYPE.voicemail.name())){
				
				int notificationId = VOICEMAIL_NOTIFY_ID;
				String title = getResources().getString(R.string.voicemail);
				String ixrivik_voicemail_caller_name = data.getString(VOICEMAIL_KEYS.callerName.name());
				Log.d(TAG, "GCM_push.onMessageReceived(" + eventType + "," + ixrivik_voicemail_caller_name + ")");
				constructNotification(title, ixrivik_voicemail_caller_name, notificationId, eventType, null);
				// Voicemail reuses the UPDATE_MISSED action rather than one of its own.
				if(!MainActivity.isPaused)sendAppBroadcast(new Intent(UPDATE_MISSED));
			}
			else
			if(eventType.equals(EVENT_TYPE.chat.name())){
				
				String chatIncoming = data.getString(CHAT_KEYS.chatMessageIncoming.name());
				// Only the exact string "true" is handled; any other value drops the chat message
				// silently.
				if(chatIncoming.equals("true")){
					
					Log.d(TAG, "GCM_push.onMessageReceived(" + eventType + ")");
					
					if(MainActivity.isPaused){
						String title = getResources().getString(R.string.chat);
						String chatSessionType = data.getString(CHAT_KEYS.chatSessionType.name());
						// When chatSessionType is "group", a space and the group_chat string are
						// appended to the chat title.
						title = chatSessionType.equals("group") ? title + " " + getResources().getString(R.string.group_chat) : title;
						String chatMessageCreatorName = data.getString(CHAT_KEYS.chatMessageCreatorName.name());
						// The whole push bundle goes along, so the tap intent carries it under
						// PARAMETER_BUNDLE.
						constructNotification(title, chatMessageCreatorName, chatNotificationId, eventType, data);
						// increase ID each time to allow multiple notifications:
						chatNotificationId++;
						if(chatNotificationId>410)chatNotificationId = CHAT_ID_START;
					}
					else{
						Intent activateChatIntent = new Intent(ACTIVATE_CHAT);
						activateChatIntent.putExtras(data);
						sendAppBroadcast(activateChatIntent);
					}
				}
			}
			else
			if(eventType.equals(EVENT_TYPE.userStatus.name())){
				
				Intent activateUserStatusIntent = new Intent(UPDATE_USER_STATUS);
				activateUserStatusIntent.putExtras(data);
				sendAppBroadcast(activateUserStatusIntent);
			}
			else
			if(eventType.equals(EVENT_TYPE.alarm.name())){
				
            	AlarmHandler alarmHandler = new AlarmHandler();
            	alarmHandler.startAlarm(data);
			}
			else{
				// Reached for any event name without a branch, doorverbinden included.
				StaticUtil.TRACE_D(TAG, "eventType not defined");
			}
		}
		else{
			StaticUtil.TRACE_D(TAG, "onHandleIntent() WARNING1: Got eventType = NULL" );
		}
	}
	
	private void sendAppBroadcast(Intent intent){

		// Setting the package limits delivery to receivers inside this app.
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}

	@SuppressWarnings("deprecation")
	private void constructNotification(String title, String message, int notificationId, String eventType, Bundle soapResponse){
	
		NotificationManager notificationMgr = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		
		NotificationCompat.Builder notBuilder = new NotificationCompat.Builder(this);
		notBuilder.setContentTitle(title);
		notBuilder.setContentText(message);
		notBuilder.setSmallIcon(R.drawable.ic_report_problem_white_24dp);
		notBuilder.setAutoCancel(true);
		// Pattern: start at once, vibrate 100 ms, pause 100 ms, vibrate 100 ms.
		notBuilder.setVibrate(new long[]{0, 100, 100, 100});
     	
		Intent notificationIntent = new Intent(this, MainActivity.class);
		notificationIntent.setAction(NOTIFICATION_EVENT);
		notificationIntent.putExtra(EVENT_TYPE_PARAM, eventType);
		if(soapResponse!=null)notificationIntent.putExtra(PARAMETER_BUNDLE, soapResponse);
      
		// Set the intent that will happen when user taps the notification
		PendingIntent notificationPendingIntent = PendingIntent.getActivity(this, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
      
		notBuilder.setContentIntent(notificationPendingIntent);
      
		Notification note = notBuilder.build();
      
		// Posting with an ID that is already shown replaces that notification instead of adding
		// one.
		notificationMgr.notify(notificationId, note);
	}
}
