/*
 * Holds the ExportObject keys; its ExportObject constant is the key exportObject, which differs
 * from _name, the type name ExportObject.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * ExportObject
 */
public interface _ExportObject {

	public static final String _name = "ExportObject";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String ExportObject = "exportObject";
	
	public static final String Replication = "replication";
	
}
