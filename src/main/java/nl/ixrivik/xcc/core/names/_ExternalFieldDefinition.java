/*
 * Property keys for ExternalFieldDefinition, holding type, value, label, order number and
 * aggregation keys together with an objectDefinition key.
 */
package nl.ixrivik.xcc.core.names;

public interface _ExternalFieldDefinition {
	
	String _name = "ExternalFieldDefinition";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Type = "type";
	String Value = "value";
	String Label = "label";
	String OrderNumber = "orderNumber";
	String ObjectDefinition = "objectDefinition";
	String Aggregation = "aggregation";
}
