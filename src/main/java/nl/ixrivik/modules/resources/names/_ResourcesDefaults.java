/*
 * Name constants for the ResourcesDefaults type and five properties, on top of the names inherited
 * from _ModuleDefaults.
 */
package nl.ixrivik.modules.resources.names;

import nl.ixrivik.ixrivik.system.names._ModuleDefaults;

public interface _ResourcesDefaults extends _ModuleDefaults {

   String _name = "ResourcesDefaults";

   //name of the properties
   String BoysNames = "boysNames";
   String GirlsNames = "girlsNames";
   /**
    * Each value is the constant's name with its first letter lowercased; for example,
    * SmsNumberPrefixes maps to smsNumberPrefixes.
    */
   String SmsNumberPrefixes = "smsNumberPrefixes";
   String DisableJobTitleMixedCase = "disableJobTitleMixedCase";
   String DisableOrgNameMixedCase = "disableOrgNameMixedCase";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
