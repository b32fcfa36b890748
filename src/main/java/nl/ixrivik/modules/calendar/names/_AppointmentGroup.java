/*
 * Constants naming AppointmentGroup and its attributes; it extends no other interface, so nothing
 * is inherited.
 */
package nl.ixrivik.modules.calendar.names;

public interface _AppointmentGroup {
	String _name = "AppointmentGroup";

	String Obj_type = "obj_type";
	String Oid = "oid";

	/**
	 * type: Appointment
	 */
	String Appointment = "appointment";

	/**
	 * type: Group
	 */
	String Group = "group";
}
