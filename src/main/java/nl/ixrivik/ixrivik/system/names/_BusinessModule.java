/*
 * Lists the attribute-name strings for BusinessModule. It extends no interface, so the only names
 * reachable through it are the ones declared here.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * BusinessModule
 */
public interface _BusinessModule {

	public static final String _name = "BusinessModule";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String ModuleId = "moduleId";
	public static final String CommonName = "commonName";
	
	public static final String Server = "server";
	
}
