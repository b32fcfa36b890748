/*
 * Declares _name as "SessionObject" and four string keys, Object and Session among them, each its
 * field name with a lowercase first letter.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _SessionObject {
   public final static String _name          = "SessionObject";

   public final static String Obj_type       = "obj_type";
   public final static String Object         = "object";
   public final static String Oid            = "oid";
   public final static String Session        = "session";
}
