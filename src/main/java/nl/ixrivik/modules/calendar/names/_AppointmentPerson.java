/*
 * Constants naming AppointmentPerson and its attributes; apart from _name, its members match
 * _AppointmentPersonInternal and _AppointmentPersonExternal.
 */
package nl.ixrivik.modules.calendar.names;

public interface _AppointmentPerson {
	String _name = "AppointmentPerson";
	String Obj_type = "obj_type";
	String Oid = "oid";

	/**
	 * type: Person
	 */
	String Person = "person";

	/**
	 * type: Appointment
	 */
	String Appointment = "appointment";
}
