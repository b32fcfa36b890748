/*
 * Constants naming CPlanningTypeDEnum and its planningColor attribute; other members are inherited
 * from _DynamicEnumeration.
 */
package nl.ixrivik.modules.calendar.names;

import nl.ixrivik.ixrivik.system.names._DynamicEnumeration;

public interface _CPlanningTypeDEnum extends _DynamicEnumeration {
	String _name = "CPlanningTypeDEnum";

	String Obj_type = "obj_type";
	String Oid = "oid";
	String PlanningColor = "planningColor";
}
