/*
 * Names the PersonNameSuffixDEnum type; it adds no keys beyond those of _DynamicEnumeration.
 */
package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._DynamicEnumeration;

public interface _PersonNameSuffixDEnum extends _DynamicEnumeration {
	
	String _name = "PersonNameSuffixDEnum";
	String Obj_type = "obj_type";
	String Oid = "oid";
}
