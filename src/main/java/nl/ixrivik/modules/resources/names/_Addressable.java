package nl.ixrivik.modules.resources.names;

import nl.ixrivik.ixrivik.system.names._Referable;

/**
 * Addressable builds on _Referable and adds the default address key.
 */
public interface _Addressable extends _Referable {

   String _name = "Addressable";

   //name of the properties
   String DefaultAddress = "defaultAddress";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
