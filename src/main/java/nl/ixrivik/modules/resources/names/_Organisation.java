/*
 * String constants naming the Organisation type and its ten properties. Extending _Addressable
 * makes DefaultAddress, plus whatever _Referable declares, reachable through it.
 */
package nl.ixrivik.modules.resources.names;

public interface _Organisation extends _Addressable {

   /**
    * Hides the _name from _Addressable, so references through this interface get Organisation.
    */
   String _name = "Organisation";

   //name of the properties
   String Name = "name";
   String BtwNumber = "btwNumber";
   String KvkNumber = "kvkNumber";
   String FieldOfBusiness = "fieldOfBusiness";
   String MainOrganisation = "mainOrganisation";
   String MailingCode = "mailingCode";
   String WebAddress = "webAddress";
   String IsInternalOrganisation = "isInternalOrganisation";
   String TelecomAddress = "telecomAddress";
   String Addresses = "addresses";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
