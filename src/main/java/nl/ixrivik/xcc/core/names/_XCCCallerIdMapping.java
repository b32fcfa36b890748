/*
 * String keys for XCCCallerIdMapping; OrderNumber has the same value, "orderNumber", here as in
 * the connected-phone, grouped-phone and number-mapping key sets.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCCallerIdMapping {

	public static final String	AddressStart		= "addressStart";
	public static final String	Obj_type			= "obj_type";
	public static final String	Oid					= "oid";
	public static final String	OrderNumber			= "orderNumber";
	public static final String	PhoneLine			= "phoneLine";
	public static final String	TransferLine		= "transferLine";
	public static final String	_name				= "XCCCallerIdMapping";
}
