/*
 * Declares _name as "X1Key" and eight string keys; Key holds "key" and KeyType holds "keyType".
 */
package nl.ixrivik.ixrivik.system.names;

public interface _X1Key {
  public final static String _name                 = "X1Key";

  public final static String Key                    = "key";
  public final static String KeyType                = "keyType";
  public final static String MetaClass              = "metaClass";
  /**
   * Holds "object"; OriginatingObject, two lines down, holds the separate key "originatingObject".
   */
  public final static String Object                 = "object";
  public final static String OriginatingMember      = "originatingMember";
  public final static String OriginatingObject      = "originatingObject";
  public final static String Obj_type               = "obj_type";
  public final static String Oid        = "oid";
}
