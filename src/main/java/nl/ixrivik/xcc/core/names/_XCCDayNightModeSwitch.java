/*
 * String keys for XCCDayNightModeSwitch; Day and SwitchTime repeat the values "day" and
 * "switchTime", which XCCBackupStart and XCCDayNightMode also use.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCDayNightModeSwitch {

	public static final String	Day					= "day";
	public static final String	DayNightMode		= "dayNightMode";
	public static final String	NightModePhoneLine		= "nightModePhoneLine";
	public static final String	Obj_type			= "obj_type";
	public static final String	Oid					= "oid";
	public static final String	OnOff				= "onOff";
	public static final String	SwitchTime			= "switchTime";
	public static final String	_name				= "XCCDayNightModeSwitch";
}
