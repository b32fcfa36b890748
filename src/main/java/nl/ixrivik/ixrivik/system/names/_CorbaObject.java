/*
 * Declares the CorbaObject type name, the two common keys and the single objectId attribute key.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * CorbaObject
 */
public interface _CorbaObject {

	public static final String _name = "CorbaObject";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String ObjectId = "objectId";
	
}
