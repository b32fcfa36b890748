/*
 * Constants naming the XCCPlannerCalendar entity and its calendar, obj_type, oid and planner keys.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCPlannerCalendar {

public String _name = "XCCPlannerCalendar";

public String Calendar = "calendar";
public String Obj_type = "obj_type";
public String Oid = "oid";
public String Planner = "planner";

}
