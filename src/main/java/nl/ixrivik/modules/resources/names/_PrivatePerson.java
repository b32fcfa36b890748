/*
 * String constants for the PrivatePerson type and four properties, extending _Entity.
 * TelecomAddress and Person hold the same strings as the like-named _Employee constants.
 */
package nl.ixrivik.modules.resources.names;

import nl.ixrivik.ixrivik.system.names._Entity;

public interface _PrivatePerson extends _Entity {

   String _name = "PrivatePerson";

   //name of the properties
   String Address = "address";
   String TelecomAddress = "telecomAddress";
   String DateOfBirth = "dateOfBirth";
   String Person = "person";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
