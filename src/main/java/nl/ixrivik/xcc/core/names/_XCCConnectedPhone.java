/*
 * String keys for XCCConnectedPhone, each the identifier with its first letter lowered, except
 * _name.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCConnectedPhone {

	public static final String	HotDeskingDate		= "hotDeskingDate";
	public static final String	Line				= "line";
	/**
	 * LineOrder ("lineOrder") and OrderNumber ("orderNumber") are separate keys.
	 */
	public static final String	LineOrder			= "lineOrder";
	public static final String	Obj_type			= "obj_type";
	public static final String	Oid					= "oid";
	public static final String	OrderNumber			= "orderNumber";
	public static final String	Phone				= "phone";
	public static final String	_name				= "XCCConnectedPhone";
}
