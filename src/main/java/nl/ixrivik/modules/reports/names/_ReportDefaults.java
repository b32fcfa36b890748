/*
 * Name constants for the ReportDefaults type and four properties. Extending _ModuleDefaults makes
 * its inherited names reachable here as well.
 */
package nl.ixrivik.modules.reports.names;

import nl.ixrivik.ixrivik.system.names._ModuleDefaults;

public interface _ReportDefaults extends _ModuleDefaults {

   String _name = "ReportDefaults";

   //name of the properties
   String Separator = "separator";
   String ReportDirectoryRAS = "reportDirectoryRAS";
   String HostRAS = "hostRAS";
   String ReportAdmin = "reportAdmin";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
