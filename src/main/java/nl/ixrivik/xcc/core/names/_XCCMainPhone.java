/*
 * String keys for XCCMainPhone; MainPhone and SubPhone give "mainPhone" and "subPhone", the
 * singular forms of the "mainPhones" and "subPhones" keys in XCCPhone.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCMainPhone {

	public static final String	MainPhone			= "mainPhone";
	public static final String	Obj_type			= "obj_type";
	public static final String	Oid					= "oid";
	public static final String	SubPhone			= "subPhone";
	public static final String	_name				= "XCCMainPhone";
}
