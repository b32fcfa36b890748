/*
 * Constants naming AppointmentPersonExternal and its attributes; apart from _name, the values
 * equal those of _AppointmentPerson.
 */
package nl.ixrivik.modules.calendar.names;

public interface _AppointmentPersonExternal {
	String _name = "AppointmentPersonExternal";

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
