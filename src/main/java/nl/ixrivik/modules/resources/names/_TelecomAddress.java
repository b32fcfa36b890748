/*
 * String constants naming the TelecomAddress type and its eight properties. Extending _Address
 * adds CommonName, so nine property names resolve through this interface.
 */
package nl.ixrivik.modules.resources.names;

public interface _TelecomAddress extends _Address {

   String _name = "TelecomAddress";

   //name of the properties
   String Organisation = "organisation";
   String DisplayName = "displayName";
   String OrderNumber = "orderNumber";
   String AddressType = "addressType";
   String PrivatePerson = "privatePerson";
   String Address = "address";
   String Employee = "employee";
   String Label = "label";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
