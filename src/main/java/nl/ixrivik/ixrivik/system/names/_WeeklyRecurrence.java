/*
 * Declares _name as "WeeklyRecurrence" and ten keys on top of those inherited from _Recurrence;
 * _WeeklyRecurrence._name gives "WeeklyRecurrence", while _WeeklyRecurrence.StartDate, not
 * redeclared, still gives "startDate".
 */
package nl.ixrivik.ixrivik.system.names;

public interface _WeeklyRecurrence extends _Recurrence {
   public final static String _name             = "WeeklyRecurrence";

   /**
    * The day keys are listed alphabetically, not in week order.
    */
   public final static String Friday            = "friday";
   public final static String IntervalWeeks     = "intervalWeeks";
   public final static String Monday            = "monday";
   public final static String Obj_type          = "obj_type";
   public final static String Oid               = "oid";
   public final static String Saturday          = "saturday";
   public final static String Sunday            = "sunday";
   public final static String Thursday          = "thursday";
   public final static String Tuesday           = "tuesday";
   public final static String Wednesday         = "wednesday";
}
