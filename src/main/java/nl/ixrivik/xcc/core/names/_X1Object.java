package nl.ixrivik.xcc.core.names;

import nl.ixrivik.modules.resources.names._Addressable;

/**
 * Property keys for X1Object, an _Addressable subtype, adding telecomAddresses and belongsTo.
 */
public interface _X1Object extends _Addressable {
	
	String _name = "X1Object";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String TelecomAddresses = "telecomAddresses";
	String BelongsTo = "belongsTo";
}
