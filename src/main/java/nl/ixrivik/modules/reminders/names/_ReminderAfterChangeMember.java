package nl.ixrivik.modules.reminders.names;

/**
 * Keys for one member row that links a ReminderAfterChange to a member.
 */
public interface _ReminderAfterChangeMember {

   String _name = "ReminderAfterChangeMember";

   //name of the properties
   String ReminderAfterChange = "reminderAfterChange";
   String Member = "member";
   String Remind = "remind";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
