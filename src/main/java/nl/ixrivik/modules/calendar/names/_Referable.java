/*
 * Extends the system _Referable, which has the same simple name, and adds plannedOn and
 * plannedObjects.
 */
package nl.ixrivik.modules.calendar.names;

public interface _Referable extends nl.ixrivik.ixrivik.system.names._Referable {
	String _name = "Referable";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String PlannedOn = "plannedOn";
	String PlannedObjects = "plannedObjects";
}
