/*
 * Adds no attributes to the resources _UserProfile; it declares only its own _name, obj_type and
 * oid.
 */
package nl.ixrivik.modules.calendar.names;

public interface _UserProfile extends nl.ixrivik.modules.resources.names._UserProfile {
	String _name = "UserProfile";
	String Obj_type = "obj_type";
	String Oid = "oid";
}
