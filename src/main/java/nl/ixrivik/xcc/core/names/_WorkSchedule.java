package nl.ixrivik.xcc.core.names;

/**
 * Property keys for WorkSchedule: template, times, enabled, schedule and a disableOverrideUnavWarn
 * flag.
 */
public interface _WorkSchedule {
	
	String _name = "WorkSchedule";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Template = "template";
	String Times = "times";
	String Enabled = "enabled";
	String DisableOverrideUnavWarn = "disableOverrideUnavWarn";
	String Schedule = "schedule";
}
