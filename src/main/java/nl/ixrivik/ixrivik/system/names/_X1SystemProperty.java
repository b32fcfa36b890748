/*
 * Declares _name as "X1SystemProperty" and five string keys; SystemDefaults holds
 * "systemDefaults", and Name and Value match the like-named keys of _Property.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _X1SystemProperty {
  public final static String _name                 = "X1SystemProperty";

  public final static String Name            = "name"; 
  public final static String SystemDefaults  = "systemDefaults"; 
  public final static String Value           = "value"; 
  public final static String Obj_type        = "obj_type"; 
  public final static String Oid             = "oid";
}
