/*
 * Constants naming the XCCPhoneProperty entity and its keys; Phone and PhoneTemplate, and Value
 * and ObjectValue, are separate keys.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCPhoneProperty {

public String _name = "XCCPhoneProperty";

public String Name = "name";
public String Obj_type = "obj_type";
public String ObjectValue = "objectValue";
public String Oid = "oid";
public String Phone = "phone";
public String PhoneTemplate = "phoneTemplate";
public String Value = "value";

}
