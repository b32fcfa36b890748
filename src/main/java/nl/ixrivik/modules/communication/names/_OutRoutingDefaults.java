/*
 * Names OutRoutingDefaults, the parent of _DNSDefaults and _GatewayDefaults; it declares only
 * three constants.
 */
package nl.ixrivik.modules.communication.names;

public interface _OutRoutingDefaults {
	String _name = "OutRoutingDefaults";
	String Obj_type = "obj_type";
	String Oid = "oid";
}
