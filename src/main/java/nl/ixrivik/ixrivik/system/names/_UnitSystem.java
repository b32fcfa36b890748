/*
 * Declares _name as "UnitSystem" and six keys; Dimensions holds the same "dimensions" as
 * _UserPreferences.Dimensions, and IsDefault matches _SessionSaveDefaults.IsDefault.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _UnitSystem extends _Entity {
   public final static String _name           = "UnitSystem";

   public final static String Description     = "description";
   public final static String Dimensions      = "dimensions";
   public final static String IsDefault       = "isDefault";
   public final static String Name            = "name";
   public final static String Obj_type        = "obj_type";
   public final static String Oid             = "oid";
}
