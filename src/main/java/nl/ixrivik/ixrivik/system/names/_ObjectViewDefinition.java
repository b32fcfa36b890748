/*
 * Holds the ObjectViewDefinition keys on top of those from _Entity. It declares a Name key and
 * inherits CommonName, so the two constants give name and commonName.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * ObjectViewDefinition
 */
public interface _ObjectViewDefinition extends _Entity {

	public static final String _name = "ObjectViewDefinition";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String ComponentName = "componentName";
	public static final String MetaClassName = "metaClassName";
	public static final String Name = "name";
	public static final String IsDefault = "isDefault";
	public static final String IsExpanded = "isExpanded";
	public static final String Priority = "priority";
	public static final String CheckDuplicates = "checkDuplicates";
	public static final String VersionNumber = "versionNumber";
	
	public static final String ObjectState = "objectState";
	public static final String Module = "module";
	
	/**
	 * ObjectRowDefinition and Rows are two distinct keys, objectRowDefinition and rows;
	 * _ObjectViewState declares the same pattern as objectRowState and rows.
	 */
	public static final String ObjectRowDefinition = "objectRowDefinition";
	public static final String Rows = "rows";
	
}
