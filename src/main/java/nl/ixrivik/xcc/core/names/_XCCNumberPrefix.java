/*
 * String keys for XCCNumberPrefix; "defaults" and "trunk" carry the same values as in
 * XCCNumberMapping.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCNumberPrefix {

	public static final String	Defaults			= "defaults";
	public static final String	MatchString			= "matchString";
	public static final String	Obj_type			= "obj_type";
	public static final String	Oid					= "oid";
	public static final String	Trunk				= "trunk";
	public static final String	_name				= "XCCNumberPrefix";
}
