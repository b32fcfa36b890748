/*
 * Property keys for CustomPresenceListEntry: its preferences, an order number and a phone line.
 */
package nl.ixrivik.xcc.core.names;

public interface _CustomPresenceListEntry {
	
	String _name = "CustomPresenceListEntry";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Preferences = "preferences";
	String OrderNumber = "orderNumber";
	String PhoneLine = "phoneLine";
}
