/*
 * Constants naming ReservationTypeDEnum and its reservationColor attribute; other members are
 * inherited from _DynamicEnumeration.
 */
package nl.ixrivik.modules.calendar.names;

import nl.ixrivik.ixrivik.system.names._DynamicEnumeration;

public interface _ReservationTypeDEnum extends _DynamicEnumeration {
	String _name = "ReservationTypeDEnum";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String ReservationColor = "reservationColor";
}
