/*
 * Constants naming ReservationDate and its reservation and appointmentPeriod attributes, with the
 * constants of _CalendarPeriod inherited.
 */
package nl.ixrivik.modules.calendar.names;

import nl.ixrivik.ixrivik.system.names._CalendarPeriod;

public interface _ReservationDate extends _CalendarPeriod {
	
	String _name = "ReservationDate";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Reservation = "reservation";
	String AppointmentPeriod = "appointmentPeriod";

}
