/*
 * Declares "phoneLine" over a same-named system interface, which therefore has to be named fully
 * qualified.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCLogEntry extends nl.ixrivik.ixrivik.system.names._XCCLogEntry {

	public static final String	Obj_type			= "obj_type";
	public static final String	Oid					= "oid";
	public static final String	PhoneLine			= "phoneLine";
	public static final String	_name				= "XCCLogEntry";
}
