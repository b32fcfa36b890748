package nl.ixrivik.xcc.core.names;

/**
 * Property keys for XCCAppointmentParticipant: an appointment and a person.
 */
public interface _XCCAppointmentParticipant {
	
	String _name = "XCCAppointmentParticipant";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Appointment = "appointment";
	String Person = "person";
}
