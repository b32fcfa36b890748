/*
 * Constants naming the XCCPhoneLinesGroup entity and its callPickupCode, lines, obj_type and oid
 * keys, in addition to what _Entity declares.
 */
package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._Entity;

public interface _XCCPhoneLinesGroup extends _Entity {

public String _name = "XCCPhoneLinesGroup";

public String CallPickupCode = "callPickupCode";
public String Lines = "lines";
public String Obj_type = "obj_type";
public String Oid = "oid";

}
