package nl.ixrivik.modules.resources.names;

/**
 * A first name is linked to either the boys or the girls list of ResourcesDefaults.
 */
public interface _FirstName {

   String _name = "FirstName";

   //name of the properties
   String ResourcesDefaultsBoys = "resourcesDefaultsBoys";
   String ResourcesDefaultsGirls = "resourcesDefaultsGirls";
   String Name = "name";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
