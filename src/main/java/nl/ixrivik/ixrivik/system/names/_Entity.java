/*
 * Defines the common attribute-name strings that interfaces such as _ActiveURL and _Dimension
 * extend. Those subinterfaces redeclare _name, Obj_type and Oid, which hides these fields. As a
 * result, _name reads Entity only when accessed through _Entity itself.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * Entity
 */
public interface _Entity {

	public static final String _name = "Entity";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String CreationDate = "creationDate";
	public static final String LastModified = "lastModified";
	public static final String CommonName = "commonName";
	public static final String Icon = "icon";
	public static final String ObjectIcon = "objectIcon";
	public static final String OriginalImage = "originalImage";
	public static final String ObjectType = "objectType";
	public static final String SearchObject = "searchObject";
	/**
	 * The value is public; the field is capitalised because the lowercase word is reserved in Java
	 * and could not serve as an identifier.
	 */
	public static final String Public = "public";
	/**
	 * The X1 keys break the first-letter-lowered rule. X1Keys, X1MRUStamp and X1ExplicitCommonName
	 * keep the capital X, while X1mru, X1master, X1syncid, X1syncsource and X1syncdate are all
	 * lowercase.
	 */
	public static final String X1Keys = "X1Keys";
	public static final String X1MRUStamp = "X1MRUStamp";
	public static final String X1mru = "x1mru";
	public static final String X1master = "x1master";
	public static final String X1syncid = "x1syncid";
	public static final String X1syncsource = "x1syncsource";
	public static final String X1syncdate = "x1syncdate";
	public static final String X1ExplicitCommonName = "X1ExplicitCommonName";
	
	public static final String Domain = "domain";
	public static final String Owner = "owner";
	
	public static final String AuditTrailRecords = "auditTrailRecords";
	public static final String Comment = "comment";
	public static final String References = "references";
	
}
