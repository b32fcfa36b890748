/*
 * Names the OrgTelAddressLabelEnum type; it adds no keys beyond those of _DynamicEnumeration.
 */
package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._DynamicEnumeration;

public interface _OrgTelAddressLabelEnum extends _DynamicEnumeration {
	
	String _name = "OrgTelAddressLabelEnum";
	String Obj_type = "obj_type";
	String Oid = "oid";
}
