/*
 * Constants naming AppointmentPersonInternal and its attributes; since no interface is extended,
 * only these five constants exist.
 */
package nl.ixrivik.modules.calendar.names;

public interface _AppointmentPersonInternal {
	String _name = "AppointmentPersonInternal";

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
