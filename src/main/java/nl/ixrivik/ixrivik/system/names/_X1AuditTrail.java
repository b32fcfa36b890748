/*
 * Declares _name as "X1AuditTrail" and fourteen string keys; Obj_type and Oid come last, after a
 * blank line, rather than in alphabetical place.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _X1AuditTrail extends _Entity {
  public final static String _name                      = "X1AuditTrail";

  public final static String Action                     = "action";
  /**
   * Holds "changedBy"; ChangedByAsString is a separate key, "changedByAsString".
   */
  public final static String ChangedBy                     = "changedBy";
  public final static String ChangedByAsString          = "changedByAsString";
  public final static String EntityObject               = "entityObject";
  public final static String MemberName                 = "memberName";
  public final static String MetaClassName              = "metaClassName";
  public final static String NewValue                   = "newValue";
  public final static String ObjectCommonName           = "objectCommonName";
  /**
   * Holds "oidPath", which starts with the same letters as Oid's "oid", so a prefix test on "oid"
   * matches both keys.
   */
  public final static String OidPath                    = "oidPath";
  public final static String OldValue                   = "oldValue";
  public final static String ProcessedByDomainSchedule  = "processedByDomainSchedule";
  public final static String SelfObject                 = "selfObject";

  public final static String Obj_type                = "obj_type";
  public final static String Oid          = "oid";
}
