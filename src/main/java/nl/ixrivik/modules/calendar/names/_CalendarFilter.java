/*
 * Constants naming CalendarFilter, the parent of _AppointmentFilter, and its attributes.
 */
package nl.ixrivik.modules.calendar.names;

public interface _CalendarFilter {
	String _name = "CalendarFilter";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Label = "label";
	String CalendarView = "calendarView";
}
