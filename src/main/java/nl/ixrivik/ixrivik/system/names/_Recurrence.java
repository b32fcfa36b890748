/*
 * Declares _name as "Recurrence" and seven string keys; _WeeklyRecurrence extends this interface
 * and so inherits every key it does not redeclare, such as StartDate.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _Recurrence {
   public final static String _name          = "Recurrence";

   public final static String Description    = "description";
   public final static String EndDate        = "endDate";
   public final static String NoEndDate      = "noEndDate";
   public final static String Obj_type       = "obj_type";
   public final static String Oid            = "oid";
   public final static String RecurrenceType = "recurrenceType";
   public final static String StartDate      = "startDate";
}
