/*
 * Adds the single key active for ModuleDefaults to the names inherited from _Entity.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * ModuleDefaults
 */
public interface _ModuleDefaults extends _Entity {

	public static final String _name = "ModuleDefaults";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String Active = "active";
	
}
