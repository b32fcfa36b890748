/*
 * Constants naming the XCCUserWallboard entity and its phoneLine and userPreferences keys.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCUserWallboard {

public String _name = "XCCUserWallboard";

public String Obj_type = "obj_type";
public String Oid = "oid";
public String PhoneLine = "phoneLine";
public String UserPreferences = "userPreferences";

}
