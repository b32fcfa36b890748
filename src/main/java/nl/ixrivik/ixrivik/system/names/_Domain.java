/*
 * Declares the plural Domain keys subDomains and parentDomains, while _DomainAttributes names the
 * singular parentDomain and subDomain.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * Domain
 */
public interface _Domain extends _Entity {

	public static final String _name = "Domain";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String SubDomains = "subDomains";
	public static final String ParentDomains = "parentDomains";
	
}
