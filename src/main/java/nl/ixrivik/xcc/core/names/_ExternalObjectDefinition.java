/*
 * Property keys for ExternalObjectDefinition: a common name and a fields key.
 */
package nl.ixrivik.xcc.core.names;

public interface _ExternalObjectDefinition {
	
	String _name = "ExternalObjectDefinition";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String CommonName = "commonName";
	String Fields = "fields";
}
