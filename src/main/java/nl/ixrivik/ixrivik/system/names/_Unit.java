/*
 * Declares _name as "Unit" and eight string keys; even Factor and Offset are Strings naming keys,
 * "factor" and "offset", not numeric values.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _Unit extends _Entity {
   public final static String _name           = "Unit";

   public final static String Description     = "description";
   public final static String Factor          = "factor";
   public final static String Measurement     = "measurement";
   public final static String Name            = "name";
   public final static String Obj_type        = "obj_type";
   public final static String Offset          = "offset";
   public final static String Oid             = "oid";
   public final static String Symbol          = "symbol";
}
