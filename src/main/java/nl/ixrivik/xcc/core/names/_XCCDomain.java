/*
 * String keys for XCCDomain; Xccsslsettings gives the all-lower-case "xccsslsettings", so a lookup
 * must use exactly that form.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCDomain {

	public static final String	Domainname			= "domainname";
	public static final String	Obj_type			= "obj_type";
	public static final String	Oid					= "oid";
	public static final String	Xccsslsettings		= "xccsslsettings";
	public static final String	_name				= "XCCDomain";
}
