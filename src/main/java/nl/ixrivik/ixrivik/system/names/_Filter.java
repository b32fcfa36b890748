/*
 * Lists the Filter keys. Besides parameterValue and queryParameter it has impReplication and
 * expReplication, while _Parameter uses replicationFilter and queryMember.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * Filter
 */
public interface _Filter {

	public static final String _name = "Filter";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String ParameterValue = "parameterValue";
	
	public static final String QueryParameter = "queryParameter";
	
	public static final String ImpReplication = "impReplication";
	public static final String ExpReplication = "expReplication";
	
}
