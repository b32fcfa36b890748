/*
 * Supplies the attribute-name constants for Attachment on top of the _Entity set. _Image extends
 * this interface, so each name here can also be reached as _Image.X; for example, _Image.Contents
 * gives contents.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * Attachment
 */
public interface _Attachment extends _Entity {

	public static final String _name = "Attachment";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String MimeContentType = "mimeContentType";
	public static final String Size = "size";
	public static final String OriginalLocation = "originalLocation";
	public static final String MimeContentTransferEncoding = "mimeContentTransferEncoding";
	public static final String MimeContentDescription = "mimeContentDescription";
	public static final String Contents = "contents";
	public static final String Version = "version";
	
}
