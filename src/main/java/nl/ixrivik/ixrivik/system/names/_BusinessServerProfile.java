/*
 * Names the BusinessServerProfile attributes and inherits whatever constants _UserProfile
 * declares. A constant declared here with the same simple name as an inherited one hides that one.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * BusinessServerProfile
 */
public interface _BusinessServerProfile extends _UserProfile {

	public static final String _name = "BusinessServerProfile";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String ServerId = "serverId";
	public static final String Hostname = "hostname";
	public static final String Status = "status";
	
	public static final String Modules = "modules";
	
}
