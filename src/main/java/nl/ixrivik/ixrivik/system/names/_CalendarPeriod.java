/*
 * Provides the attribute-name strings for CalendarPeriod and inherits any constants from
 * _Recurrable. CalendarDay here is the key calendarDay, and _CalendarDay in turn declares the key
 * calendarPeriod.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * CalendarPeriod
 */
public interface _CalendarPeriod extends _Recurrable {

	public static final String _name = "CalendarPeriod";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String StartDateTime = "startDateTime";
	public static final String EndDateTime = "endDateTime";
	public static final String Description = "description";
	
	public static final String MoveTo = "moveTo";
	
	public static final String CalendarDay = "calendarDay";
	
}
