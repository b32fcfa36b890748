package nl.ixrivik.modules.resources.names;

/**
 * Link row between a group and a person.
 */
public interface _GroupMember {

   String _name = "GroupMember";

   //name of the properties
   String Group = "group";
   String Person = "person";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
