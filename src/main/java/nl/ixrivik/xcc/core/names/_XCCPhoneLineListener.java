/*
 * Constants naming the XCCPhoneLineListener entity and its line, obj_type, oid and user keys.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCPhoneLineListener {

public String _name = "XCCPhoneLineListener";

public String Line = "line";
public String Obj_type = "obj_type";
public String Oid = "oid";
public String User = "user";

}
