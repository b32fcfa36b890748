/*
 * Constants for the XCCPhonesGroup entity; _XCCBasePhone has no import, so it resolves within this
 * package.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCPhonesGroup extends _XCCBasePhone {

public String _name = "XCCPhonesGroup";

public String Obj_type = "obj_type";
public String Oid = "oid";
public String Phones = "phones";

}
