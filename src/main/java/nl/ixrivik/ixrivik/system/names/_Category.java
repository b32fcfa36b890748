/*
 * Declares only the Category type name and the two common keys; any other name reachable through
 * it is inherited from _Referable.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * Category
 */
public interface _Category extends _Referable {

	public static final String _name = "Category";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
}
