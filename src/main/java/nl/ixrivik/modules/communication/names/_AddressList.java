/*
 * Constants naming AddressList and its name and members attributes, extending the resources
 * _Addressable.
 */
package nl.ixrivik.modules.communication.names;

public interface _AddressList extends nl.ixrivik.modules.resources.names._Addressable {
	String _name = "AddressList";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Name = "name";
	
	/**
	 * type: Addressable
	 */
	String Members = "members";
}
