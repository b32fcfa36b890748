package nl.ixrivik.modules.resources.names;

/**
 * Extends the system _UserProfile by full name because the simple names clash.
 */
public interface _UserProfile extends nl.ixrivik.ixrivik.system.names._UserProfile {

   String _name = "UserProfile";

   //name of the properties
   String Person = "person";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
