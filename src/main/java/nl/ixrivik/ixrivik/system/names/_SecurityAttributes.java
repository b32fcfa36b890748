/*
 * Declares _name as "SecurityAttributes" and seven string keys; the interface extends nothing, so
 * every key it offers is one of those declared here.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _SecurityAttributes {
   public final static String _name             = "SecurityAttributes";

   public final static String ChangeSecurity    = "changeSecurity";
   public final static String DeleteObject      = "deleteObject";
   public final static String Domain            = "domain";
   public final static String Member            = "member";
   public final static String Obj_type          = "obj_type";
   public final static String Oid               = "oid";
   public final static String WriteObject       = "writeObject";
}
