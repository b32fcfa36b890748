/*
 * Names for XCCLicensedPhone; its _name, Oid and Obj_type hide the same-named constants inherited
 * from _XCCBasePhone.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _XCCLicensedPhone extends _XCCBasePhone {
  String _name = "XCCLicensedPhone";
  String Oid = "oid";
  String Obj_type = "obj_type";
  String Active = "active";
  String HotDeskingEnabled = "hotDeskingEnabled";
}
