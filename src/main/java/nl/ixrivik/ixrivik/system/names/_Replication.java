/*
 * Declares _name as "Replication" and twelve string keys; every key except ID holds its field name
 * with a lowercase first letter.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _Replication extends _Entity {
   public final static String _name                = "Replication";

   public final static String ExportFilters        = "exportFilters";
   public final static String ExportObjects        = "exportObjects";
   public final static String Exported             = "exported";
   public final static String Exporter             = "exporter";
   /**
    * Stays all capitals, "ID", so a lookup with String.equals against "id" or "iD" will not match
    * it.
    */
   public final static String ID                   = "ID";
   public final static String ImportFilters        = "importFilters";
   public final static String Importer             = "importer";
   public final static String Obj_type             = "obj_type";
   public final static String Oid                  = "oid";
   public final static String Replicating          = "replicating";
   public final static String ReplicationTemplate  = "replicationTemplate";
   public final static String SlaveSystem          = "slaveSystem";
}
