/*
 * Declares _name as "Recurrable" and three string keys, each holding its field name with a
 * lowercase first letter.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _Recurrable {
   public final static String _name        = "Recurrable";

   public final static String Obj_type     = "obj_type";
   public final static String Oid          = "oid";
   public final static String Recurrence   = "recurrence";
}
