/*
 * String keys for XCCCalendarEventCalendar; its Calendar and Event values are the singular forms
 * of the "calendars" and "events" keys used elsewhere.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCCalendarEventCalendar {

	public static final String	Calendar			= "calendar";
	public static final String	Event				= "event";
	public static final String	ManagedByApplication		= "managedByApplication";
	public static final String	Obj_type			= "obj_type";
	public static final String	Oid					= "oid";
	public static final String	_name				= "XCCCalendarEventCalendar";
}
