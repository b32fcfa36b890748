/*
 * Extends the communication _Contact and adds appointment; its _name hides the parent's equal
 * "Contact" value.
 */
package nl.ixrivik.modules.calendar.names;

public interface _Contact extends nl.ixrivik.modules.communication.names._Contact {
	String _name = "Contact";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Appointment = "appointment";
}
