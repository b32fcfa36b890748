/*
 * Names the Comment attributes.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * Comment
 */
public interface _Comment {

	public static final String _name = "Comment";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String Contents = "contents";
	public static final String ContentType = "contentType";
	
	/**
	 * In classes implementing this interface, Objects in an expression resolves to this field
	 * rather than to java.util.Objects, so utility calls there must be fully qualified.
	 */
	public static final String Objects = "objects";
	
}
