/*
 * String keys for XCCGroupedPhone; Group and Phone give "group" and "phone", and "phone" matches
 * the value in XCCConnectedPhone.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCGroupedPhone {

	public static final String	Group				= "group";
	public static final String	Obj_type			= "obj_type";
	public static final String	Oid					= "oid";
	public static final String	OrderNumber			= "orderNumber";
	public static final String	Phone				= "phone";
	public static final String	_name				= "XCCGroupedPhone";
}
