/*
 * Extends the system _CalendarDay, which has the same simple name, so the parent is fully
 * qualified; this interface adds contactIsGenerated.
 */
package nl.ixrivik.modules.calendar.names;

public interface _CalendarDay extends nl.ixrivik.ixrivik.system.names._CalendarDay {
	String _name = "CalendarDay";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String ContactIsGenerated = "contactIsGenerated";
}
