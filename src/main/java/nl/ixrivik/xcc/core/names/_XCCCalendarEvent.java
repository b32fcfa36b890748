/*
 * Holds the string keys of XCCCalendarEvent alongside those inherited from _Entity.
 */
package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._Entity;

public interface _XCCCalendarEvent extends _Entity {

	public static final String	AllEndDay			= "allEndDay";
	public static final String	AllStartDay			= "allStartDay";
	public static final String	Appointment			= "appointment";
	public static final String	Calendars			= "calendars";
	/**
	 * Keys match by exact string, so "endtime" and "starttime" keep their lower-case t and differ
	 * from "startTime" in XCCBackupStart.
	 */
	public static final String	Endtime				= "endtime";
	public static final String	EventType			= "eventType";
	public static final String	Obj_type			= "obj_type";
	public static final String	Oid					= "oid";
	public static final String	Starttime			= "starttime";
	public static final String	_name				= "XCCCalendarEvent";
}
