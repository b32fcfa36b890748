/*
 * Declares _name as "Referable" and three keys; redeclaring Oid and Obj_type hides any same-named
 * fields inherited from _Entity.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _Referable extends _Entity {
   public final static String _name     = "Referable";

   public final static String Obj_type = "obj_type";
   public final static String Oid      = "oid";
   public final static String X1Lists  = "x1Lists";




}
