/*
 * String constants naming the CalendarView type and its attributes, with the constants of
 * _SessionView inherited.
 */
package nl.ixrivik.modules.calendar.names;

import nl.ixrivik.ixrivik.system.names._SessionView;

public interface _CalendarView extends _SessionView {
	String _name = "CalendarView";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String CalendarFilters = "calendarFilters";
	String ColumnTimeSpan = "columnTimeSpan";
	/**
	 * Differs from CalendarResources only by the final s, "calendarResource" against
	 * "calendarResources", so a typo selects another attribute.
	 */
	String CalendarResource = "calendarResource";
	String StartDate = "startDate";
	String StartTime = "startTime";
	String EndTime = "endTime";
	String TimeScale = "timeScale";
	String CalendarResources = "calendarResources";
	String FirstDayOfWeek = "firstDayOfWeek";
	String PreferredColumnWidth = "preferredColumnWidth";
	String ShowTimeGrid = "showTimeGrid";
	String NumberOfPeriods = "numberOfPeriods";
}
