/*
 * Declares the attribute-name strings of ActiveURL and inherits the Entity names from _Entity.
 * Redeclaring _name hides the inherited one, so _ActiveURL._name reads ActiveURL while
 * _Entity._name stays Entity.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * ActiveURL
 */
public interface _ActiveURL extends _Entity {

	public static final String _name = "ActiveURL";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String Name = "name";
	public static final String User = "user";
	public static final String Key = "key";
	public static final String ValidUntil = "validUntil";
	
	public static final String Object = "object";
	
	public static final String ParentObject = "parentObject";
	public static final String Member = "member";
	
}
