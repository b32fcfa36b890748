/*
 * Declares _name as "ReplicationDefaults" and six keys; it extends _ModuleDefaults, so these
 * fields hide any inherited ones of the same name.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _ReplicationDefaults extends _ModuleDefaults {
   public final static String _name                  = "ReplicationDefaults";

   /**
    * The value ends in a capital "ID": "nextID", not "nextId".
    */
   public final static String NextID                 = "nextID";
   public final static String Obj_type               = "obj_type";
   public final static String Oid                    = "oid";
   public final static String Replicating            = "replicating";
   public final static String ReplicationAdminDomain = "replicationAdminDomain";
   public final static String ReplicationDomain      = "replicationDomain";
}
