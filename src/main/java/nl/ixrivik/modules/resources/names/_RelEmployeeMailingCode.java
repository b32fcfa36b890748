package nl.ixrivik.modules.resources.names;

/**
 * Link row between an employee and a mailing code.
 */
public interface _RelEmployeeMailingCode {

   String _name = "RelEmployeeMailingCode";

   //name of the properties
   String MailingCode = "mailingCode";
   String Employee = "employee";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
