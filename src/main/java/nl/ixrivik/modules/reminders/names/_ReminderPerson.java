package nl.ixrivik.modules.reminders.names;

/**
 * Keys for the link between a reminder and a person.
 */
public interface _ReminderPerson {

   String _name = "ReminderPerson";

   //name of the properties
   String Reminder = "reminder";
   String Person = "person";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
