/*
 * Declares _name as "SessionSaveNameEntry" and ten string keys; the six I_ fields keep their
 * underscore in the value, and only the first letter is lowercased.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _SessionSaveNameEntry {
  public final static String _name     = "SessionSaveNameEntry";

  /**
   * Worked case: I_colDefaults holds "i_colDefaults", so the value keeps both the underscore and
   * the capital D.
   */
  public final static String I_colDefaults       = "i_colDefaults";
  public final static String I_evrDefaults       = "i_evrDefaults";
  public final static String I_ordDefaults       = "i_ordDefaults";
  public final static String I_ovdDefaults       = "i_ovdDefaults";
  public final static String I_sqDefaults        = "i_sqDefaults";
  public final static String I_svDefaults        = "i_svDefaults";
  public final static String Name                = "name";
  public final static String Obj_type            = "obj_type";
  public final static String Oid                 = "oid";
  public final static String OrderNumber         = "orderNumber";
}
