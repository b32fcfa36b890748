/*
 * Constants naming AddressableList and its single list attribute, on top of the resources
 * _Addressable.
 */
package nl.ixrivik.modules.communication.names;

public interface _AddressableList extends nl.ixrivik.modules.resources.names._Addressable {
	String _name = "AddressableList";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String List = "list";
}
