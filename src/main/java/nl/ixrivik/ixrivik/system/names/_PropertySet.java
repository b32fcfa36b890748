/*
 * Declares _name as "PropertySet" and three string keys; Properties, for example, holds
 * "properties".
 */
package nl.ixrivik.ixrivik.system.names;

public interface _PropertySet {
   public final static String _name        = "PropertySet";

   public final static String Obj_type     = "obj_type";
   public final static String Oid          = "oid";
   public final static String Properties   = "properties";
}
