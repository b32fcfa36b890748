/*
 * Gives the Locale keys beyond those of _Entity. _Locale._name is the string Locale, and a class
 * implementing this interface can still name java.util.Locale as a type.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * Locale
 */
public interface _Locale extends _Entity {

	public static final String _name = "Locale";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String Definition = "definition";
	
	public static final String BasedOn = "basedOn";
	
	public static final String Translations = "translations";
	public static final String NlsSort = "nlsSort";
	public static final String RegionalSettings = "regionalSettings";
	
}
