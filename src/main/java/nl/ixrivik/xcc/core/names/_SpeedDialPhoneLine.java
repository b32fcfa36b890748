/*
 * Property keys for SpeedDialPhoneLine: an order number, a phone line and the speed dial it
 * belongs to.
 */
package nl.ixrivik.xcc.core.names;

public interface _SpeedDialPhoneLine {
	
	String _name = "SpeedDialPhoneLine";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String OrderNumber = "orderNumber";
	String PhoneLine = "phoneLine";
	String SpeedDial = "speedDial";
}
