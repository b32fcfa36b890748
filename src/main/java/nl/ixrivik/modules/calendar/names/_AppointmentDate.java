/*
 * String constants naming the AppointmentDate type and its attributes; the constants of
 * _CalendarPeriod stay reachable through this interface.
 */
package nl.ixrivik.modules.calendar.names;

import nl.ixrivik.ixrivik.system.names._CalendarPeriod;

public interface _AppointmentDate extends _CalendarPeriod {
	String _name = "AppointmentDate";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String ReservationDate = "reservationDate";
	String Appointment = "appointment";
}
