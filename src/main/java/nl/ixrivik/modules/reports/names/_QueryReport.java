package nl.ixrivik.modules.reports.names;

/**
 * Extends _Report, so parameters, mergeData and the other report keys are also in scope here.
 */
public interface _QueryReport extends _Report {

   String _name = "QueryReport";

   //name of the properties
   String MailingSessionView = "mailingSessionView";
   String MailingQuery = "mailingQuery";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
