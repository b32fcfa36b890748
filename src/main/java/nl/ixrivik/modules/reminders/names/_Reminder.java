package nl.ixrivik.modules.reminders.names;

/**
 * Property keys for Reminder; the reminder interfaces in this package extend it.
 */
public interface _Reminder {

   String _name = "Reminder";

   //name of the properties
   String Entity = "entity";
   String ObjectType = "objectType";
   String Receivers = "receivers";
   String DisableNotifications = "disableNotifications";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
