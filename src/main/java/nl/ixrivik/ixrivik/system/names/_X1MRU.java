/*
 * Declares _name as "X1MRU" and five string keys.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _X1MRU {
  public final static String _name                 = "X1MRU";

  public final static String Owner       = "owner"; 
  public final static String Object      = "object"; 
  /**
   * Keeps its capitals: the value is "MRUStamp", not "mRUStamp".
   */
  public final static String MRUStamp    = "MRUStamp"; 
  public final static String Obj_type    = "obj_type"; 
  public final static String Oid         = "oid";
}
