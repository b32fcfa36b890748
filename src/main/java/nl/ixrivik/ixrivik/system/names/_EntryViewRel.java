/*
 * Names the EntryViewRel attributes: an id, an isDefault key, and the sessionEntry and sessionView
 * keys, with no parent interface.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * EntryViewRel
 */
public interface _EntryViewRel {

	public static final String _name = "EntryViewRel";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String Id = "id";
	public static final String IsDefault = "isDefault";
	public static final String SessionEntry = "sessionEntry";
	public static final String SessionView = "sessionView";
	
}
