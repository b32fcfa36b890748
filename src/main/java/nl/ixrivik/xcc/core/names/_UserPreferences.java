/*
 * Property keys for UserPreferences, extending the system _UserPreferences key set by full name
 * because the simple name clashes with this interface. The additions fall into groups: Exchange
 * import and sync settings, Outlook import and sync settings, calendar settings, the custom
 * presence list, and a few display and SMS options.
 */
package nl.ixrivik.xcc.core.names;

public interface _UserPreferences extends nl.ixrivik.ixrivik.system.names._UserPreferences {
	
	String _name = "UserPreferences";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String CallInfoFormat = "callInfoFormat";
	/**
	 * The Exchange keys cover which item kinds to import (email, person, appointment, task), the
	 * subscription flag, the last sync date and response, the credentials and an admin switch.
	 */
	String ExchangeImportEmail = "exchangeImportEmail";
	String ExchangeImportPerson = "exchangeImportPerson";
	String ExchangeImportAppointment = "exchangeImportAppointment";
	String ExchangeImportTask = "exchangeImportTask";
	String ExchangeSubscribeImport = "exchangeSubscribeImport";
	String ExchangeLastSyncDate = "exchangeLastSyncDate";
	/**
	 * The value spells Syncdate with a lowercase d, unlike exchangeLastSyncDate above, so a key
	 * written by hand from the neighbouring pattern would not match this one.
	 */
	String OutlookLastSyncdate = "outlookLastSyncdate";
	String OutlookNextSyncdate = "outlookNextSyncdate";
	String ExchangeLastResponse = "exchangeLastResponse";
	String OutlookImportEmail = "outlookImportEmail";
	String OutlookImportPerson = "outlookImportPerson";
	String OutlookImportAppointment = "outlookImportAppointment";
	String OutlookImportQuestionAnswer = "outlookImportQuestionAnswer";
	String NumberCatchOn = "numberCatchOn";
	String ExchangeUserName = "exchangeUserName";
	String ExchangePassword = "exchangePassword";
	String ExchangeAdminDisableUserImport = "exchangeAdminDisableUserImport";
	String OutlookImportTime = "outlookImportTime";
	String OutlookAutomaticImport = "outlookAutomaticImport";
	/**
	 * CalendarSettings and CalendarSettingsCollection are distinct keys whose strings differ only
	 * by the Collection suffix.
	 */
	String CalendarSettings = "calendarSettings";
	String CalendarSettingsCollection = "calendarSettingsCollection";
	String CustomPresenceList = "customPresenceList";
	String BlowupsDisabled = "blowupsDisabled";
	String SmsHttpReplyTo = "smsHttpReplyTo";
	String Wallboards = "wallboards";
}
