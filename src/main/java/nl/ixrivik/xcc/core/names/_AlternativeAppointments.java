/*
 * String constants naming the AlternativeAppointments type and its obj_type, oid and appointments
 * property keys.
 */
package nl.ixrivik.xcc.core.names;

public interface _AlternativeAppointments {
	
	String _name = "AlternativeAppointments";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Appointments = "appointments";
}
