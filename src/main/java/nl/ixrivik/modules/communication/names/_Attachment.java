/*
 * Extends the system _Attachment, which has the same simple name, and adds only emailMessage.
 */
package nl.ixrivik.modules.communication.names;

public interface _Attachment extends nl.ixrivik.ixrivik.system.names._Attachment {
	String _name = "Attachment";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String EmailMessage = "emailMessage";
}
