/*
 * Declares _name as "X1ListItem" and six string keys.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _X1ListItem {
  public final static String _name                 = "X1ListItem";

  public final static String Oid         = "oid"; 
  public final static String Obj_type    = "obj_type"; 
  public final static String Comments    = "comments"; 
  public final static String Item        = "item"; 
  /**
   * In an implementing class, the simple name List means this String, so a call like List.of(...)
   * there needs java.util.List written out.
   */
  public final static String List        = "list"; 
  public final static String OrderNumber = "orderNumber";
}
