/*
 * Converts request names to integer request codes and back, and declares the enums shared with
 * them: push service, search type, log fetch method, user status and request result. The sNN name
 * constants and the numeric constants feed two maps built once at class load. REQUEST_MAP goes
 * from name to code and REVERSE_MAP from code to name, each with 36 entries. Both are wrapped
 * unmodifiable, so a put or remove on them throws UnsupportedOperationException.
 */
package nl.ixrivik.android.transport;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CommonMapping {

    /**
     * The suffix of an sNN constant matches its code except for s09, s10 and s11: "setDNDFlag"
     * maps to 11, "setRedirectFlag" to 9 and "setRedirectNumber" to 10.
     */
    public static final String s01 = "dispatchDial";
    public static final String s02 = "getCallLog";
    public static final String s03 = "getPresenceList";
    public static final String s04 = "getSettings";
    public static final String s05 = "getSearchResult";
    public static final String s06 = "getTelecomDetails";
    public static final String s07 = "putCallLog";
    public static final String s08 = "setMessageString";
    public static final String s09 = "setDNDFlag";
    public static final String s10 = "setRedirectFlag";
    public static final String s11 = "setRedirectNumber";
    public static final String s12 = "setVoicemailFlag";
    public static final String s13 = "setFallbackFlag";
    public static final String s14 = "setCallAnonymousFlag";
    public static final String s15 = "putContacts";
    public static final String s16 = "getFavorites";
    public static final String s17 = "setFallbackPhoneLine";
    public static final String s18 = "setNumberDisplayChoice";
    public static final String s19 = "getPersonDetails";
    public static final String s20 = "dispatchSMS";
    public static final String s22 = "getCounters";
    public static final String s24 = "getTodo";
    public static final String s25 = "setUserStatus";
    public static final String s26 = "deleteFromTodo";
    public static final String s27 = "getAlerts";
    public static final String s28 = "deleteFromAlerts";
    public static final String s29 = "getCommLog";
    public static final String s30 = "getSMSDetails";
    public static final String s31 = "getChat";
    public static final String s32 = "addToChat";
    public static final String s33 = "getAvatar";
    public static final String s34 = "prepareForwardDialing";
    public static final String s35 = "getX1List";
    public static final String s36 = "setGcmRegId";
    public static final String s37 = "getChat3Messages";
    public static final String s38 = "addToChat3";
    /**
     * Codes 21 and 23, GET_MISSED_CALLS and GET_VOICE_MAIL, have no name constant and are in
     * neither map, so REVERSE_MAP.get(21) returns null.
     */
    public static final int DISPATCH_DIAL = 1;
    public static final int GET_CALL_LOG = 2;
    public static final int GET_PRESENCE_LIST = 3;
    public static final int GET_SETTINGS = 4;
    public static final int GET_SEARCH_RESULT = 5;
    public static final int GET_TELECOM_DETAILS = 6;
    public static final int PUT_CALL_LOG = 7;
    public static final int SET_MESSAGE_STRING = 8;
    public static final int SET_REDIRECT_FLAG = 9;
    public static final int SET_REDIRECT_NUMBER = 10;
    public static final int SET_DND_FLAG = 11;
    public static final int SET_VOICEMAIL_FLAG = 12;
    public static final int SET_FALLBACK_FLAG = 13;
    public static final int SET_CALL_ANONYMOUS_FLAG = 14;
    public static final int PUT_CONTACTS = 15;
    public static final int GET_FAVORITES = 16;
    public static final int SET_FALLBACK_PHONE_LINE = 17;
    public static final int SET_NUMBER_DISPLAY_CHOICE = 18;
    public static final int GET_PERSON_DETAILS = 19;
    public static final int DISPATCH_SMS = 20;
    public static final int GET_MISSED_CALLS = 21;
    public static final int GET_COUNTERS = 22;
    public static final int GET_VOICE_MAIL = 23;
    public static final int GET_TO_DO = 24;
    public static final int SET_USER_STATUS = 25;
    public static final int DELETE_FROM_TODO = 26;
    public static final int GET_ALERTS = 27;
    public static final int DELETE_FROM_ALERTS = 28;
    public static final int GET_COMM_LOG = 29;
    public static final int GET_SMS_DETAILS = 30;
    public static final int GET_CHAT = 31;
    public static final int ADD_TO_CHAT = 32;
    public static final int GET_AVATAR = 33;
    public static final int PREPARE_FORWARD_DIALING = 34;
    public static final int GET_X1_LIST = 35;
    public static final int SET_GCM_REG_ID = 36;
    public static final int GET_CHAT3_MESSAGES = 37;
    public static final int ADD_TO_CHAT3 = 38;
    /**
     * These maps are initialised after every constant above because they read them. The constants
     * are compile-time literals and are inlined, but a non-constant field declared below these
     * lines would still be null or 0 when the maps are built.
     */
    public static final Map<String, Integer> REQUEST_MAP = initRequestMap();
    public static final Map<Integer, String> REVERSE_MAP = initReverseMap();

    /**
     * Each call builds and returns a fresh map, so calling it again leaves REQUEST_MAP unchanged.
     * A new request must be added here and in initReverseMap with a code no other entry uses.
     */
    public static Map<String, Integer> initRequestMap() {
        Map<String, Integer> requestMap = new HashMap<>();

        requestMap.put(s01, DISPATCH_DIAL);
        requestMap.put(s02, GET_CALL_LOG);
        requestMap.put(s03, GET_PRESENCE_LIST);
        requestMap.put(s04, GET_SETTINGS);
        requestMap.put(s05, GET_SEARCH_RESULT);
        requestMap.put(s06, GET_TELECOM_DETAILS);
        requestMap.put(s07, PUT_CALL_LOG);
        requestMap.put(s08, SET_MESSAGE_STRING);

        // Example: REQUEST_MAP.get(s09) gives 11, and REVERSE_MAP.get(11) gives back "setDNDFlag",
        // so the pair still round-trips even though the numbers differ.
        requestMap.put(s09, SET_DND_FLAG);
        requestMap.put(s10, SET_REDIRECT_FLAG);
        requestMap.put(s11, SET_REDIRECT_NUMBER);
        requestMap.put(s12, SET_VOICEMAIL_FLAG);
        requestMap.put(s13, SET_FALLBACK_FLAG);
        requestMap.put(s14, SET_CALL_ANONYMOUS_FLAG);

        requestMap.put(s15, PUT_CONTACTS);
        requestMap.put(s16, GET_FAVORITES);
        requestMap.put(s17, SET_FALLBACK_PHONE_LINE);
        requestMap.put(s18, SET_NUMBER_DISPLAY_CHOICE);

        requestMap.put(s19, GET_PERSON_DETAILS);
        requestMap.put(s20, DISPATCH_SMS);
        requestMap.put(s22, GET_COUNTERS);

        requestMap.put(s24, GET_TO_DO);
        requestMap.put(s25, SET_USER_STATUS);
        requestMap.put(s26, DELETE_FROM_TODO);

        requestMap.put(s27, GET_ALERTS);
        requestMap.put(s28, DELETE_FROM_ALERTS);

        requestMap.put(s29, GET_COMM_LOG);
        requestMap.put(s30, GET_SMS_DETAILS);

        requestMap.put(s31, GET_CHAT);
        requestMap.put(s32, ADD_TO_CHAT);
        requestMap.put(s33, GET_AVATAR);

        requestMap.put(s34, PREPARE_FORWARD_DIALING);

        requestMap.put(s35, GET_X1_LIST);

        requestMap.put(s36, SET_GCM_REG_ID);

        requestMap.put(s37, GET_CHAT3_MESSAGES);
        requestMap.put(s38, ADD_TO_CHAT3);

        return Collections.unmodifiableMap(requestMap);
    }

    /**
     * Mirror of initRequestMap. HashMap.put silently overwrites a repeated key, so two names given
     * the same code would leave only the later one here, and lookups by that code would stop
     * returning the first name.
     */
    public static Map<Integer, String> initReverseMap() {
        Map<Integer, String> reverseMap = new HashMap<>();
        reverseMap.put(DISPATCH_DIAL, s01);
        reverseMap.put(GET_CALL_LOG, s02);
        reverseMap.put(GET_PRESENCE_LIST, s03);
        reverseMap.put(GET_SETTINGS, s04);
        reverseMap.put(GET_SEARCH_RESULT, s05);
        reverseMap.put(GET_TELECOM_DETAILS, s06);
        reverseMap.put(PUT_CALL_LOG, s07);
        reverseMap.put(SET_MESSAGE_STRING, s08);

        reverseMap.put(SET_DND_FLAG, s09);
        reverseMap.put(SET_REDIRECT_FLAG, s10);
        reverseMap.put(SET_REDIRECT_NUMBER, s11);
        reverseMap.put(SET_VOICEMAIL_FLAG, s12);
        reverseMap.put(SET_FALLBACK_FLAG, s13);
        reverseMap.put(SET_CALL_ANONYMOUS_FLAG, s14);

        reverseMap.put(PUT_CONTACTS, s15);
        reverseMap.put(GET_FAVORITES, s16);
        reverseMap.put(SET_FALLBACK_PHONE_LINE, s17);
        reverseMap.put(SET_NUMBER_DISPLAY_CHOICE, s18);

        reverseMap.put(GET_PERSON_DETAILS, s19);
        reverseMap.put(DISPATCH_SMS, s20);
        reverseMap.put(GET_COUNTERS, s22);

        reverseMap.put(GET_TO_DO, s24);
        reverseMap.put(SET_USER_STATUS, s25);
        reverseMap.put(DELETE_FROM_TODO, s26);

        reverseMap.put(GET_ALERTS, s27);
        reverseMap.put(DELETE_FROM_ALERTS, s28);

        reverseMap.put(GET_COMM_LOG, s29);
        reverseMap.put(GET_SMS_DETAILS, s30);

        reverseMap.put(GET_CHAT, s31);
        reverseMap.put(ADD_TO_CHAT, s32);
        reverseMap.put(GET_AVATAR, s33);

        reverseMap.put(PREPARE_FORWARD_DIALING, s34);

        reverseMap.put(GET_X1_LIST, s35);

        reverseMap.put(SET_GCM_REG_ID, s36);

        reverseMap.put(GET_CHAT3_MESSAGES, s37);
        reverseMap.put(ADD_TO_CHAT3, s38);

        return Collections.unmodifiableMap(reverseMap);
    }

    /**
     * Compile-time constants forming a major and minor pair. Code elsewhere that reads them has
     * the values inlined when it is compiled, so changing them needs that code to be recompiled.
     */
    public static final int mappingVersionMajor = 6;
    public static final int mappingVersionMinor = 17;

    public enum PushService {
        GoogleCloudMessaging,
        ApplePushNotifictionService;

        /**
         * Matches exactly and case-sensitively on name(). Null, empty or unmatched input returns
         * null rather than throwing as valueOf would. For example, "GoogleCloudMessaging" gives
         * GoogleCloudMessaging, while "googlecloudmessaging" gives null.
         */
        public static PushService fromString(final String value) {
            if (value != null && !(value.isEmpty())) {
                for (PushService pushService : PushService.values()) {
                    if (pushService.name().equals(value)) {
                        return pushService;
                    }
                }
            }
            return null;
        }
    }

    public enum SearchType {

        phoneByName,
        phoneByNumber,
        addressBook,
        ixrivikLists,
        sms,
        chat,
        /**
         * chat2 and chat3 remain ordinary constants, so values() and valueOf still include them;
         * the annotation only raises warnings where code refers to them.
         */
        @Deprecated chat2,
        @Deprecated chat3;

    }

    /**
     * Has the same two constants as CommLogGetMethod but is a separate type, so a value of one
     * cannot be passed where the other is expected.
     */
    public enum CallLogGetMethod {
        full,
        incremental;
    }

    public enum CommLogGetMethod {
        full,
        incremental;
    }

    /**
     * valueOf and name() use these exact spellings, including the underscores, so "dont_disturb"
     * converts and "dont disturb" throws IllegalArgumentException.
     */
    public enum UserStatus {
        offline,
        online,
        automatic,

        available,
        unavailable,
        dont_disturb,
        at_appointment,
        short_out_of_office,
        long_out_of_office;
    }

    /**
     * no_session is a third outcome beside success and failure, so a switch over this enum needs
     * three cases.
     */
    public enum IxrivikRequestResult {
        success,
        failure,
        no_session;
    }
}
