/*
 * String keys for XCCCalendarSettings, each the identifier with its first letter lowered, except
 * _name.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCCalendarSettings {

	/**
	 * The value "calendarDisplaySettings" differs from the type-name string
	 * "XCCCalendarDisplaySettings" in both its prefix and the case of its first letter.
	 */
	public static final String	CalendarDisplaySettings		= "calendarDisplaySettings";
	public static final String	Obj_type			= "obj_type";
	public static final String	Oid					= "oid";
	public static final String	SelectedCalendars		= "selectedCalendars";
	public static final String	ShowAllCalendars		= "showAllCalendars";
	public static final String	ShowCalls			= "showCalls";
	public static final String	UserPreferences		= "userPreferences";
	public static final String	_name				= "XCCCalendarSettings";
}
