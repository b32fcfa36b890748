/*
 * Declares _name as "X1AuditPath" and six string keys; Inverse1 holds "inverse1", the same string
 * as _X1LegalAuditMetaClass.Inverse1.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _X1AuditPath {
  public final static String _name                 = "X1AuditPath";

  public final static String AuditPath     = "auditPath";
  public final static String Inverse1      = "inverse1";
  public final static String LeafMember    = "leafMember";
  public final static String LeafMetaClass = "leafMetaClass";
  public final static String Obj_type        = "obj_type";
  public final static String Oid          = "oid";
}
