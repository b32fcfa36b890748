/*
 * Holds the CommentReference keys; ReferenceID keeps its capital ID, so the key is referenceID and
 * not referenceId.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * CommentReference
 */
public interface _CommentReference {

	public static final String _name = "CommentReference";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String ReferenceID = "referenceID";
	
	public static final String Comment = "comment";
	public static final String Object = "object";
	
}
