/*
 * Entity name and identity keys for XCCBasePhone, which _XCCLicensedPhone extends.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _XCCBasePhone extends _Entity {
  String _name = "XCCBasePhone";
  String Oid = "oid";
  String Obj_type = "obj_type";
}
