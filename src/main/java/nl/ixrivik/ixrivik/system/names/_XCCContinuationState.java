/*
 * Constants giving the XCCContinuationState entity name plus its oid and obj_type keys.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _XCCContinuationState extends _Entity {
  String _name = "XCCContinuationState";
  String Oid = "oid";
  String Obj_type = "obj_type";
}
