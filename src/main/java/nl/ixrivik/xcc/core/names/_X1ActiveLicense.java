package nl.ixrivik.xcc.core.names;

/**
 * Property keys for X1ActiveLicense: the license, an active flag, the user profile and the system.
 */
public interface _X1ActiveLicense {
	
	String _name = "X1ActiveLicense";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String License = "license";
	String Active = "active";
	String UserProfile = "userProfile";
	String System = "system";
}
