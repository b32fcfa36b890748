/*
 * Declares _name as "X1ReplicatorDescriptor" and eight string keys, extending _Entity so that any
 * inherited field with one of these names is hidden.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _X1ReplicatorDescriptor extends _Entity {
  public final static String _name                 = "X1ReplicatorDescriptor";

  public final static String InUse                  = "inUse";
  public final static String LastReplicationDate    = "lastReplicationDate";
  public final static String ReplicationDatabase    = "replicationDatabase";
  public final static String ReplicationHost        = "replicationHost";
  /**
   * Holds "replicationInfo", which is _X1ReplicationInfo._name without the X1 prefix and with a
   * lowercase r.
   */
  public final static String ReplicationInfo        = "replicationInfo";
  public final static String ReplicationStatus      = "replicationStatus";
  public final static String Obj_type               = "obj_type";
  public final static String Oid    = "oid";
}
