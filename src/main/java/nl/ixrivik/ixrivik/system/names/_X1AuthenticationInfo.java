/*
 * Declares _name as "X1AuthenticationInfo" and five string keys; Password and Seed hold only the
 * key names "password" and "seed".
 */
package nl.ixrivik.ixrivik.system.names;

public interface _X1AuthenticationInfo extends _Entity {
  public final static String _name                 = "X1AuthenticationInfo";

  public final static String Method        = "method";
  public final static String Password      = "password";
  public final static String Seed          = "seed";
  public final static String Obj_type        = "obj_type";
  public final static String Oid          = "oid";
}
