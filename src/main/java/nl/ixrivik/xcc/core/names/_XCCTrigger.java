/*
 * Constants naming the XCCTrigger entity and its action, active, condition, objectDefinition,
 * properties, type and value keys, extending _Entity.
 */
package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._Entity;

public interface _XCCTrigger extends _Entity {

public String _name = "XCCTrigger";

public String Action = "action";
public String Active = "active";
public String Condition = "condition";
public String Obj_type = "obj_type";
public String ObjectDefinition = "objectDefinition";
public String Oid = "oid";
public String Properties = "properties";
public String Type = "type";
public String Value = "value";

}
