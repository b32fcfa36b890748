package nl.ixrivik.modules.resources.names;

/**
 * Link row between an organisation and a mailing code.
 */
public interface _RelOrganisationMailingCode {

   String _name = "RelOrganisationMailingCode";

   //name of the properties
   String MailingCode = "mailingCode";
   String Organisation = "organisation";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
