/*
 * Names PlanningPeriod; it declares no attributes beyond obj_type and oid and relies on
 * _CalendarPeriod for the rest.
 */
package nl.ixrivik.modules.calendar.names;

import nl.ixrivik.ixrivik.system.names._CalendarPeriod;

public interface _PlanningPeriod extends _CalendarPeriod {
	String _name = "PlanningPeriod";
	String Obj_type = "obj_type";
	String Oid = "oid";
}
