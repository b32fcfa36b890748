/*
 * Adds no keys of its own; every attachment name comes from _Attachment.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * Image
 */
public interface _Image extends _Attachment {

	public static final String _name = "Image";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
}
