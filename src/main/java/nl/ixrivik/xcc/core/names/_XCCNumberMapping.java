/*
 * String keys for XCCNumberMapping; Defaults, OrderNumber and Trunk share their values with
 * XCCNumberPrefix or other key sets, while ApplyTo, Prefix and Replacement are found only here.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCNumberMapping {

	public static final String	ApplyTo			= "applyTo";
	public static final String	Defaults				= "defaults";
	public static final String	Obj_type				= "obj_type";
	public static final String	Oid						= "oid";
	public static final String	OrderNumber					= "orderNumber";
	public static final String	Prefix			= "prefix";
	public static final String	Replacement		= "replacement";
	public static final String	Trunk				= "trunk";
	public static final String	_name					= "XCCNumberMapping";


}
