package nl.ixrivik.modules.resources.names;

/**
 * Base address keys shared by DeliveryAddress and TelecomAddress.
 */
public interface _Address {

   String _name = "Address";

   //name of the properties
   String CommonName = "commonName";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
