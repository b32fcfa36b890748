/*
 * Holds the string keys of XCCCalendar on top of those of _Entity; Obj_type and Oid declared here
 * hide any same-named field inherited from it.
 */
package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._Entity;

public interface _XCCCalendar extends _Entity {

	public static final String	Events				= "events";
	public static final String	IsCalendarOf		= "isCalendarOf";
	public static final String	Obj_type			= "obj_type";
	public static final String	Oid					= "oid";
	public static final String	Users				= "users";
	public static final String	_name				= "XCCCalendar";
}
