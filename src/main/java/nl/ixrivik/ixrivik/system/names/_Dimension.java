/*
 * Names the Dimension attributes on top of the _Entity set. The Name declared here and the
 * inherited CommonName are distinct keys, name and commonName.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * Dimension
 */
public interface _Dimension extends _Entity {

	public static final String _name = "Dimension";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String Description = "description";
	public static final String UnitSystem = "unitSystem";
	public static final String InternalUnit = "internalUnit";
	public static final String NumberFormat = "numberFormat";
	public static final String Name = "name";
	public static final String IsSystem = "isSystem";
	
	public static final String DisplayUnit = "displayUnit";
	
	public static final String UserPreferences = "userPreferences";
	
}
