/*
 * Constants naming CalendarViewResource and its attributes calendarResource, order and
 * calendarView; no interface is extended.
 */
package nl.ixrivik.modules.calendar.names;

public interface _CalendarViewResource {
	String _name = "CalendarViewResource";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String CalendarResource = "calendarResource";
	String Order = "order";
	String CalendarView = "calendarView";
}
