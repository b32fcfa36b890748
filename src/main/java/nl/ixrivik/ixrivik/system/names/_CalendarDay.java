/*
 * Gives the attribute names of CalendarDay as a standalone interface with no parent.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * CalendarDay
 */
public interface _CalendarDay {

	public static final String _name = "CalendarDay";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	/**
	 * In a class implementing this interface, Date in an expression resolves to this String, so
	 * java.util.Date calls there need the qualified name.
	 */
	public static final String Date = "date";
	public static final String StartTime = "startTime";
	public static final String EndTime = "endTime";
	
	public static final String CalendarPeriod = "calendarPeriod";
	
}
