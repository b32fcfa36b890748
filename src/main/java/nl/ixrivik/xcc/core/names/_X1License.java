package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._Entity;

/**
 * Property keys for X1License, an _Entity subtype. Besides a name, type and active flag, it has
 * activeLicenses and tenantLicenseCounts keys, a licenseCount key and a perUser flag.
 */
public interface _X1License extends _Entity {
	
	String _name = "X1License";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String LicenseName = "licenseName";
	String Active = "active";
	String ActiveLicenses = "activeLicenses";
	String LicenseType = "licenseType";
	String TenantLicenseCounts = "tenantLicenseCounts";
	String LicenseCount = "licenseCount";
	String PerUser = "perUser";
}
