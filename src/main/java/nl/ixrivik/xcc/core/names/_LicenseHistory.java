/*
 * Property keys for LicenseHistory: userPartnerPortal, userBeheer, line and when.
 */
package nl.ixrivik.xcc.core.names;

public interface _LicenseHistory {
	
	String _name = "LicenseHistory";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String UserPartnerPortal = "userPartnerPortal";
	String UserBeheer = "userBeheer";
	String Line = "line";
	String When = "when";
}
