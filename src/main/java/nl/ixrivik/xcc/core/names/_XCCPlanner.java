/*
 * Constants naming the XCCPlanner entity and its calendars, obj_type and oid keys, extending
 * _Entity.
 */
package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._Entity;

public interface _XCCPlanner extends _Entity {

public String _name = "XCCPlanner";

public String Calendars = "calendars";
public String Obj_type = "obj_type";
public String Oid = "oid";

}
