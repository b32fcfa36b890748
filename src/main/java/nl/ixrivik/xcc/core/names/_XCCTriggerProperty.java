/*
 * Constants naming the XCCTriggerProperty entity and its name, objectValue, trigger and value
 * keys.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCTriggerProperty {

public String _name = "XCCTriggerProperty";

public String Name = "name";
public String Obj_type = "obj_type";
public String ObjectValue = "objectValue";
public String Oid = "oid";
public String Trigger = "trigger";
public String Value = "value";

}
