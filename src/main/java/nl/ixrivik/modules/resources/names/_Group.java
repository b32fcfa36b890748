package nl.ixrivik.modules.resources.names;

/**
 * Group is addressable and holds its members through the members key.
 */
public interface _Group extends _Addressable {

   String _name = "Group";

   //name of the properties
   String Members = "members";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
