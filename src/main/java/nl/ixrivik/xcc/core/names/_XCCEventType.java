/*
 * Declares only the obj_type, oid and type-name keys of XCCEventType itself; any further names
 * come from _DynamicEnumeration.
 */
package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._DynamicEnumeration;

public interface _XCCEventType extends _DynamicEnumeration {

	public static final String	Obj_type			= "obj_type";
	public static final String	Oid					= "oid";
	public static final String	_name				= "XCCEventType";
}
