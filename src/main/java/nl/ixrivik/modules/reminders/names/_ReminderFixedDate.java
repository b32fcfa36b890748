/*
 * Name constants for the ReminderFixedDate type and its eight own properties. Extending _Reminder
 * makes Entity, ObjectType, Receivers and DisableNotifications reachable here too.
 */
package nl.ixrivik.modules.reminders.names;

public interface _ReminderFixedDate extends _Reminder {

   /**
    * Hides _Reminder._name, so references through this interface get ReminderFixedDate.
    */
   String _name = "ReminderFixedDate";

   //name of the properties
   String Date = "date";
   String Time = "time";
   String RecurringInterval = "recurringInterval";
   String RecurringLeft = "recurringLeft";
   String Message = "message";
   String Label = "label";
   String DisableMail = "disableMail";
   String Schedule = "schedule";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
