/*
 * Gives the ObjectRowDefinition keys: row settings from memberName to areSubmembersExpanded, then
 * the objectViewDefinition key. _ObjectViewDefinition in turn declares objectRowDefinition and
 * rows, and _ObjectRowState reuses commonName, isExpanded and rowNumber.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * ObjectRowDefinition
 */
public interface _ObjectRowDefinition {

	public static final String _name = "ObjectRowDefinition";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String MemberName = "memberName";
	public static final String CommonName = "commonName";
	public static final String ComponentName = "componentName";
	public static final String SubObjectViewDefinitionName = "subObjectViewDefinitionName";
	public static final String ControlProperties = "controlProperties";
	public static final String RowNumber = "rowNumber";
	/**
	 * The Is constants map to keys that keep the is prefix; for example, IsReadOnly gives
	 * isReadOnly.
	 */
	public static final String IsExpandable = "isExpandable";
	public static final String IsReadOnly = "isReadOnly";
	public static final String IsExpanded = "isExpanded";
	public static final String IsVisible = "isVisible";
	public static final String UseTreeView = "useTreeView";
	public static final String ComponentOnNextRow = "componentOnNextRow";
	public static final String AreSubmembersExpanded = "areSubmembersExpanded";
	
	public static final String ObjectViewDefinition = "objectViewDefinition";
	
}
