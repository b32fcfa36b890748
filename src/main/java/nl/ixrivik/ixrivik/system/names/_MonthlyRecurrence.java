/*
 * Adds intervalMonths and dayOfMonth to the names from _Recurrence, beside _DailyRecurrence, which
 * adds only intervalDays.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * MonthlyRecurrence
 */
public interface _MonthlyRecurrence extends _Recurrence {

	public static final String _name = "MonthlyRecurrence";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String IntervalMonths = "intervalMonths";
	public static final String DayOfMonth = "dayOfMonth";
	
}
