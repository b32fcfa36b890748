/*
 * Constants naming AppointmentFilterPerson and its two attributes, person and appointmentFilter;
 * it extends no other interface.
 */
package nl.ixrivik.modules.calendar.names;

public interface _AppointmentFilterPerson {
	String _name = "AppointmentFilterPerson";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Person = "person";
	String AppointmentFilter = "appointmentFilter";
}
