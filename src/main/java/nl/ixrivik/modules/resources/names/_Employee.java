/*
 * String constants for the Employee type and its eleven properties. It extends nothing, so unlike
 * _Person or _Organisation no _Addressable names are reachable through it.
 */
package nl.ixrivik.modules.resources.names;

public interface _Employee {

   String _name = "Employee";

   //name of the properties
   String Person = "person";
   String Organisation = "organisation";
   String DepartmentName = "departmentName";
   String OrderNumber = "orderNumber";
   String EndDate = "endDate";
   String MailingCode = "mailingCode";
   String TelecomAddress = "telecomAddress";
   String StartDate = "startDate";
   String JobTitle = "jobTitle";
   String Room = "room";
   String CommonName = "commonName";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
