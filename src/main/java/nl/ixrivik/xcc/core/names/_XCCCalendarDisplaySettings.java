/*
 * String keys for XCCCalendarDisplaySettings, each equal to its identifier with the first letter
 * lowered, except _name, which gives the type name.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCCalendarDisplaySettings {

	public static final String	Background			= "background";
	public static final String	CalendarSettings		= "calendarSettings";
	public static final String	Foreground			= "foreground";
	public static final String	Obj_type			= "obj_type";
	public static final String	Oid					= "oid";
	public static final String	Type				= "type";
	public static final String	_name				= "XCCCalendarDisplaySettings";
}
