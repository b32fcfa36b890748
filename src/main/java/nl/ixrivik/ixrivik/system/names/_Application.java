/*
 * Holds the string keys for Application attributes and inherits the Entity keys through _Entity.
 * Obj_type and Oid hide _Entity's fields of the same names but hold the same values, so either
 * qualified name yields the same key.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * Application
 */
public interface _Application extends _Entity {

	public static final String _name = "Application";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String Id = "id";
	public static final String Name = "name";
	public static final String Description = "description";
	public static final String Location = "location";
	public static final String Module = "module";
	public static final String Index = "index";
	public static final String Visible = "visible";
	
	public static final String SessionEntries = "sessionEntries";
	
}
