/*
 * String constants naming the BaseReportTemplate type and its eight properties. Extending _Entity
 * makes the entity-level names reachable through this interface as well.
 */
package nl.ixrivik.modules.reports.names;

import nl.ixrivik.ixrivik.system.names._Entity;

public interface _BaseReportTemplate extends _Entity {

   /**
    * Hides any _name inherited from _Entity, so a lookup through this interface yields
    * BaseReportTemplate.
    */
   String _name = "BaseReportTemplate";

   //name of the properties
   String Parameters = "parameters";
   String MergeClass = "mergeClass";
   String LocalizedValues = "localizedValues";
   String MergeApplication = "mergeApplication";
   String MergeDocument = "mergeDocument";
   String SubReport = "subReport";
   String MergeQueryMembers = "mergeQueryMembers";
   String ExportType = "exportType";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
