/*
 * Declares _name as "ReplicationTemplate" and four keys; ExportFilters and ImportFilters hold the
 * same strings as the like-named fields of _Replication.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _ReplicationTemplate extends _Entity {
   public final static String _name           = "ReplicationTemplate";

   public final static String ExportFilters   = "exportFilters";
   public final static String ImportFilters   = "importFilters";
   public final static String Obj_type        = "obj_type";
   public final static String Oid             = "oid";
}
