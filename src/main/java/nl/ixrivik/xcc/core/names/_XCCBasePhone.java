/*
 * String keys for XCCBasePhone; the super-interface shares this simple name, so it has to be
 * written fully qualified.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCBasePhone extends nl.ixrivik.ixrivik.system.names._XCCBasePhone{

	public static final String	Groups				= "groups";
	public static final String	Lines				= "lines";
	public static final String	Obj_type			= "obj_type";
	public static final String	Oid					= "oid";
	public static final String	_name				= "XCCBasePhone";
}
