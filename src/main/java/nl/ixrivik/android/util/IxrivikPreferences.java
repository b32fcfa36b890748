/*
 * Loads the app's settings from SharedPreferences into public fields. Defaults come from string
 * resources. From the hosts, the port and the SSL flag it builds the full set of servlet URLs that
 * the networking code reads. The constructor fills the credentials, flags, timeout and dialer
 * strategy first and calls rebuildUrls last, because the URL scheme depends on useSSL. Each save
 * method updates the in-memory value and commits it through MainActivity's static
 * SharedPreferences; of these, only saveWebHostAndPort rebuilds the URLs afterwards. Assigning a
 * public field directly neither stores the value nor changes the URLs.
 */
package nl.ixrivik.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.transport.CommonMapping;
import nl.ixrivik.android.transport.HttpRequestType;
import nl.ixrivik.android.transport.IxrivikCredentials;
import nl.ixrivik.gcmandroid.R;

/**
 * Here all the preferences are kept, ready to use by the networking classes.
 * Only credentials, web host/port and the mobile number are stored back to the shared preferences file.
 * The Urls of the servlets are constructed here.
 */
public class IxrivikPreferences {

	/**
	 * Preference key for the splash screen option.
	 */
	public final static String keyShowSplashScreen = "keyShowSplashScreen";
	
	/**
	 * This key is used for the logCat enabling option. Valid values are true or false.
	 */
	public final static String keyLogCatEnabled = "keyLogCatEnabled";
	
	/* Ixrivik Login Credentials */
	public final static String keyIxrivikUserName = "keyIxrivikUserName";
	/**
	 * The stored value goes into ixrivikEncryptedPassword as read; nothing here encodes or decodes
	 * it.
	 */
	public final static String keyIxrivikPassword = "keyIxrivikPassword";
	/**
	 * Read twice: once into the credentials, and again by rebuildUrls into ixrivikHost, which is
	 * the fallback web host.
	 */
	public final static String keyIxrivikHost = "keyIxrivikHost";
	public final static String keyIxrivikDatabase = "keyIxrivikDatabase";
	public final static String keyIxrivikTenant = "keyIxrivikTenant";
	/**
	 * When this key is missing or empty, the constructor fills it with the device id and commits
	 * it.
	 */
	public final static String keyIxrivikUserSpace = "keyIxrivikUserSpace";

	/** 
	 * Optional host and port for the servlet server.
	 * If no web host is specified, the Ixrivik host is used.
	 */
	public final static String keyWebHost = "keyWebHost"; 
	/**
	 * Stored as a string. An empty value leaves the port out of the URL, so the scheme's default
	 * port applies.
	 */
	public final static String keyWebPort = "keyWebPort";
	
	/**
	 * SSL Preference setting.
	 * If set to true, the servlet URLs use HTTPS instead of HTTP. 
	 */
	public final static String keyUseSsl = "keyUseSsl";

	/**
	 * This preference indicates which dialer strategy is used when dialing.
	 */
	public final static String keyDialerStrategy = "keyDialerStrategy";
	
	/**
	 * This preference indicates if dialing needs a confirmation.
	 */
	public final static String keyDialConfirmation = "keyDialConfirmation";
	
	/**
	 * This preference indicates if a touch is confirmed with a vibration.
	 */
	public final static String keyVibrateToConfirmTouch = "keyVibrateToConfirmTouch";
	
	/**
	 * This preference indicates what the timeout for the network operations may be.
	 * The number is in seconds.
	 */
	public final static String keySocketTimeout = "keySocketTimeout";

	/**
	 * The enum for the dialer strategies.
	 */
	public enum DIALER_STRATEGY {
		/**
		 * The constructor matches the stored keyDialerStrategy text against these constant names
		 * exactly. Renaming a constant therefore makes earlier stored choices fall back to
		 * CALL_THROUGH.
		 */
		DIRECT,
		CALL_BACK,
		CALL_THROUGH
	};
	
	/**
	 * The baseName is used for the base of the servlet URL
	 */
	public String baseName = "/android";
	/**
	 * Handed out by reference from getIxrivikCredentials and replaced as a whole by
	 * saveIxrivikCredentials.
	 */
	private IxrivikCredentials ixrivikCredentials;

	// The important parts of the URL needed for all the URLs:
	public String ixrivikHost;
	/**
	 * Set by rebuildUrls. After it runs, webHost already holds the Ixrivik host when no web host
	 * is stored.
	 */
	public String webHost;
	public String webPort;

	// Now the internal properties, which are based on the above preferences:	
	public String serviceUrlPrefix;

	public boolean showSplashScreen;
	/**
	 * Null until a number has been stored, since the constructor reads it with a null default.
	 */
	public String mobileNumber;
	/**
	 * In milliseconds, although the preference is entered in seconds. After construction it is
	 * never below 1000.
	 */
	public int socketTimeout;
	public boolean useSSL;	
	public boolean logCatEnabled;
	/**
	 * Never null after construction; a missing or unknown stored value gives CALL_THROUGH.
	 */
	public DIALER_STRATEGY dialerStrategy;
	public boolean dialConfirmation;
	public boolean vibrateToConfirmTouch;

	// Static attributes
	/**
	 * The client version, passed to the credentials as mapping version.
	 */
	public static int clientVersionMajor = 6;
	/**
	 * Static, so a change only affects instances constructed afterwards, which copy both numbers
	 * into their credentials.
	 */
	public static int clientVersionMinor = 13;

	/**
	 * Reads every setting from the given SharedPreferences, but writes a generated user space
	 * through MainActivity.sharedPreferences. That static must therefore be set before an instance
	 * is built without a stored user space.
	 */
	public IxrivikPreferences(Resources resources, SharedPreferences sharedPreferences, Context context) {

		socketTimeout = 5000; // some default, if anything fails in preferences
		useSSL = false;
		logCatEnabled = false;
		vibrateToConfirmTouch = false;
		
		ixrivikCredentials = new IxrivikCredentials();
		
		// Set before any stored field, so every credentials object built here carries the current
		// client version.
		ixrivikCredentials.mappingVersionMajor = clientVersionMajor;
		ixrivikCredentials.mappingVersionMinor = clientVersionMinor;
		
		// A missing key yields an empty string here, not null.
		ixrivikCredentials.ixrivikUserName = sharedPreferences.getString(keyIxrivikUserName, "");
		ixrivikCredentials.ixrivikEncryptedPassword = sharedPreferences.getString(keyIxrivikPassword, "");
		ixrivikCredentials.ixrivikHost = sharedPreferences.getString(keyIxrivikHost,"");
		ixrivikCredentials.ixrivikDatabase = sharedPreferences.getString(keyIxrivikDatabase,"");
		ixrivikCredentials.ixrivikTenant = sharedPreferences.getString(keyIxrivikTenant,"");
		ixrivikCredentials.userSpace = sharedPreferences.getString(keyIxrivikUserSpace, "");
		
		// Without a stored user space the device id is used and stored
		if( ixrivikCredentials.userSpace == null || ixrivikCredentials.userSpace.length() == 0 ) {
			// Uses MainActivity's static device id, which must already be set. commit writes
			// synchronously, so the value is stored before construction goes on.
			ixrivikCredentials.userSpace = MainActivity.uniqueDeviceId;
			Editor prefsEditor = MainActivity.sharedPreferences.edit();
			prefsEditor.putString(IxrivikPreferences.keyIxrivikUserSpace, ixrivikCredentials.userSpace); 
			prefsEditor.commit();		
		}
	 
		// The resource default counts as true only for the exact text true; True or yes give
		// false. The same rule holds for the other boolean settings below.
		showSplashScreen = sharedPreferences.getBoolean(keyShowSplashScreen, resources.getString(R.string.prefShowSplashScreen).equals("true"));
		mobileNumber = sharedPreferences.getString(keyMyMobileNumber, null);
				
		// The value is text in seconds. For example, 30 gives 30000 ms, while text that does not
		// parse, such as 30s, takes the catch branch and gives 60000. A value of 0 or a negative
		// number gives 0 or less, which is raised to 1000 below.
		String sSocketTimeout = sharedPreferences.getString(keySocketTimeout, resources.getString(R.string.prefSocketTimeout));
		try {
			socketTimeout = Integer.parseInt( sSocketTimeout );
			// Inputs above 2147483 seconds overflow int here. For example, 3000000 times 1000
			// wraps to a negative number, which the check below then raises to 1000.
			socketTimeout *= 1000;
		} catch( NumberFormatException e ) {
			StaticUtil.TRACE_D(TAG, e.getMessage() + ", socketTimeout set to 60000");
			socketTimeout = 60000;
		}
		if( socketTimeout < 1000 ) socketTimeout = 1000; 

		// useSSL must hold its final value before rebuildUrls runs at the end, because it picks
		// the URL scheme there.
		useSSL = sharedPreferences.getBoolean(keyUseSsl, resources.getString(R.string.prefUseSsl).equals("true"));
		dialConfirmation = sharedPreferences.getBoolean(keyDialConfirmation, resources.getString(R.string.prefDialConfirmation).equals("true"));
		vibrateToConfirmTouch = sharedPreferences.getBoolean(keyVibrateToConfirmTouch, resources.getString(R.string.prefVibrateToConfirmTouch).equals("true"));
		logCatEnabled = sharedPreferences.getBoolean(keyLogCatEnabled, resources.getString(R.string.prefLogCatEnabled).equals("true"));;
		// An empty default matches no constant in the loop below, so CALL_THROUGH is kept.
		String dialerStrategyPrefs = sharedPreferences.getString(keyDialerStrategy, "");
		
		dialerStrategy = DIALER_STRATEGY.CALL_THROUGH;
		
		DIALER_STRATEGY[] strategies = DIALER_STRATEGY.values(); 
		for( DIALER_STRATEGY strategy : strategies) {
			// valueOf is only reached after an exact name match, so an unknown stored text cannot
			// make it throw.
			if( dialerStrategyPrefs.equals( strategy.name() ) ) {
				dialerStrategy = DIALER_STRATEGY.valueOf(dialerStrategyPrefs);
				break;
			}
		}
		
		// Runs last so that the URLs see the final useSSL value.
		rebuildUrls( sharedPreferences );
	}
	
	private final static String TAG = "nl.ixrivik.android.util.IxrivikPreferences";
	
	/**
	 * These URL fields stay null until rebuildUrls first runs at the end of the constructor. Each
	 * later rebuild replaces all of them together.
	 */
	public String loginServletUrl;
	public String logoffServletUrl;
	public String urlAddAttachment;
	public String urlAddAttachments;
	public String urlAddFavorite;
	public String urlAddToChat;
	public String urlAddToChat3;
	public String urlAddToToDoList;
	public String urlDispatchSMS;
	public String urlDispatchDial;
	public String urlGetAttachment;
	public String urlGetAttachments;
	public String urlGetAvailableTwinPhones;
	public String urlGetAvatar;
	public String urlGetCallLogAudio;
	public String urlGetCallQueues;
	public String urlGetCallQueueStatistics;
	public String urlGetCallQueueWallboardDefinitions;
	public String urlGetCapabilities;
	public String urlGetChat3Messages;
	public String urlGetChatMessages;
	public String urlGetChatSession;
	public String urlGetCommunication;
	public String urlGetFavorites;
	public String urlGetMissedCommunicationCount;
	public String urlGetPhoneLines;
	public String urlGetRecentCommunicationParticipants;
	public String urlGetSearchResult;
	public String urlGetToDoList;
	public String urlGetUserCallQueues;
	public String urlGetUserExternalPhone;
	public String urlGetUserPhoneLineSettings;
	public String urlGetUserPresenceInformation;
	public String urlIdentifyUnknownAddressable;
	public String urlInitiateTwinnedPhoneCall;
	public String urlPrepareForwardDialing;
	public String urlReadObject;
	public String urlRegisterPushService;
	public String urlRemoveFavorite;
	public String urlRemoveFromToDoList;
	public String urlRemoveUserCallQueue;
	public String urlSearchAddressable;
	public String urlSearchChattable;
	public String urlSearchPhoneLine;
	public String urlSetCommunicationFlagging;
	public String urlSetLocation;
	public String urlSetMessageString;
	public String urlSetPhoneLineExternalCallerId;
	public String urlSetPhoneLineFallbackLine;
	public String urlSetPhoneLineVoicemailActive;
	public String urlSetRedirectFlag;
	public String urlSetRedirectNumber;
	public String urlSetTwinPhone;
	public String urlSetUserStatus;
	public String urlUnregisterPushService;
	public String urlWriteObject;
	public String urlAddUserCallQueue;
	public String urlCheckPhoneLicense;
	public String urlDeleteFromAlerts;
	public String urlDeleteFromTodo;
	public String urlGetCallLog;
	public String urlGetChat;
	public String urlGetCommLog;
	public String urlGetCounters;
	public String urlGetPersonDetails;
	public String urlGetPresenceList;
	public String urlGetRunningCalls;
	public String urlGetSettings;
	public String urlGetSMSDetails;
	public String urlGetTelecomDetails;
	public String urlGetTodo;
	public String urlGetX1List;
	public String urlPutContacts;
	public String urlSetCallAnonymousFlag;
	public String urlSetDNDFlag;
	public String urlSetFallbackFlag;
	public String urlSetFallbackPhoneLine;
	public String urlSetGcmRegId;
	public String urlSetNumberDisplayChoice;
	public String urlSetVoicemailFlag;
	public String urlTransferRunningCalls;
	

	private void rebuildUrls(SharedPreferences sharedPreferences) {
		
		webHost = sharedPreferences.getString(keyWebHost, "");
		ixrivikHost = sharedPreferences.getString(keyIxrivikHost, "");
		if( webHost == null || webHost.length() == 0 ) webHost = ixrivikHost;
		webPort = sharedPreferences.getString(keyWebPort, "");
		
		// adjust base path as requested:
		if( webPort != null && webPort.length() > 0 ) {
			// webHost:port/baseName
			if( !useSSL ) {
				// baseName is read on each rebuild, so a change to it only shows in the URLs after
				// the next rebuildUrls call.
				serviceUrlPrefix = "http://" + webHost + ":" + webPort + baseName;
			} else {
				serviceUrlPrefix = "https://" + webHost + ":" + webPort + baseName;
			}
		} else {
			// webHost/baseName
			if( !useSSL ) {
				serviceUrlPrefix = "http://" + webHost + baseName;
			} else {
				serviceUrlPrefix = "https://" + webHost + baseName;
			}
		}

		// The actual URLs are constructed immediately also, so we can use them later:
		loginServletUrl = serviceUrlPrefix + "/LoginServlet";
		// Login and logoff each have their own servlet path. Every other request goes to one
		// shared servlet and differs only in the requestName query parameter.
		logoffServletUrl = serviceUrlPrefix + "/LogoffServlet";
		
		// Request names are appended without URL encoding. HttpRequestType constant names hold
		// only identifier characters, so they need none.
		final String requestUrlPrefix = serviceUrlPrefix  + "/IxrivikRequestServlet?requestName=";
		
		urlAddAttachment = requestUrlPrefix + HttpRequestType.addAttachment.name();
		urlAddAttachments = requestUrlPrefix + HttpRequestType.addAttachments.name();
		urlAddFavorite = requestUrlPrefix + HttpRequestType.addFavorite.name();
		urlAddToChat = requestUrlPrefix + HttpRequestType.addToChat.name();
		urlAddToChat3 = requestUrlPrefix + HttpRequestType.addToChat3.name();
		urlAddToToDoList = requestUrlPrefix + HttpRequestType.addToToDoList.name();
		urlDispatchSMS = requestUrlPrefix + HttpRequestType.dispatchSMS.name();
		urlDispatchDial = requestUrlPrefix + HttpRequestType.dispatchDial.name();
		urlGetAttachment = requestUrlPrefix + HttpRequestType.getAttachment.name();
		urlGetAttachments = requestUrlPrefix + HttpRequestType.getAttachments.name();
		urlGetAvailableTwinPhones = requestUrlPrefix + HttpRequestType.getAvailableTwinPhones.name();
		// This name is looked up by number in CommonMapping.REVERSE_MAP rather than taken from
		// HttpRequestType. String concatenation would insert the text null if the map had no entry
		// for that number.
		urlGetAvatar = requestUrlPrefix + CommonMapping.REVERSE_MAP.get( 33 );
		urlGetCallLogAudio = requestUrlPrefix + HttpRequestType.getCallLogAudio.name();
		urlGetCallQueues = requestUrlPrefix + HttpRequestType.getCallQueues.name();
		urlGetCallQueueStatistics = requestUrlPrefix + HttpRequestType.getCallQueueStatistics.name();
		urlGetCallQueueWallboardDefinitions = requestUrlPrefix + HttpRequestType.getCallQueueWallboardDefinitions.name();
		urlGetCapabilities = requestUrlPrefix + HttpRequestType.getCapabilities.name();
		urlGetChat3Messages = requestUrlPrefix + HttpRequestType.getChat3Messages.name();
		urlGetChatMessages = requestUrlPrefix + HttpRequestType.getChatMessages.name();
		urlGetChatSession = requestUrlPrefix + HttpRequestType.getChatSession.name();
		urlGetCommunication = requestUrlPrefix + HttpRequestType.getCommunication.name();
		urlGetFavorites = requestUrlPrefix + HttpRequestType.getFavorites.name();
		urlGetMissedCommunicationCount = requestUrlPrefix + HttpRequestType.getMissedCommunicationCount.name();
		urlGetPhoneLines = requestUrlPrefix + HttpRequestType.getPhoneLines.name();
		urlGetRecentCommunicationParticipants = requestUrlPrefix + HttpRequestType.getRecentCommunicationParticipants.name();
		urlGetSearchResult = requestUrlPrefix + HttpRequestType.getSearchResult.name();
		urlGetToDoList = requestUrlPrefix + HttpRequestType.getToDoList.name();
		urlGetUserCallQueues = requestUrlPrefix + HttpRequestType.getUserCallQueues.name();
		urlGetUserExternalPhone = requestUrlPrefix + HttpRequestType.getUserExternalPhone.name();
		urlGetUserPhoneLineSettings = requestUrlPrefix + HttpRequestType.getUserPhoneLineSettings.name();
		urlGetUserPresenceInformation = requestUrlPrefix + HttpRequestType.getUserPresenceInformation.name();
		urlIdentifyUnknownAddressable = requestUrlPrefix + HttpRequestType.identifyUnknownAddressable.name();
		urlInitiateTwinnedPhoneCall = requestUrlPrefix + HttpRequestType.initiateTwinnedPhoneCall.name();
		urlPrepareForwardDialing = requestUrlPrefix + HttpRequestType.prepareForwardDialing.name();
		urlReadObject = requestUrlPrefix + HttpRequestType.readObject.name();
		urlRegisterPushService = requestUrlPrefix + HttpRequestType.registerPushService.name();
		urlRemoveFavorite = requestUrlPrefix + HttpRequestType.removeFavorite.name();
		urlRemoveFromToDoList = requestUrlPrefix + HttpRequestType.removeFromToDoList.name();
		urlRemoveUserCallQueue = requestUrlPrefix + HttpRequestType.removeUserCallQueue.name();
		urlSearchAddressable = requestUrlPrefix + HttpRequestType.searchAddressable.name();
		urlSearchChattable = requestUrlPrefix + HttpRequestType.searchChattable.name();
		urlSearchPhoneLine = requestUrlPrefix + HttpRequestType.searchPhoneLine.name();
		urlSetCommunicationFlagging = requestUrlPrefix + HttpRequestType.setCommunicationFlagging.name();
		urlSetLocation = requestUrlPrefix + HttpRequestType.setLocation.name();
		// Like the avatar URL, this name comes from CommonMapping.REVERSE_MAP by number.
		urlSetMessageString = requestUrlPrefix + CommonMapping.REVERSE_MAP.get( 8 );
		urlSetPhoneLineExternalCallerId = requestUrlPrefix + HttpRequestType.setPhoneLineExternalCallerId.name();
		urlSetPhoneLineFallbackLine = requestUrlPrefix + HttpRequestType.setPhoneLineFallbackLine.name();
		urlSetPhoneLineVoicemailActive = requestUrlPrefix + HttpRequestType.setPhoneLineVoicemailActive.name();
		// Like the avatar URL, this name comes from CommonMapping.REVERSE_MAP by number; the
		// redirect number URL on the next line does the same.
		urlSetRedirectFlag = requestUrlPrefix + CommonMapping.REVERSE_MAP.get( 9 );
		urlSetRedirectNumber = requestUrlPrefix + CommonMapping.REVERSE_MAP.get( 10 );
		urlSetTwinPhone = requestUrlPrefix + HttpRequestType.setTwinPhone.name();
		urlSetUserStatus = requestUrlPrefix + HttpRequestType.setUserStatus.name();
		urlUnregisterPushService = requestUrlPrefix + HttpRequestType.unregisterPushService.name();
		urlWriteObject = requestUrlPrefix + HttpRequestType.writeObject.name();
		urlAddUserCallQueue = requestUrlPrefix + HttpRequestType.addUserCallQueue.name();
		urlCheckPhoneLicense = requestUrlPrefix + HttpRequestType.checkPhoneLicense.name();
		urlDeleteFromAlerts = requestUrlPrefix + HttpRequestType.deleteFromAlerts.name();
		urlDeleteFromTodo = requestUrlPrefix + HttpRequestType.deleteFromTodo.name();
		urlGetCallLog = requestUrlPrefix + HttpRequestType.getCallLog.name();
		urlGetChat = requestUrlPrefix + HttpRequestType.getChat.name();
		urlGetCommLog = requestUrlPrefix + HttpRequestType.getCommLog.name();
		urlGetCounters = requestUrlPrefix + HttpRequestType.getCounters.name();
		urlGetPersonDetails = requestUrlPrefix + HttpRequestType.getPersonDetails.name();
		urlGetPresenceList = requestUrlPrefix + HttpRequestType.getPresenceList.name();
		urlGetSettings = requestUrlPrefix + HttpRequestType.getSettings.name();
		urlGetSMSDetails = requestUrlPrefix + HttpRequestType.getSMSDetails.name();
		urlGetTelecomDetails = requestUrlPrefix + HttpRequestType.getTelecomDetails.name();
		urlGetTodo = requestUrlPrefix + HttpRequestType.getTodo.name();
		urlGetX1List = requestUrlPrefix + HttpRequestType.getX1List.name();
		urlPutContacts = requestUrlPrefix + HttpRequestType.putContacts.name();
		urlSetCallAnonymousFlag = requestUrlPrefix + HttpRequestType.setCallAnonymousFlag.name();
		urlSetDNDFlag = requestUrlPrefix + HttpRequestType.setDNDFlag.name();
		urlSetFallbackFlag = requestUrlPrefix + HttpRequestType.setFallbackFlag.name();
		urlSetFallbackPhoneLine = requestUrlPrefix + HttpRequestType.setFallbackPhoneLine.name();
		urlSetGcmRegId = requestUrlPrefix + HttpRequestType.setGcmRegId.name();
		urlSetNumberDisplayChoice = requestUrlPrefix + HttpRequestType.setNumberDisplayChoice.name();
		urlSetVoicemailFlag = requestUrlPrefix + HttpRequestType.setVoicemailFlag.name();
		
		// Built the same way as the URLs above, from the same prefix.
		urlGetRunningCalls = requestUrlPrefix + HttpRequestType.getRunningCalls.name();
		urlTransferRunningCalls = requestUrlPrefix + HttpRequestType.transferRunningCalls.name();
	}
	
	/**
	 * Returns the held object itself, so changes made by the caller are seen here but are not
	 * saved until saveIxrivikCredentials is called.
	 */
	public IxrivikCredentials getIxrivikCredentials() {
		// Returns the same instance each time. After saveIxrivikCredentials, that instance is the
		// object passed there.
		return ixrivikCredentials;
	}
	
	/**
	 * Replaces the held credentials and writes all six fields in one commit. The URLs are not
	 * rebuilt here, even though the Ixrivik host is the fallback for the web host.
	 */
	public void saveIxrivikCredentials( IxrivikCredentials ixrivikCredentials ) {
		// Keeps the caller's object itself rather than a copy, so later changes made by the caller
		// show here too.
		this.ixrivikCredentials = ixrivikCredentials;
		Editor prefsEditor = MainActivity.sharedPreferences.edit();
		prefsEditor.putString(IxrivikPreferences.keyIxrivikUserName, ixrivikCredentials.ixrivikUserName); 
		prefsEditor.putString(IxrivikPreferences.keyIxrivikPassword, ixrivikCredentials.ixrivikEncryptedPassword);
		prefsEditor.putString(IxrivikPreferences.keyIxrivikHost, ixrivikCredentials.ixrivikHost);
		prefsEditor.putString(IxrivikPreferences.keyIxrivikDatabase, ixrivikCredentials.ixrivikDatabase);
		prefsEditor.putString(IxrivikPreferences.keyIxrivikTenant, ixrivikCredentials.ixrivikTenant);
		prefsEditor.putString(IxrivikPreferences.keyIxrivikUserSpace, ixrivikCredentials.userSpace);
		// commit blocks until written, so a constructor or rebuild that runs afterwards reads all
		// six new values.
		prefsEditor.commit();
	}

	/**
	 * Stores both values and then rebuilds the URLs from the committed preferences. An empty or
	 * null web host is stored as given, yet rebuildUrls then sets webHost to the Ixrivik host. A
	 * null value removes the key, which reads back as empty.
	 */
	public void saveWebHostAndPort( String webHost, String webPort ) {
		this.webHost = webHost;
		this.webPort = webPort;
		Editor prefsEditor = MainActivity.sharedPreferences.edit();
		prefsEditor.putString(IxrivikPreferences.keyWebHost, webHost);
		prefsEditor.putString(IxrivikPreferences.keyWebPort, webPort); 
		prefsEditor.commit();
		// Must follow commit, because rebuildUrls reads host and port from the stored preferences,
		// not from the fields set above.
		rebuildUrls( MainActivity.sharedPreferences );
	}

	/**
	 * The number is kept in memory and stored, and the constructor reads it back after a restart.
	 */
	public void saveMobileNumber( String mobileNumber ) {
		this.mobileNumber = mobileNumber;
		Editor prefsEditor = MainActivity.sharedPreferences.edit();
		// Passing null removes the key, so after a restart the constructor reads null again.
		prefsEditor.putString(IxrivikPreferences.keyMyMobileNumber, mobileNumber); 
		prefsEditor.commit();
	}
	
	/**
	 * This keyMyMobileNumber is the mobile number of the user. 
	 */
	public final static String keyMyMobileNumber = "keyMyMobileNumber";

}
