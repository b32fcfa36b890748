/*
 * Declares _name as "UserPreferences" and eight string keys; RegionalSettings and UnitSystem hold
 * the _name labels of _RegionalSettings and _UnitSystem with a lowercase first letter.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _UserPreferences extends _Entity {
   public final static String _name                = "UserPreferences";

   public final static String Dimensions           = "dimensions";
   /**
    * Holds "fontScaleOffset"; it is a key string, not a scale value.
    */
   public final static String FontScaleOffset      = "fontScaleOffset";
   public final static String Obj_type             = "obj_type";
   public final static String Oid                  = "oid";
   public final static String PrintFooterFormat    = "printFooterFormat";
   public final static String PrintHeaderFormat    = "printHeaderFormat";
   public final static String RegionalSettings     = "regionalSettings";
   public final static String UnitSystem           = "unitSystem";
}
