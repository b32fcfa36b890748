/*
 * Constants naming the XCCPhoneLineGroup entity and its five property keys; unlike _XCCPhoneLine
 * it extends no interface.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCPhoneLineGroup {

public String _name = "XCCPhoneLineGroup";

public String Group = "group";
public String Line = "line";
public String Obj_type = "obj_type";
public String Oid = "oid";
public String OrderNumber = "orderNumber";

}
