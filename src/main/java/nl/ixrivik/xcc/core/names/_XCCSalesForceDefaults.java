/*
 * Constants naming this defaults entity and its password, securityToken and userId keys; it
 * extends _ModuleDefaults rather than _Entity.
 */
package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._ModuleDefaults;

public interface _XCCSalesForceDefaults extends _ModuleDefaults {

public String _name = "XCCSalesForceDefaults";

public String Obj_type = "obj_type";
public String Oid = "oid";
public String Password = "password";
public String SecurityToken = "securityToken";
public String UserId = "userId";

}
