/*
 * Holds the attribute-name strings of Column, a standalone type. Each value is its constant's name
 * with the first letter lowered; for example, SortLevel gives sortLevel.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * Column
 */
public interface _Column {

	public static final String _name = "Column";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String MemberName = "memberName";
	public static final String OrderNumber = "orderNumber";
	public static final String Width = "width";
	/**
	 * Filter, FilterReadOnly and FilterRequired are three separate keys, and FilterReadOnly and
	 * FilterRequired use the same ReadOnly and Required wording as _Member.
	 */
	public static final String Filter = "filter";
	public static final String FilterReadOnly = "filterReadOnly";
	public static final String FilterRequired = "filterRequired";
	public static final String SortOrder = "sortOrder";
	public static final String SortLevel = "sortLevel";
	public static final String Hidden = "hidden";
	public static final String IsContainer = "isContainer";
	public static final String IsCollapsed = "isCollapsed";
	
	/**
	 * The singular parentColumn key and the plural childColumns key sit apart from the plain
	 * settings above.
	 */
	public static final String ParentColumn = "parentColumn";
	
	public static final String ChildColumns = "childColumns";
	
}
