package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._Entity;

/**
 * Property keys for XCCAppointment, an _Entity subtype. One group describes the appointment
 * itself: subject, location (both a location key and a locationString key), tentative, internal
 * and user status. Another group describes recurrence: type, interval, termination by count or
 * date, first and last dates, a monthly variant, mutations and cancellation. The rest name
 * participants, reminders, welcome and departure messages with URLs and attachments, and the
 * alternative appointments.
 */
public interface _XCCAppointment extends _Entity {
	
	String _name = "XCCAppointment";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Subject = "subject";
	String Location = "location";
	String LocationString = "locationString";
	/**
	 * The recurrence keys together set a repeat rule; recurrenceTerminationType sits beside both
	 * recurrenceCount and recurrenceTerminationDate, and sourceAppointment and recurrenceMutations
	 * are separate keys.
	 */
	String RecurrenceType = "recurrenceType";
	String RecurrenceInterval = "recurrenceInterval";
	String RecurrenceTerminationType = "recurrenceTerminationType";
	String RecurrenceCount = "recurrenceCount";
	String SourceAppointment = "sourceAppointment";
	String FirstRecurrenceDate = "firstRecurrenceDate";
	String LastRecurrenceDate = "lastRecurrenceDate";
	String RecurrenceMutationDate = "recurrenceMutationDate";
	String MonthRecurrenceType = "monthRecurrenceType";
	String RecurrenceTerminationDate = "recurrenceTerminationDate";
	String RecurrenceLabel = "recurrenceLabel";
	String Participants = "participants";
	/**
	 * One key per weekday, monday to sunday, seven in all.
	 */
	String Monday = "monday";
	String Tuesday = "tuesday";
	String Wednesday = "wednesday";
	String Thursday = "thursday";
	String Friday = "friday";
	String Saturday = "saturday";
	String Sunday = "sunday";
	String RecurrenceMutations = "recurrenceMutations";
	String RecurrenceCanceled = "recurrenceCanceled";
	String Reminders = "reminders";
	String DepartureUrl = "departureUrl";
	String DepartureMessage = "departureMessage";
	String WelcomeMessage = "welcomeMessage";
	String WelcomeUrl = "welcomeUrl";
	String WelcomeAttachment = "welcomeAttachment";
	String DepartureAttachment = "departureAttachment";
	String Tentative = "tentative";
	String Internal = "internal";
	String UserStatus = "userStatus";
	String AlternativeAppointments = "alternativeAppointments";
}
