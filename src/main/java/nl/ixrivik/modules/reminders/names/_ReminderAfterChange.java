package nl.ixrivik.modules.reminders.names;

/**
 * Adds reminderMembers to the inherited Reminder keys.
 */
public interface _ReminderAfterChange extends _Reminder {

   /**
    * Hides _Reminder._name, so the constant resolves to this subtype's own name.
    */
   String _name = "ReminderAfterChange";

   //name of the properties
   String ReminderMembers = "reminderMembers";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
