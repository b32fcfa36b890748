/*
 * Declares _name as "X1LegalAuditMetaClass" and four string keys; Inverse1 holds the same
 * "inverse1" string as _X1AuditPath.Inverse1.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _X1LegalAuditMetaClass {
  public final static String _name                 = "X1LegalAuditMetaClass";

  public final static String Inverse1            = "inverse1"; 
  public final static String MetaClassName       = "metaClassName"; 
  public final static String Obj_type            = "obj_type"; 
  public final static String Oid                 = "oid"; 
}
