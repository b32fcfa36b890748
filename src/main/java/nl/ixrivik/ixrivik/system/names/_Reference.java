/*
 * Declares _name as "Reference" and four keys; the field Reference shares the interface's simple
 * name but holds the plain String "reference".
 */
package nl.ixrivik.ixrivik.system.names;

public interface _Reference {
  public final static String _name     = "Reference";

  public final static String Obj_type    = "obj_type";
  public final static String Oid         = "oid";
  public final static String Referee     = "referee";
  public final static String Reference   = "reference";
}
