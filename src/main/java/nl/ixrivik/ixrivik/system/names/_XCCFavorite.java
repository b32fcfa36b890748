/*
 * Entity name and property keys for XCCFavorite, declared without extending _Entity.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _XCCFavorite {
  String _name = "XCCFavorite";
  String Name = "name";
  String Id = "id";
  String Session = "session";
  String Url = "url";
  String PropertySet = "propertySet";
  String Oid = "oid";
  String Obj_type = "obj_type";
}
