/*
 * Declares _name as "X1ReplicationInfo" and five string keys; ReplicationID holds the same
 * "replicationID" as _ReplicationLog.ReplicationID.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _X1ReplicationInfo {
  public final static String _name                 = "X1ReplicationInfo";

  public final static String Current           = "current"; 
  /**
   * Uses a capital "IDs" in the value: "maxReplicationIDs".
   */
  public final static String MaxReplicationIDs = "maxReplicationIDs"; 
  public final static String ReplicationID     = "replicationID"; 
  public final static String Obj_type          = "obj_type"; 
  public final static String Oid               = "oid";
}
