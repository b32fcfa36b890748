/*
 * Names for XCCPhone, adding password and userName keys to those inherited through
 * _XCCLicensedPhone.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _XCCPhone extends _XCCLicensedPhone {
  String _name = "XCCPhone";
  String Oid = "oid";
  String Obj_type = "obj_type";
  String Password = "password";
  String UserName = "userName";
}
