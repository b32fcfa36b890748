/*
 * Declares _name as "Translation" and eleven string keys, one of which is a field also named
 * Translation, holding "translation".
 */
package nl.ixrivik.ixrivik.system.names;

public interface _Translation extends _Entity {
   public final static String _name           = "Translation";

   public final static String Cache           = "cache";
   public final static String Context         = "context";
   public final static String Generated       = "generated";
   public final static String IsUserData      = "isUserData";
   public final static String Label           = "label";
   /**
    * In a class implementing this interface, the simple name Locale means this String, so
    * java.util.Locale calls there need the qualified name.
    */
   public final static String Locale          = "locale";
   public final static String Module          = "module";
   public final static String Obj_type        = "obj_type";
   public final static String Oid             = "oid";
   public final static String Preload         = "preload";
   public final static String Translation     = "translation";
}
