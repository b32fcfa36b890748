/*
 * Entity name and property keys for XCCAuthorizationToken, covering user, seed, continuationState,
 * validUntil, hashedToken, userSpace, method and the identity keys.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _XCCAuthorizationToken extends _Entity {
  String _name = "XCCAuthorizationToken";
  String User = "user";
  String Seed = "seed";
  String ContinuationState = "continuationState";
  String ValidUntil = "validUntil";
  String HashedToken = "hashedToken";
  String UserSpace = "userSpace";
  String Method = "method";
  String Oid = "oid";
  String Obj_type = "obj_type";
}
