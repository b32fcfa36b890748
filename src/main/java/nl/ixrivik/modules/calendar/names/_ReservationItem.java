/*
 * Constants naming ReservationItem and its type and name attributes, extending the system
 * _Referable.
 */
package nl.ixrivik.modules.calendar.names;

public interface _ReservationItem extends nl.ixrivik.ixrivik.system.names._Referable {
	String _name = "ReservationItem";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Type = "type";
	String Name = "name";
}
