/*
 * Names the ObjectRowState keys. CommonName, IsExpanded and RowNumber hold the same strings as in
 * _ObjectRowDefinition, and objectRowDefinition is one of its link keys.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * ObjectRowState
 */
public interface _ObjectRowState {

	public static final String _name = "ObjectRowState";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String CommonName = "commonName";
	public static final String IsExpanded = "isExpanded";
	public static final String RowNumber = "rowNumber";
	
	public static final String ObjectViewState = "objectViewState";
	public static final String ObjectRowDefinition = "objectRowDefinition";
	
	public static final String RowObjectViews = "rowObjectViews";
	
}
