/*
 * Adds the date and userProfile keys to those of _Entity.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * Notification
 */
public interface _Notification extends _Entity {

	public static final String _name = "Notification";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	/**
	 * In implementing classes, Date in an expression names this String instead of java.util.Date.
	 */
	public static final String Date = "date";
	
	public static final String UserProfile = "userProfile";
	
}
