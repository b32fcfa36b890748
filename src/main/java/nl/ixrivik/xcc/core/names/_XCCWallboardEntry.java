/*
 * Constants naming the XCCWallboardEntry entity and its direction, threshold and position keys.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCWallboardEntry {

public String _name = "XCCWallboardEntry";

public String Direction = "direction";
public String Obj_type = "obj_type";
public String Oid = "oid";
/**
 * OrderNr gives "orderNr", not the "orderNumber" spelling used by other interfaces here.
 */
public String OrderNr = "orderNr";
public String Parameter = "parameter";
public String PhoneLine = "phoneLine";
public String Threshold1 = "threshold1";
public String Threshold2 = "threshold2";

}
