/*
 * Declares only the type name and the reserved request parameters, adding no properties to those
 * of _DynamicEnumeration.
 */
package nl.ixrivik.modules.resources.names;

import nl.ixrivik.ixrivik.system.names._DynamicEnumeration;

public interface _PersonTitleDEnum extends _DynamicEnumeration {

   String _name = "PersonTitleDEnum";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
