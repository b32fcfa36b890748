/*
 * Adds only the name key for DynamicEnumeration to the names inherited from _Entity.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * DynamicEnumeration
 */
public interface _DynamicEnumeration extends _Entity {

	public static final String _name = "DynamicEnumeration";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String Name = "name";
	
}
