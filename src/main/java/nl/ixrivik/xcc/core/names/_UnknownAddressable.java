package nl.ixrivik.xcc.core.names;

import nl.ixrivik.modules.resources.names._Addressable;

/**
 * Property keys for UnknownAddressable, an _Addressable subtype that adds one telecomAddress key.
 */
public interface _UnknownAddressable extends _Addressable {
	
	String _name = "UnknownAddressable";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String TelecomAddress = "telecomAddress";
}
