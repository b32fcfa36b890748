/*
 * Constants naming DNSName and its label and dnsDefaults attributes.
 */
package nl.ixrivik.modules.communication.names;

public interface _DNSName {
	String _name = "DNSName";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Label = "label";
	String DnsDefaults = "dnsDefaults";
}
