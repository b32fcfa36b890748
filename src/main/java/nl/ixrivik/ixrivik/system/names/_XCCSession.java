/*
 * Entity name for XCCSession plus keys for its userProfile, favorites, oid and obj_type
 * properties.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _XCCSession extends _Entity {
  String _name = "XCCSession";
  String UserProfile = "userProfile";
  String Favorites = "favorites";
  String Oid = "oid";
  String Obj_type = "obj_type";
}
