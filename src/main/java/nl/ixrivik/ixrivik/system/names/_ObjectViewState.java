/*
 * Lists the keys of ObjectViewState, a standalone type; its Rows equals
 * _ObjectViewDefinition.Rows, so the string rows serves as the key in both types.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * ObjectViewState
 */
public interface _ObjectViewState {

	public static final String _name = "ObjectViewState";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String CommonName = "commonName";
	public static final String IsExpanded = "isExpanded";
	public static final String Index = "index";
	
	public static final String ObjectViewDefinition = "objectViewDefinition";
	public static final String Session = "session";
	
	public static final String ObjectRowState = "objectRowState";
	public static final String Rows = "rows";
	
}
