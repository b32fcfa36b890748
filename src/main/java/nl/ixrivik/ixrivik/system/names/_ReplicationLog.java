/*
 * Declares _name as "ReplicationLog" and eight string keys for use in place of literals, so a
 * misspelled constant fails to compile.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _ReplicationLog extends _Entity {
   public final static String _name           = "ReplicationLog";

   public final static String ErrorMessage    = "errorMessage";
   public final static String Obj_type        = "obj_type";
   public final static String Oid             = "oid";
   public final static String ReadyMessage    = "readyMessage";
   /**
    * Ends in a capital "ID": "replicationID".
    */
   public final static String ReplicationID   = "replicationID";
   public final static String Replicator      = "replicator";
   public final static String SequenceNr      = "sequenceNr";
   public final static String Type            = "type";
}
