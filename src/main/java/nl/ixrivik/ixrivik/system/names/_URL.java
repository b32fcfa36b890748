/*
 * Declares _name as "URL", kept in capitals, and four string keys, including Title and Valid.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _URL extends _Entity {
   public final static String _name       = "URL";

   public final static String Obj_type    = "obj_type";
   public final static String Oid         = "oid";
   public final static String Title       = "title";
   public final static String Valid       = "valid";




}
