package nl.ixrivik.xcc.core.names;

/**
 * Property keys for XCCAllowedNumber: a phone line, an order number and an external number.
 */
public interface _XCCAllowedNumber {
	
	String _name = "XCCAllowedNumber";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String PhoneLine = "phoneLine";
	String OrderNumber = "orderNumber";
	String ExternalNumber = "externalNumber";
}
