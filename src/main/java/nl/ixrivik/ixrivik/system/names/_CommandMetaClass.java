/*
 * Lists the CommandMetaClass attribute names as a standalone interface without a parent.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * CommandMetaClass
 */
public interface _CommandMetaClass {

	public static final String _name = "CommandMetaClass";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String MetaClassName = "metaClassName";
	
	/**
	 * The constant keeps its underscore and lowers only the first letter, which gives
	 * i_metaClassTree, a key distinct from _Command's metaClassTree.
	 */
	public static final String I_metaClassTree = "i_metaClassTree";
	public static final String Command = "command";
	
	public static final String SuperClass = "superClass";
	public static final String SubClasses = "subClasses";
	
}
