/*
 * Constants naming AppointmentTypeDEnum and its appointmentColor attribute; the rest comes from
 * _DynamicEnumeration through inheritance.
 */
package nl.ixrivik.modules.calendar.names;

import nl.ixrivik.ixrivik.system.names._DynamicEnumeration;

public interface _AppointmentTypeDEnum extends _DynamicEnumeration {
	String _name = "AppointmentTypeDEnum";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String AppointmentColor = "appointmentColor";
}
