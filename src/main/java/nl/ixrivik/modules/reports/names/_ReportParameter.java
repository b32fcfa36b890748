package nl.ixrivik.modules.reports.names;

/**
 * A parameter refers either to a report or to a template through separate keys.
 */
public interface _ReportParameter {

   String _name = "ReportParameter";

   //name of the properties
   String Report = "report";
   String ReportTemplate = "reportTemplate";
   String Name = "name";
   String Value = "value";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
