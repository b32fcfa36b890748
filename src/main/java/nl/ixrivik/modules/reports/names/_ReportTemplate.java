package nl.ixrivik.modules.reports.names;

/**
 * Template that adds query and session view keys to the base template keys.
 */
public interface _ReportTemplate extends _BaseReportTemplate {

   String _name = "ReportTemplate";

   //name of the properties
   String MergeQuery = "mergeQuery";
   String SessionView = "sessionView";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
