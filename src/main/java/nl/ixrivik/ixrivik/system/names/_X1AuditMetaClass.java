/*
 * Declares _name as "X1AuditMetaClass" and eight string keys; the X1 prefix appears only in _name,
 * not in any key value.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _X1AuditMetaClass extends _Entity {
  public final static String _name                 = "X1AuditMetaClass";

  public final static String AuditObjectCreated    = "auditObjectCreated";
  public final static String AuditObjectDeleted    = "auditObjectDeleted";
  /**
   * Plural "auditPaths", while _X1AuditPath.AuditPath is the singular "auditPath".
   */
  public final static String AuditPaths            = "auditPaths";
  public final static String AuditTrailObjectDomain = "auditTrailObjectDomain";
  /**
   * Holds the same "metaClassName" string as _ReplicationFilter, _SessionQuery and _X1AuditTrail.
   */
  public final static String MetaClassName         = "metaClassName";
  public final static String Obj_type              = "obj_type";
  public final static String Oid                   = "oid";
  public final static String PlaceInObjectDomains  = "placeInObjectDomains";
}
