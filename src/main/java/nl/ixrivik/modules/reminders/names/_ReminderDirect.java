package nl.ixrivik.modules.reminders.names;

/**
 * Reminder subtype that adds a message key.
 */
public interface _ReminderDirect extends _Reminder {

   String _name = "ReminderDirect";

   //name of the properties
   String Message = "message";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
