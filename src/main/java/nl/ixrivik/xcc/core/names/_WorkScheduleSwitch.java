package nl.ixrivik.xcc.core.names;

/**
 * Property keys for WorkScheduleSwitch, linking a work schedule and a template with a day, switch
 * time, status and location.
 */
public interface _WorkScheduleSwitch {
	
	String _name = "WorkScheduleSwitch";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String WorkSchedule = "workSchedule";
	String Day = "day";
	String SwitchTime = "switchTime";
	String Status = "status";
	String Location = "location";
	String WorkScheduleTemplate = "workScheduleTemplate";
}
