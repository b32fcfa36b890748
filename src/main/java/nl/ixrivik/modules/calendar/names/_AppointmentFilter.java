/*
 * Attribute-name constants for AppointmentFilter; through _CalendarFilter,
 * _AppointmentFilter.Label still gives "label".
 */
package nl.ixrivik.modules.calendar.names;

public interface _AppointmentFilter extends _CalendarFilter {
	String _name = "AppointmentFilter";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Persons = "persons";
}
