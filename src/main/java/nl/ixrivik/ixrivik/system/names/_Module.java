/*
 * Declares the Module keys name, versionMajor and versionMinor, which splits the version over two
 * separate keys.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * Module
 */
public interface _Module {

	public static final String _name = "Module";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String Name = "name";
	public static final String VersionMajor = "versionMajor";
	public static final String VersionMinor = "versionMinor";
	
}
