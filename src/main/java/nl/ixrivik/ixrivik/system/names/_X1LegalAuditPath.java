/*
 * Declares _name as "X1LegalAuditPath" and five string keys; here the inverse key is Inverse2,
 * holding "inverse2", whereas _X1LegalAuditMetaClass uses "inverse1".
 */
package nl.ixrivik.ixrivik.system.names;

public interface _X1LegalAuditPath {
  public final static String _name                 = "X1LegalAuditPath";

  public final static String AuditPath         = "auditPath"; 
  public final static String Inverse2          = "inverse2"; 
  public final static String IsAvailable       = "isAvailable"; 
  public final static String Obj_type          = "obj_type"; 
  public final static String Oid               = "oid";
}
