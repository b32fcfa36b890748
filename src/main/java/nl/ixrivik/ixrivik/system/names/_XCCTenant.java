/*
 * Entity name and property keys for XCCTenant; each key's value is its constant's name with the
 * first letter lowercased, such as DatabaseId giving databaseId.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _XCCTenant extends _Entity {
  String _name = "XCCTenant";
  String Oid = "oid";
  String Obj_type = "obj_type";
  String Active = "active";
  String Database = "database";
  String DatabaseId = "databaseId";
  String LogMessage = "logMessage";
  String Password = "password";
  String Status = "status";
  String SubDatabaseName = "subDatabaseName";
  String Username = "username";
  String Host = "host";
}
