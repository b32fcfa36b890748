package nl.ixrivik.modules.resources.names;

import nl.ixrivik.ixrivik.system.names._DynamicEnumeration;

/**
 * Dynamic enumeration for countries with an extra tag property.
 */
public interface _CountryDEnum extends _DynamicEnumeration {

   String _name = "CountryDEnum";

   //name of the properties
   String Tag = "tag";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
