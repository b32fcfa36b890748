package nl.ixrivik.xcc.core.names;

/**
 * Property keys for X1LicenseCount: tenant and license, with the maximum and used license numbers.
 */
public interface _X1LicenseCount {
	
	String _name = "X1LicenseCount";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Tenant = "tenant";
	String License = "license";
	String MaxLicenses = "maxLicenses";
	String UsedLicenses = "usedLicenses";
}
