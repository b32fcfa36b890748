/*
 * Extends the system _UserPreferences, which has the same simple name, and adds only
 * warnDoubleApp.
 */
package nl.ixrivik.modules.calendar.names;

public interface _UserPreferences extends nl.ixrivik.ixrivik.system.names._UserPreferences {
	String _name = "UserPreferences";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String WarnDoubleApp = "warnDoubleApp";
}
