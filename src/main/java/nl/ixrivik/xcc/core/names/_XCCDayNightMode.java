/*
 * String keys for XCCDayNightMode, each the identifier with its first letter lowered, except
 * _name, which gives the type name.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCDayNightMode {

	public static final String	EnableDayNightMode		= "enableDayNightMode";
	public static final String	ManualNightMode		= "manualNightMode";
	public static final String	Obj_type			= "obj_type";
	public static final String	Oid					= "oid";
	/**
	 * The three one-off keys share the "oneOffOverride" prefix and differ only in their Date, Mode
	 * or Time suffix.
	 */
	public static final String	OneOffOverrideDate		= "oneOffOverrideDate";
	public static final String	OneOffOverrideMode		= "oneOffOverrideMode";
	public static final String	OneOffOverrideTime		= "oneOffOverrideTime";
	public static final String	Overrides			= "overrides";
	public static final String	Schedule			= "schedule";
	public static final String	SwitchTime			= "switchTime";
	public static final String	_name				= "XCCDayNightMode";
}
