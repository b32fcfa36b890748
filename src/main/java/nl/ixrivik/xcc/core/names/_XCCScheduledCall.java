/*
 * Constants naming the XCCScheduledCall entity and its date, phoneLine, schedule and status keys,
 * extending _Entity.
 */
package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._Entity;

public interface _XCCScheduledCall extends _Entity {

public String _name = "XCCScheduledCall";

public String Date = "date";
public String Obj_type = "obj_type";
public String Oid = "oid";
public String PhoneLine = "phoneLine";
public String Schedule = "schedule";
public String Status = "status";

}
