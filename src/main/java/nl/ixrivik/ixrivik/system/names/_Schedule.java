/*
 * Declares _name as "Schedule" and thirteen string keys, each its field name with a lowercase
 * first letter; date and time get separate keys, as in FirstDate and FirstTime, while RunDateTime
 * is a single key.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _Schedule extends _Entity {
   public final static String _name        = "Schedule";

   public final static String Enabled      = "enabled";
   public final static String ErrorCount   = "errorCount";
   /**
    * Uses a lowercase "d": "eventId", unlike the "ID" endings in the replication keys.
    */
   public final static String EventId      = "eventId";
   public final static String FirstDate    = "firstDate";
   public final static String FirstTime    = "firstTime";
   public final static String Interval     = "interval";
   public final static String LastError    = "lastError";
   public final static String NextDate     = "nextDate";
   public final static String NextTime     = "nextTime";
   public final static String Obj_type     = "obj_type";
   public final static String Oid          = "oid";
   public final static String RunDateTime  = "runDateTime";
   public final static String Success      = "success";




}
