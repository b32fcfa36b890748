/*
 * Declares _name as "Property" and five string keys, each holding its field name with the first
 * letter lowercased; Value, for example, holds "value".
 */
package nl.ixrivik.ixrivik.system.names;

public interface _Property {
   public final static String _name        = "Property";

   public final static String Name         = "name";
   public final static String Obj_type     = "obj_type";
   public final static String Oid          = "oid";
   public final static String PropertySet  = "propertySet";
   public final static String Value        = "value";
}
