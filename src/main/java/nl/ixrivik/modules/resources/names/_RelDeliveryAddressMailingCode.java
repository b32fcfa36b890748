package nl.ixrivik.modules.resources.names;

/**
 * Link row between a delivery address and a mailing code.
 */
public interface _RelDeliveryAddressMailingCode {

   String _name = "RelDeliveryAddressMailingCode";

   //name of the properties
   String DeliveryAddress = "deliveryAddress";
   String MailingCode = "mailingCode";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
