/*
 * Declares the type name and the reserved request parameters but no properties of its own beyond
 * what _DynamicEnumeration provides.
 */
package nl.ixrivik.modules.resources.names;

import nl.ixrivik.ixrivik.system.names._DynamicEnumeration;

public interface _DeliveryAddressTypeDEnum extends _DynamicEnumeration {

   String _name = "DeliveryAddressTypeDEnum";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
