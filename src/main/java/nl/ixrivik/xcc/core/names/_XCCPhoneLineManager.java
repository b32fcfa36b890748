/*
 * Constants naming the XCCPhoneLineManager entity and its obj_type, oid, phoneLine and user keys.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCPhoneLineManager {

public String _name = "XCCPhoneLineManager";

public String Obj_type = "obj_type";
public String Oid = "oid";
public String PhoneLine = "phoneLine";
public String User = "user";

}
