/*
 * Constants naming CPlanning and its attributes. It extends the system _Referable rather than this
 * package's _Referable, which is why the parent is fully qualified.
 */
package nl.ixrivik.modules.calendar.names;

public interface _CPlanning extends nl.ixrivik.ixrivik.system.names._Referable {
	String _name = "CPlanning";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String PlanningType = "planningType";
	String Description = "description";
	String On = "on";
	String Of = "of";
	String Period = "period";
	String ToolTip = "toolTip";
}
