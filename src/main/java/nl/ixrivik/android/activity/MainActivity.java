package nl.ixrivik.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import nl.ixrivik.android.App;
import nl.ixrivik.android.dialogs.ConfirmChatRequestDialog;
import nl.ixrivik.android.dialogs.DialogOKCancel;
import nl.ixrivik.android.dialogs.DialogSearchCallQueue;
import nl.ixrivik.android.dialogs.DialogShowMetrics;
import nl.ixrivik.android.enums.Enums;
import nl.ixrivik.android.gcm.GcmIntentService;
import nl.ixrivik.android.gcm.GcmRegistrationIntentService;
import nl.ixrivik.android.http.HTTPAddToTODOList;
import nl.ixrivik.android.http.HTTPGetCapabilities;
import nl.ixrivik.android.http.HTTPLogin;
import nl.ixrivik.android.http.HTTPLoginCallback;
import nl.ixrivik.android.http.HTTPQueue;
import nl.ixrivik.android.http.HTTPRegisterPushService;
import nl.ixrivik.android.http.HTTPSetLocation;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.HTTPUpdateMissedCount;
import nl.ixrivik.android.http.HTTPUpdatePresenceInformation;
import nl.ixrivik.android.interfaces.CallbackRefreshView;
import nl.ixrivik.android.interfaces.CallbackSearch;
import nl.ixrivik.android.interfaces.CallbackSearchCallQueue;
import nl.ixrivik.android.interfaces.TriggerFragmentInterface;
import nl.ixrivik.android.services.LocalService;
import nl.ixrivik.android.transport.IxrivikCredentials;
import nl.ixrivik.android.util.HiddenNumber;
import nl.ixrivik.android.util.IxrivikDialerManager;
import nl.ixrivik.android.util.IxrivikHiddenContactManager;
import nl.ixrivik.android.util.IxrivikPreferences;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.Manifest;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.containers.AddressableInfo;
import nl.ixrivik.httpif.containers.CommunicationParticipant;
import nl.ixrivik.httpif.model.Addressable;
import nl.ixrivik.httpif.model.Communication;
import nl.ixrivik.httpif.model.Entity;
import nl.ixrivik.httpif.model.IxrivikObjectType;
import nl.ixrivik.httpif.model.Organisation;
import nl.ixrivik.httpif.model.Person;
import nl.ixrivik.httpif.model.TelecomAddress;
import nl.ixrivik.httpif.model.X1Object;
import nl.ixrivik.httpif.model.XCCPhoneLine;
import nl.mivirel.android.activity.AvatarCacheActivity;

/**
 * The start of the program and the hub of every screen: it holds the session state, the
 * preferences and the views shared by the fragments, shows the fragments the others ask for, and
 * receives the broadcasts of the login, the HTTP requests and the push messages.
 */
public class MainActivity extends Activity implements TriggerFragmentInterface, CallbackSearch, CallbackSearchCallQueue {

	private static final String TAG = "Ixrivik: " + MainActivity.class.getSimpleName();

	// Actions broadcast by the fragments and the HTTP classes.
	private static final String ACTIVATE_RECENT_COMM_FRAGMENT = "IXRIVIK_GCM_ACTIVATE_RECENT_COMM_FRAGMENT";
	private static final String LOGIN_SUCCESS = "IXRIVIK_GCM_IXRIVIK_LOGIN_SUCCESS";
	private static final String LOGGED_OFF = "IXRIVIK_GCM_IXRIVIK_LOGGED_OFF";
	private static final String LOGIN_REQUEST = "IXRIVIK_GCM_LOGIN_REQUEST";
	private static final String UPDATE_USER_STATUS_ICON = "IXRIVIK_GCM_UPDATE_USER_STATUS_ICON";
	private static final String REFRESH_CHAT = "REFRESH_CHAT";

	/**
	 * The options menu: the four searches first, in this order, then the screens below.
	 */
	private static final Enums.FRAGMENT_TYPE[] SEARCH_TYPES = { Enums.FRAGMENT_TYPE.SEARCH_PHONE, Enums.FRAGMENT_TYPE.SEARCH_ADDRESS_BOOK,
			Enums.FRAGMENT_TYPE.SEARCH_SMS, Enums.FRAGMENT_TYPE.SEARCH_CHAT };
	private static final int[] SEARCH_TITLES = { R.string.hint_search_call, R.string.hint_search_address_book, R.string.hint_search_sms,
			R.string.hint_search_chat };
	private static final int MENU_PREFERENCES = Menu.FIRST + 4;
	private static final int MENU_METRICS = Menu.FIRST + 5;
	private static final int MENU_AVATAR_CACHE = Menu.FIRST + 6;

	/** The session state; it is stored under the "xis" preference while the activity is paused. */
	public static IxrivikInstanceState xis;
	public static HTTPQueue httpQueue = new HTTPQueue();
	public static IxrivikPreferences ixrivikPreferences;
	/** The default preferences file, shared with the preference screens and the push services. */
	public static SharedPreferences sharedPreferences;
	public static String uniqueDeviceId;
	/** Written by the request thread; nothing is sent while it is 500 or more. */
	public static volatile int lastHttpResponseCode = HttpURLConnection.HTTP_OK;
	/** Set by the editors while they hold unsaved changes. */
	public static boolean isDirty = false;
	/** True while no activity is in front, so push events become notifications. */
	public static boolean isPaused = true;
	public static boolean chatInProgress = false;
	public static boolean isTablet = false;
	/** Milliseconds after the last keystroke before a search is sent. */
	public static int keyStrokeDelay = 1000;
	public static String charEncoding = "UTF-8";
	public static PackageManager packageManager;
	public static FragmentManager fragmentManager;
	public static List<HiddenNumber> alHiddenNumberList = new ArrayList<HiddenNumber>();

	// Message texts, loaded from the resources.
	public static String noUserName;
	public static String noPassword;
	public static String noHost;
	public static String noMobileNumber;
	public static String youAreOffline;
	public static String delete;
	public static String callBackNotAvailable;
	public static String callThroughNotAvailable;

	// The search fields; ListFragmentSearch shows the one of its search type.
	public static IxrivikEditText etSearchInPhone;
	public static IxrivikEditText etSearchInAddressBook;
	public static IxrivikEditText etSearchInSMS;
	public static IxrivikEditText etSearchInChat;
	public static ImageView ivCancelSearchInPhone;
	public static ImageView ivCancelSearchInAddressBook;
	public static ImageView ivCancelSearchInSMS;
	public static ImageView ivCancelSearchInChat;

	private IxrivikCommandBar commandBar;

	private IxrivikRunningCallManager runningCallManager;

	private MainReceiver mainReceiver = new MainReceiver();

	// Held here because the preferences keep their listeners only weakly.
	private PreferencesChanged preferencesChanged = new PreferencesChanged();

	/**
	 * A notification intent waits here until a login makes its screen available.
	 */
	private Intent pendingNotificationIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The preferences and the device id come first: IxrivikPreferences reads both.
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		uniqueDeviceId = sharedPreferences.getString(IxrivikPreferenceActivity.PREFKEY_UNIQUE_DEVICE_ID, null);
		if (uniqueDeviceId == null) {
			uniqueDeviceId = UUID.randomUUID().toString();
			sharedPreferences.edit().putString(IxrivikPreferenceActivity.PREFKEY_UNIQUE_DEVICE_ID, uniqueDeviceId).commit();
		}

		noUserName = getString(R.string.no_user_name);
		noPassword = getString(R.string.no_password);
		noHost = getString(R.string.no_host);
		noMobileNumber = getString(R.string.no_mobile_number);
		youAreOffline = getString(R.string.you_are_offline);
		delete = getString(R.string.delete);
		callBackNotAvailable = getString(R.string.call_back_not_available);
		callThroughNotAvailable = getString(R.string.call_through_not_available);
		isTablet = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		packageManager = getPackageManager();

		ixrivikPreferences = new IxrivikPreferences(getResources(), sharedPreferences, this);
		sharedPreferences.registerOnSharedPreferenceChangeListener(preferencesChanged);

		xis = (IxrivikInstanceState) StaticUtil.decodeObject(sharedPreferences.getString(IxrivikPreferenceActivity.PREFKEY_IXRIVIK_INSTANCE_STATE, ""));
		if (xis == null) {
			xis = new IxrivikInstanceState();
		}

		setContentView(R.layout.activity_main);
		fragmentManager = getFragmentManager();
		commandBar = new IxrivikCommandBar(this);
		etSearchInPhone = (IxrivikEditText) findViewById(R.id.etSearchInPhone);
		etSearchInAddressBook = (IxrivikEditText) findViewById(R.id.etSearchInAddressBook);
		etSearchInSMS = (IxrivikEditText) findViewById(R.id.etSearchInSMS);
		etSearchInChat = (IxrivikEditText) findViewById(R.id.etSearchInChat);
		ivCancelSearchInPhone = (ImageView) findViewById(R.id.ivCancelSearchInPhone);
		ivCancelSearchInPhone.setOnClickListener(new OnCancelSearchClicked(etSearchInPhone));
		ivCancelSearchInAddressBook = (ImageView) findViewById(R.id.ivCancelSearchInAddressBook);
		ivCancelSearchInAddressBook.setOnClickListener(new OnCancelSearchClicked(etSearchInAddressBook));
		ivCancelSearchInSMS = (ImageView) findViewById(R.id.ivCancelSearchInSMS);
		ivCancelSearchInSMS.setOnClickListener(new OnCancelSearchClicked(etSearchInSMS));
		ivCancelSearchInChat = (ImageView) findViewById(R.id.ivCancelSearchInChat);
		ivCancelSearchInChat.setOnClickListener(new OnCancelSearchClicked(etSearchInChat));
		runningCallManager = new IxrivikRunningCallManager(this);

		IntentFilter filter = new IntentFilter();
		for (String action : new String[] { ACTIVATE_RECENT_COMM_FRAGMENT, LOGIN_SUCCESS, LOGGED_OFF, LOGIN_REQUEST, UPDATE_USER_STATUS_ICON,
				GcmIntentService.CREATE_HIDDEN_CONTACT, GcmIntentService.UPDATE_MISSED, GcmIntentService.UPDATE_USER_STATUS,
				GcmIntentService.ACTIVATE_CHAT }) {
			filter.addAction(action);
		}
		registerAppReceiver(this, mainReceiver, filter);
		startService(new Intent(this, GcmRegistrationIntentService.class));

		// After a rotation the fragment manager restores the screens itself.
		if (savedInstanceState != null) {
			if (httpAvailable()) {
				commandBar.show();
				runningCallManager.startMonitor();
			}
			return;
		}
		pendingNotificationIntent = getIntent();

		// A new start always logs in again, so the cookies of an earlier session are dropped, and
		// shows no editor, so no changes of an earlier editor are pending.
		xis.setCookies(null);
		isDirty = false;
		IxrivikCredentials credentials = ixrivikPreferences.getIxrivikCredentials();
		if (ixrivikPreferences.showSplashScreen) {
			showMainFragment(InitialStartupFragment.newInstance(), Enums.FRAGMENT_TYPE.INITIAL_STARTUP);
		} else if (sharedPreferences.getBoolean(IxrivikPreferenceActivity.PREFKEY_SHOW_CREDENTIALS, false) || credentials.ixrivikUserName.length() == 0
				|| credentials.ixrivikEncryptedPassword.length() == 0 || credentials.ixrivikHost.length() == 0) {
			onEnterCredentialsDialog();
		} else {
			new SilentLogin(true).run();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		pendingNotificationIntent = intent;
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPaused = false;
		commandBar.update();
		if (httpAvailable()) {
			// Back in front after a transfer stopped it, the running-call monitor starts again.
			runningCallManager.startMonitor();
			handleNotificationIntent(pendingNotificationIntent);
			pendingNotificationIntent = null;
		}
	}

	@Override
	protected void onPause() {
		isPaused = true;
		try {
			sharedPreferences.edit().putString(IxrivikPreferenceActivity.PREFKEY_IXRIVIK_INSTANCE_STATE, StaticUtil.encodeObject(xis)).apply();
		} catch (IOException e) {
			StaticUtil.TRACE_D(TAG, "" + e);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The running-call monitor goes on while the activity is in the background, so its
		// notification can bring the user back; it ends with the activity.
		runningCallManager.stopMonitor();
		unregisterReceiver(mainReceiver);
		sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferencesChanged);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		for (int i = 0; i < SEARCH_TYPES.length; i++) {
			menu.add(Menu.NONE, Menu.FIRST + i, Menu.NONE, SEARCH_TITLES[i]);
		}
		menu.add(Menu.NONE, MENU_PREFERENCES, Menu.NONE, R.string.preferences);
		menu.add(Menu.NONE, MENU_METRICS, Menu.NONE, R.string.metrics);
		menu.add(Menu.NONE, MENU_AVATAR_CACHE, Menu.NONE, R.string.avatar_cache);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id >= Menu.FIRST && id < Menu.FIRST + SEARCH_TYPES.length) {
			Enums.FRAGMENT_TYPE searchType = SEARCH_TYPES[id - Menu.FIRST];
			showMainFragment(ListFragmentSearch.newInstance(searchType, this), searchType);
		} else if (id == MENU_PREFERENCES) {
			startActivity(new Intent(this, IxrivikPreferenceActivity.class));
		} else if (id == MENU_METRICS) {
			DialogShowMetrics.newInstance(this).show();
		} else if (id == MENU_AVATAR_CACHE) {
			startActivity(new Intent(this, AvatarCacheActivity.class));
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * True when a session is there to send requests in: logged in, online and with a network.
	 */
	public static boolean httpAvailable() {
		return xis != null && xis.isOnline() && xis.getCookies() != null && haveNetwork();
	}

	/**
	 * Registers a receiver that only this app's own broadcasts reach: not exported from Android 13,
	 * and before that behind the app's signature permission.
	 */
	public static void registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter, Manifest.permission.APP_BROADCAST, null);
		}
	}

	public static boolean haveNetwork() {
		ConnectivityManager connectivityManager = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * Sets the keyShowCredentials preference, which makes the command bar open the credentials
	 * screen instead of switching screens.
	 */
	public static void setShowCredentialsFlag(boolean showCredentials) {
		sharedPreferences.edit().putBoolean(IxrivikPreferenceActivity.PREFKEY_SHOW_CREDENTIALS, showCredentials).commit();
	}

	/**
	 * Shows one of the main screens. The back stack is emptied first, so the detail screens of the
	 * previous main screen cannot be popped back onto it.
	 */
	private void showMainFragment(Fragment fragment, Enums.FRAGMENT_TYPE fragmentType) {
		xis.setCurrentFragmentType(fragmentType);
		// The back stack can only be changed while the activity is in front.
		if (!isPaused) fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		hideSearchFields();
		fragmentManager.beginTransaction().replace(R.id.flMainContainer, fragment).commitAllowingStateLoss();
		commandBar.update();
	}

	/**
	 * Shows a detail screen on top of the current one; onPopFragment or the back key returns.
	 */
	private void showDetailFragment(Fragment fragment) {
		showDetailFragment(fragment, null);
	}

	/** As showDetailFragment(fragment), with the fragment tagged (the open chat carries its oid). */
	private void showDetailFragment(Fragment fragment, String tag) {
		hideSearchFields();
		fragmentManager.beginTransaction().replace(R.id.flMainContainer, fragment, tag).addToBackStack(null).commitAllowingStateLoss();
	}

	/**
	 * A search fragment shows its own field again when its view is created.
	 */
	private void hideSearchFields() {
		for (View view : new View[] { etSearchInPhone, etSearchInAddressBook, etSearchInSMS, etSearchInChat, ivCancelSearchInPhone,
				ivCancelSearchInAddressBook, ivCancelSearchInSMS, ivCancelSearchInChat }) {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the recent communication with the command bar, then what a notification asked for.
	 */
	private void showRecentCommunication() {
		showMainFragment(ListFragmentRecentCommunicationParticipants.newInstance(), Enums.FRAGMENT_TYPE.RECENT_COMMUNICATION_PARTICIPANTS);
		commandBar.show();
		handleNotificationIntent(pendingNotificationIntent);
		pendingNotificationIntent = null;
	}

	/**
	 * Starts what a logged-in session needs and nothing else starts.
	 */
	private void onLoginSuccess() {
		xis.setOnline(true);
		commandBar.update();
		new HTTPGetCapabilities(this).run();
		if (GcmRegistrationIntentService.getRegistrationId().length() > 0) new HTTPRegisterPushService(this).run();
		updateMissedCount();
		new HTTPUpdatePresenceInformation(this, commandBar.ivNewCommandStatusIcon).run();
		sendLocation();
		runningCallManager.startMonitor();
		startService(new Intent(this, LocalService.class));
	}

	private void updateMissedCount() {
		new HTTPUpdateMissedCount(this) {
			@Override
			public void httpCallback(HTTPTransportResult result) {
				super.httpCallback(result);
				commandBar.setAlertCount(xis.getAlertCount());
			}
		}.run();
	}

	/**
	 * Sends the last known position, when the user allowed the location.
	 */
	private void sendLocation() {
		if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			return;
		}
		xis.setGpsLatitude(location.getLatitude());
		xis.setGpsLongitude(location.getLongitude());
		new HTTPSetLocation(this).run();
	}

	/**
	 * A push for the open chat (tagged with its oid by onOpenChat) reloads it; any other chat is
	 * asked for. The push names its chat as ConfirmChatRequestDialog reads it.
	 */
	private void showChatRequest(Bundle chatBundle) {
		Fragment open = fragmentManager.findFragmentById(R.id.flMainContainer);
		String chatOid = chatBundle.getString(chatBundle.containsKey(GcmIntentService.CHAT_KEYS.chatSessionObjectType.name())
				? GcmIntentService.CHAT_KEYS.chatSessionId.name() : GcmIntentService.CHAT_KEYS.chatCreatorId.name());
		if (chatInProgress && open instanceof DetailFragmentChat && chatOid != null && chatOid.equals(open.getTag())) {
			sendBroadcast(new Intent(REFRESH_CHAT));
		} else {
			ConfirmChatRequestDialog.newInstance(chatBundle).show(fragmentManager, "ConfirmChatRequestDialog");
		}
	}

	/**
	 * Acts on a tapped notification: the missed list, the chat request or the transfer of the
	 * running calls. Other intents are ignored.
	 */
	private void handleNotificationIntent(Intent intent) {
		if (intent == null || !GcmIntentService.NOTIFICATION_EVENT.equals(intent.getAction())) {
			return;
		}
		String eventType = intent.getStringExtra(GcmIntentService.EVENT_TYPE_PARAM);
		if (GcmIntentService.EVENT_TYPE.missedCall.name().equals(eventType) || GcmIntentService.EVENT_TYPE.voicemail.name().equals(eventType)) {
			onShowMissedFragmentClicked();
		} else if (GcmIntentService.EVENT_TYPE.chat.name().equals(eventType)) {
			showChatRequest(intent.getBundleExtra(GcmIntentService.PARAMETER_BUNDLE));
		} else if (GcmIntentService.EVENT_TYPE.doorverbinden.name().equals(eventType)) {
			new DialogOKCancel(new TransferConfirmed(), this, getString(R.string.put_through));
		}
	}

	/*
	 * TriggerFragmentInterface.
	 */

	@Override
	public void onComposeSMS(Addressable addressable) {
		showDetailFragment(DetailComposeSMSFragment.newInstance(addressable));
	}

	@Override
	public void onDialAddressableInfo(AddressableInfo addressableInfo) {
		new IxrivikDialerManager().execute(this, addressableInfo.getCommonName(), addressableInfo.getPhoneNumber());
	}

	@Override
	public void onIxrivikDialerClicked(String number, String name) {
		new IxrivikDialerManager().execute(this, name, number);
	}

	@Override
	public void onCommunicationParticipantClicked(CommunicationParticipant communicationParticipant) {
		Addressable participant = communicationParticipant.getParticipant();
		if (participant != null && participant.getObjectType() == IxrivikObjectType.Person) {
			onShowPersonCommunication(participant.getOid());
		} else if (participant != null && participant.getObjectType() == IxrivikObjectType.Organisation) {
			onShowOrganisationCommunication(participant.getOid());
		} else {
			onCommunicationClicked(communicationParticipant.getLastCommunication());
		}
	}

	@Override
	public void onShowPersonTelecomAddresses(String personOid) {
		showDetailFragment(ListFragmentPersonTelecom.newInstance(personOid));
	}

	/**
	 * Every caller passes the name to show with the number, not an oid.
	 */
	@Override
	public void onTelecomAddressShortClicked(String commonName, TelecomAddress telecomAddress) {
		new IxrivikDialerManager().execute(this, commonName, telecomAddress.getAddress());
	}

	@Override
	public void onShowPerson(String personOid) {
		showDetailFragment(DetailFragmentPerson.newInstance(personOid));
	}

	@Override
	public void onShowPersonCommunication(String personOid) {
		showDetailFragment(ListFragmentPersonCommunication.newInstance(personOid));
	}

	@Override
	public void onShowTelecom(AddressableInfo addressableInfo) {
		String oid = addressableInfo.getAddressable().getOid();
		if (addressableInfo.getAddressable().getObjectType() == IxrivikObjectType.Organisation) {
			onShowOrganisationTelecomAddresses(oid);
		} else {
			onShowPersonTelecomAddresses(oid);
		}
	}

	@Override
	public void onShowOrganisationTelecomAddresses(String organisationOid) {
		showDetailFragment(ListFragmentOrganisationTelecom.newInstance(organisationOid));
	}

	@Override
	public void onShowOrganisation(String organisationOid) {
		showDetailFragment(DetailFragmentOrganisation.newInstance(organisationOid));
	}

	@Override
	public void onShowOrganisationCommunication(String organisationOid) {
		showDetailFragment(ListFragmentOrganisationCommunication.newInstance(organisationOid));
	}

	/**
	 * Refused while an editor holds unsaved changes; the editors clear the flag before they pop.
	 */
	@Override
	public void onPopFragment() {
		if (!isDirty) fragmentManager.popBackStack();
	}

	@Override
	public void onCallQueueListClicked() {
		DialogSearchCallQueue.newInstance(this, this, getString(R.string.call_queues)).show();
	}

	@Override
	public void onCallQueueSelected(XCCPhoneLine callQueue) {
		onCallQueueDetailClicked(callQueue);
	}

	@Override
	public void onCallQueueDetailClicked(XCCPhoneLine callQueue) {
		onCallQueueDetailClicked((Entity) callQueue);
	}

	@Override
	public void onCallQueueDetailClicked(Entity o) {
		showDetailFragment(DetailFragmentWallBoard.newInstance(o));
	}

	@Override
	public void onEditPersonClicked(Person person, Addressable organisation) {
		showDetailFragment(EditPersonFragment.newInstance(person, organisation));
	}

	@Override
	public void onEditOrganisationClicked(Organisation organisation) {
		showDetailFragment(EditOrganisationFragment.newInstance(organisation));
	}

	@Override
	public void onEditX1ObjectClicked(X1Object x1Object) {
		showDetailFragment(EditX1ObjectFragment.newInstance(x1Object));
	}

	/**
	 * Adds the addressable to the to-do list; the to-do screen removes it again.
	 */
	@Override
	public void onToggleFlaggedState(AddressableInfo addressableInfo) {
		new HTTPAddToTODOList(this).run(addressableInfo.getAddressable().getOid());
	}

	@Override
	public void onShowMissedFragmentClicked() {
		showMainFragment(ListFragmentMissed.newInstance(), Enums.FRAGMENT_TYPE.MISSED);
	}

	@Override
	public void onShowRecentFragmentClicked() {
		showMainFragment(ListFragmentRecentCommunicationParticipants.newInstance(), Enums.FRAGMENT_TYPE.RECENT_COMMUNICATION_PARTICIPANTS);
	}

	@Override
	public void onShowFavoritesFragmentClicked() {
		showMainFragment(ListFragmentFavorites.newInstance(), Enums.FRAGMENT_TYPE.FAVORITES);
	}

	@Override
	public void onShowFlaggedFragmentClicked() {
		showMainFragment(ListFragmentFlagged.newInstance(), Enums.FRAGMENT_TYPE.FLAGGED);
	}

	@Override
	public void onShowSettingsFragmentClicked() {
		showMainFragment(DetailFragmentSettings.newInstance(), Enums.FRAGMENT_TYPE.SETTINGS);
	}

	@Override
	public void onEnterCredentialsDialog() {
		commandBar.hide();
		showMainFragment(new EnterCredentialsFragment(), Enums.FRAGMENT_TYPE.ENTER_CREDENTIALS);
	}

	@Override
	public void onShowX1Object(String x1Oid) {
		showDetailFragment(DetailFragmentX1Object.newInstance(x1Oid));
	}

	@Override
	public void onOpenChat(Addressable addressable) {
		showDetailFragment(DetailFragmentChat.newInstance(addressable.getOid(), addressable.getObjectType()), addressable.getOid());
	}

	/**
	 * Calls open their call screen (the one without a contact header when the other side is
	 * unknown), chats their chat; other communications have no screen of their own.
	 */
	@Override
	public void onCommunicationClicked(Communication communication) {
		Addressable otherSide = StaticUtil.getOtherSideFromCommunication(communication);
		if (communication.getObjectType() == IxrivikObjectType.CallLog) {
			if (otherSide != null && otherSide.getObjectType() != IxrivikObjectType.UnknownAddressable) {
				showDetailFragment(DetailFragmentCall.newInstance(communication));
			} else {
				showDetailFragment(DetailFragmentCallUnknown.newInstance(communication));
			}
		} else if (communication.getObjectType() == IxrivikObjectType.XCCUserChat) {
			Addressable chat = communication.getAssociatedAddressable() != null ? communication.getAssociatedAddressable() : otherSide;
			if (chat != null) onOpenChat(chat);
		}
	}

	/**
	 * The broadcasts hand over the name and the number, in that order.
	 */
	@Override
	public void onCreateHiddenContact(String name, String number) {
		new IxrivikHiddenContactManager(getContentResolver()).createContact(new HiddenNumber(name, number));
	}

	@Override
	public void onRemoveHiddenContacts() {
		new IxrivikHiddenContactManager(getContentResolver()).removeAll();
	}

	/**
	 * An unknown addressable was added from the search: the shown search runs again to list it.
	 */
	@Override
	public void searchDone() {
		for (IxrivikEditText etSearch : new IxrivikEditText[] { etSearchInPhone, etSearchInAddressBook, etSearchInSMS, etSearchInChat }) {
			if (etSearch.getVisibility() == View.VISIBLE) etSearch.setText(etSearch.getText().toString());
		}
	}

	/*
	 * Inner classes.
	 */

	/**
	 * Logs in with the stored credentials. Without a session afterwards the credentials screen
	 * is shown; with one, the recent communication follows when asked for.
	 */
	private class SilentLogin implements HTTPLoginCallback {

		private boolean showRecent;

		public SilentLogin(boolean showRecent) {
			this.showRecent = showRecent;
		}

		public void run() {
			new HTTPLogin(MainActivity.this, this).run();
		}

		@Override
		public void httpLoginCallback(HTTPTransportResult transportResult) {
			if (isDestroyed()) return;
			if (transportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK || xis.getCookies() == null) {
				onEnterCredentialsDialog();
			} else if (showRecent) {
				// Sent after the login success, so the session is online when the list loads.
				sendBroadcast(new Intent(ACTIVATE_RECENT_COMM_FRAGMENT));
			}
		}
	}

	private class MainReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			StaticUtil.TRACE_D(TAG, "onReceive(): " + action);
			Fragment fragment = fragmentManager.findFragmentById(R.id.flMainContainer);
			if (ACTIVATE_RECENT_COMM_FRAGMENT.equals(action)) {
				showRecentCommunication();
			} else if (LOGIN_SUCCESS.equals(action)) {
				onLoginSuccess();
			} else if (LOGGED_OFF.equals(action)) {
				runningCallManager.stopMonitor();
				xis.setOnline(false);
			} else if (LOGIN_REQUEST.equals(action)) {
				new SilentLogin(false).run();
			} else if (UPDATE_USER_STATUS_ICON.equals(action)) {
				new HTTPUpdatePresenceInformation(MainActivity.this, commandBar.ivNewCommandStatusIcon).run();
			} else if (GcmIntentService.UPDATE_USER_STATUS.equals(action)) {
				new HTTPUpdatePresenceInformation(MainActivity.this, commandBar.ivNewCommandStatusIcon).run();
				if (fragment instanceof CallbackRefreshView) ((CallbackRefreshView) fragment).onRefreshView();
			} else if (GcmIntentService.CREATE_HIDDEN_CONTACT.equals(action)) {
				onCreateHiddenContact(intent.getStringExtra("name"), intent.getStringExtra("number"));
			} else if (GcmIntentService.UPDATE_MISSED.equals(action)) {
				updateMissedCount();
				if (fragment instanceof ListFragmentMissed) onShowMissedFragmentClicked();
			} else if (GcmIntentService.ACTIVATE_CHAT.equals(action)) {
				showChatRequest(intent.getExtras());
			}
		}
	}

	/**
	 * IxrivikPreferences reads its values only when it is built, so it is built again after a
	 * change: SSL switched off, the dialer strategy set from the capabilities, the preference
	 * screen. A push id that arrives during a session is registered at once.
	 */
	private class PreferencesChanged implements SharedPreferences.OnSharedPreferenceChangeListener {

		@Override
		public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
			if (!IxrivikPreferenceActivity.PREFKEY_IXRIVIK_INSTANCE_STATE.equals(key)) {
				ixrivikPreferences = new IxrivikPreferences(getResources(), sharedPreferences, MainActivity.this);
			}
			if (GcmRegistrationIntentService.IXRIVIK_GCM_REG_ID.equals(key) && httpAvailable() && preferences.getString(key, "").length() > 0) {
				new HTTPRegisterPushService(MainActivity.this).run();
			}
		}
	}

	/**
	 * Clears and closes the search, back to the recent communication.
	 */
	private class OnCancelSearchClicked implements View.OnClickListener {

		private IxrivikEditText etSearch;

		public OnCancelSearchClicked(IxrivikEditText etSearch) {
			this.etSearch = etSearch;
		}

		@Override
		public void onClick(View view) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
			etSearch.setText("");
			onShowRecentFragmentClicked();
		}
	}

	private class TransferConfirmed implements DialogOKCancel.OkCancelDialogListener {

		@Override
		public void onDialogPositiveClick(DialogOKCancel dialog) {
			runningCallManager.transfer();
		}

		@Override
		public void onDialogNegativeClick(DialogOKCancel dialog) {
		}
	}
}
