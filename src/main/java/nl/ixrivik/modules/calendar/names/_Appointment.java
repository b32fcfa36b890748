/*
 * String constants that name the Appointment type and its attributes; each attribute value is its
 * field name with a lower-case first letter, such as Subject giving "subject".
 */
package nl.ixrivik.modules.calendar.names;

public interface _Appointment extends nl.ixrivik.ixrivik.system.names._Entity {
	/**
	 * Declaring _name here hides any inherited _name, so _Appointment._name reads "Appointment".
	 */
	String _name = "Appointment";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String AppointmentDate = "appointmentDate";
	String AppointmentType = "appointmentType";
	String Attendees = "attendees";
	String DisableNotifications = "disableNotifications";
	String ExternalAttendees = "externalAttendees";
	String GenerateContact = "generateContact";
	String GroupAttendees = "groupAttendees";
	String Internal = "internal";
	String InternalAttendees = "internalAttendees";
	String Reminders = "reminders";
	String ReservedItems = "reservedItems";
	String Subject = "subject";
	String Tentative = "tentative";
}
