/*
 * Constants naming the XCCTrunkExtension entity and its extension, orderNumber, trunk and
 * useAsCallerId keys.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCTrunkExtension {

public String _name = "XCCTrunkExtension";

public String Extension = "extension";
public String Obj_type = "obj_type";
public String Oid = "oid";
public String OrderNumber = "orderNumber";
public String Trunk = "trunk";
public String UseAsCallerId = "useAsCallerId";

}
