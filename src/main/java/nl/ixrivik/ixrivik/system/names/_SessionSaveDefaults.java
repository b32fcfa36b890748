/*
 * Declares _name as "SessionSaveDefaults" and ten string keys; six end in MemberNames and differ
 * only in their prefix, so adding another by copying a line needs both the field name and the
 * value changed.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _SessionSaveDefaults extends _Entity {
  public final static String _name             = "SessionSaveDefaults";

  public final static String ColumnMemberNames = "columnMemberNames";
  public final static String EvrMemberNames    = "evrMemberNames";
  public final static String IsDefault         = "isDefault";
  public final static String IsSystem          = "isSystem";
  public final static String Obj_type          = "obj_type";
  public final static String Oid               = "oid";
  public final static String OrdMemberNames    = "ordMemberNames";
  public final static String OvdMemberNames    = "ovdMemberNames";
  public final static String SqMemberNames     = "sqMemberNames";
  public final static String SvMemberNames     = "svMemberNames";
}
