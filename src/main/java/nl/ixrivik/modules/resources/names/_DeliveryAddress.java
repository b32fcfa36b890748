/*
 * String constants naming the DeliveryAddress type and its thirteen properties. Through _Address
 * it also exposes CommonName, so fourteen property names resolve on this interface.
 */
package nl.ixrivik.modules.resources.names;

public interface _DeliveryAddress extends _Address {

   String _name = "DeliveryAddress";

   //name of the properties
   String Country = "country";
   String AdditionalInformation = "additionalInformation";
   String OrderNumber = "orderNumber";
   String Organisation = "organisation";
   String AddressType = "addressType";
   String State = "state";
   String Street = "street";
   String Comments = "comments";
   String PrivatePerson = "privatePerson";
   String MailingCode = "mailingCode";
   String StreetNumber = "streetNumber";
   String ZipCode = "zipCode";
   String City = "city";

   //reserved request params
   String Obj_type = "obj_type";
   /**
    * Obj_type and Oid carry the same values as the copies in _Address, so the inherited and
    * redeclared references agree.
    */
   String Oid = "oid";

}
