/*
 * Holds two plain enum types, FRAGMENT_TYPE and MY_FLAGS, with no fields or methods.
 */
package nl.ixrivik.android.enums;

public class Enums {
	
	/**
	 * Ordinals follow declaration order, so inserting a constant mid-list renumbers every later
	 * one.
	 */
	public enum FRAGMENT_TYPE{
		ADDRESSABLE,
		CALL_LIST,
		CALL_LOG,
		CALL_QUEUE_DETAIL,
		CALL_QUEUE_LIST,
		CHAT,
		COMMUNICATION,
		RECENT_COMMUNICATION_PARTICIPANTS,
    	COMPOSE_SMS,
		EDIT_ORGANISATION,
		EDIT_PERSON,
		EDIT_X1OBJECT,
		ENTER_CREDENTIALS,
		FAVORITES,
		FLAGGED,
		IDLE,
		INITIAL_STARTUP,
		LIST_CHAT,
		LIST_MISSED_CALLS,
		LIST_VOICEMAIL,
		MISSED,
		MRU,
		ORGANISATION,
		PERSON,
		PERSON_COMMUNICATION,
		PERSON_ADDRESSES,
		PERSON_TELECOM,
		PERSON_COLLEAGUES,
		PLAY_URL,
		SEARCH_ADDRESS_BOOK,
		SEARCH_CHAT,
		SEARCH_PHONE,
		SEARCH_SMS,
    	SETTINGS,
		SMS_DETAIL,
		TELECOM,
    	VOICEMAIL,
		X1OBJECT
	}

	public enum MY_FLAGS{
		newChoiceInListOff,
		newChoiceInListOn,
		createIfNew
	}
}
