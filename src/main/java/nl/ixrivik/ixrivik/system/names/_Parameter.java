/*
 * Names the Parameter keys queryParameter, replicationFilter and queryMember; QueryParameter holds
 * the same value as _Filter.QueryParameter.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * Parameter
 */
public interface _Parameter {

	public static final String _name = "Parameter";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String QueryParameter = "queryParameter";
	
	public static final String ReplicationFilter = "replicationFilter";
	public static final String QueryMember = "queryMember";
	
}
