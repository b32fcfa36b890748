/*
 * Holds _name "RegionalSettings" and five keys as compile-time constants, so changing a value
 * means recompiling every class that reads it.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _RegionalSettings extends _Entity {
   public final static String _name           = "RegionalSettings";

   public final static String DateTimeFormat  = "dateTimeFormat";
   public final static String Name            = "name";
   public final static String NumberFormat    = "numberFormat";
   public final static String Obj_type        = "obj_type";
   public final static String Oid             = "oid";
}
