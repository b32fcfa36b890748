/*
 * Constants naming Reservation and its attributes, such as reservationDate, reservationItem,
 * appointment and reservedBy, on top of the system _Entity names.
 */
package nl.ixrivik.modules.calendar.names;

public interface _Reservation extends nl.ixrivik.ixrivik.system.names._Entity {
	String _name = "Reservation";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Reminders = "reminders";
	String ReservationDate = "reservationDate";
	String Description = "description";
	String ReservationItem = "reservationItem";
	String Appointment = "appointment";
	String ReservationType = "reservationType";
	String ReservedBy = "reservedBy";
}
