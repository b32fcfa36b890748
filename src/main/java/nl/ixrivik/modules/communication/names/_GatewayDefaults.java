/*
 * Names GatewayDefaults and its gateway attribute, under _OutRoutingDefaults.
 */
package nl.ixrivik.modules.communication.names;

public interface _GatewayDefaults extends _OutRoutingDefaults {
	String _name = "GatewayDefaults";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Gateway = "gateway";
}
