package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._Entity;

/**
 * Property keys for WorkScheduleTemplate, an _Entity subtype, adding times and a workSchedules
 * key.
 */
public interface _WorkScheduleTemplate extends _Entity {
	
	String _name = "WorkScheduleTemplate";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Times = "times";
	String WorkSchedules = "workSchedules";
}
