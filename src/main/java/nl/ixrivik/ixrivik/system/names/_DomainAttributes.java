/*
 * Holds the DomainAttributes keys: the parentDomain and subDomain pair, followed by six operation
 * keys from readObject to searchObject.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * DomainAttributes
 */
public interface _DomainAttributes {

	public static final String _name = "DomainAttributes";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String ParentDomain = "parentDomain";
	public static final String SubDomain = "subDomain";
	
	public static final String ReadObject = "readObject";
	public static final String AddObject = "addObject";
	public static final String DeleteObject = "deleteObject";
	public static final String WriteObject = "writeObject";
	public static final String ChangeSecurity = "changeSecurity";
	/**
	 * Its value, searchObject, equals _Entity.SearchObject, but this interface does not extend
	 * _Entity, so the two are separate constants.
	 */
	public static final String SearchObject = "searchObject";
	
}
