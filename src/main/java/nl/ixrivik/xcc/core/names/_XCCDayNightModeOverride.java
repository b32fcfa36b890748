/*
 * String keys for XCCDayNightModeOverride; DayNightMode gives "dayNightMode", which is the
 * "XCCDayNightMode" type name without its prefix and with its first letter lowered.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCDayNightModeOverride {

	public static final String	DayNightMode		= "dayNightMode";
	public static final String	EndOverrideDateTime		= "endOverrideDateTime";
	public static final String	Obj_type			= "obj_type";
	public static final String	Oid					= "oid";
	public static final String	OverrideActive		= "overrideActive";
	public static final String	OverridePhoneLine		= "overridePhoneLine";
	public static final String	StartOverrideDateTime		= "startOverrideDateTime";
	public static final String	_name				= "XCCDayNightModeOverride";
}
