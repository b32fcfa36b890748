/*
 * Constants naming DNSDefaults and its dnsNames attribute; its _name hides the
 * "OutRoutingDefaults" inherited from _OutRoutingDefaults.
 */
package nl.ixrivik.modules.communication.names;

public interface _DNSDefaults extends _OutRoutingDefaults {
	String _name = "DNSDefaults";
	String Obj_type = "obj_type";
	String Oid = "oid";
	
	/**
	 * type: DNSName
	 */
	String DnsNames = "dnsNames";
}
