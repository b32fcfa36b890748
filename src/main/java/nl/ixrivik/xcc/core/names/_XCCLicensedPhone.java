/*
 * XCCLicensedPhone keys declared over a same-named system interface, which is written fully
 * qualified because the simple name means this one.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCLicensedPhone extends nl.ixrivik.ixrivik.system.names._XCCLicensedPhone {

	public static final String	LastCallDate			= "lastCallDate";
	public static final String	Obj_type			= "obj_type";
	public static final String	Oid					= "oid";
	public static final String	User				= "user";
	public static final String	_name				= "XCCLicensedPhone";



}
