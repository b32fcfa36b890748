/*
 * Adds the intervalDays key for DailyRecurrence to whatever names it inherits from _Recurrence.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * DailyRecurrence
 */
public interface _DailyRecurrence extends _Recurrence {

	public static final String _name = "DailyRecurrence";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String IntervalDays = "intervalDays";
	
}
