/*
 * Extends the system _Entity, which has the same simple name, and adds only calendarView.
 */
package nl.ixrivik.modules.calendar.names;

public interface _Entity extends nl.ixrivik.ixrivik.system.names._Entity {
	
	String _name = "Entity";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String CalendarView = "calendarView";
	
}
