package nl.ixrivik.xcc.core.names;

/**
 * Property keys for XCCAppointmentReminder. It holds its appointment, a schedule, type, receiver
 * and common name, and keeps both a reminderDateEnum key and a reminderDateTime key.
 */
public interface _XCCAppointmentReminder {
	
	String _name = "XCCAppointmentReminder";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String ReminderDateEnum = "reminderDateEnum";
	String ReminderDateTime = "reminderDateTime";
	String Appointment = "appointment";
	String Schedule = "schedule";
	String Type = "type";
	String Receiver = "receiver";
	String CommonName = "commonName";
}
