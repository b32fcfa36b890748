/*
 * Constants naming the XCCSpeedDialProperty entity and its name, obj_type, objectValue, oid,
 * speedDial and value keys.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCSpeedDialProperty {

public String _name = "XCCSpeedDialProperty";

public String Name = "name";
public String Obj_type = "obj_type";
public String ObjectValue = "objectValue";
public String Oid = "oid";
public String SpeedDial = "speedDial";
public String Value = "value";

}
