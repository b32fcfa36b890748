/*
 * Declares _name as "X1LegalAuditPathSet" and five string keys; the two plural keys have no X1
 * prefix, as in "legalAuditPaths", and RecursionLevel holds "recursionLevel".
 */
package nl.ixrivik.ixrivik.system.names;

public interface _X1LegalAuditPathSet extends _Entity {
  public final static String _name                 = "X1LegalAuditPathSet";

  public final static String LegalAuditMetaClasses = "legalAuditMetaClasses"; 
  public final static String LegalAuditPaths       = "legalAuditPaths"; 
  public final static String RecursionLevel        = "recursionLevel"; 
  public final static String Obj_type              = "obj_type"; 
  public final static String Oid                   = "oid"; 
}
