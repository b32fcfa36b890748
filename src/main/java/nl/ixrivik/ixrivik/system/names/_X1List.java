/*
 * Declares _name as "X1List" and three keys; X1Lists ("x1Lists") is also available through
 * _Referable, since it is not redeclared here.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _X1List extends _Referable {
  public final static String _name                 = "X1List";

  public final static String Oid             = "oid"; 
  public final static String X1ListItems     = "x1ListItems"; 
  public final static String Obj_type        = "obj_type"; 
}
