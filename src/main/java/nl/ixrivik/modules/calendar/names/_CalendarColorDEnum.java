/*
 * Constants naming CalendarColorDEnum and its four attributes, red, green, blue and rgb, with the
 * members of _DynamicEnumeration inherited.
 */
package nl.ixrivik.modules.calendar.names;

import nl.ixrivik.ixrivik.system.names._DynamicEnumeration;

public interface _CalendarColorDEnum extends _DynamicEnumeration {
	String _name = "CalendarColorDEnum";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Red = "red";
	String Green = "green";
	String Blue = "blue";
	String Rgb = "rgb";
}
