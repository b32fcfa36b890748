/*
 * Constants naming the Report type and six properties, on top of the names inherited from _Entity.
 * Parameters, MergeDocument and SubReport hold the same strings as in _BaseReportTemplate.
 */
package nl.ixrivik.modules.reports.names;

import nl.ixrivik.ixrivik.system.names._Entity;

public interface _Report extends _Entity {

   String _name = "Report";

   //name of the properties
   String Parameters = "parameters";
   String MergeTemplate = "mergeTemplate";
   String MergeResult = "mergeResult";
   String MergeData = "mergeData";
   String MergeDocument = "mergeDocument";
   String SubReport = "subReport";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
