/*
 * Names the keys of MetaClass, a standalone type; its SuperClass equals
 * _CommandMetaClass.SuperClass, since both hold superClass.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * MetaClass
 */
public interface _MetaClass {

	public static final String _name = "MetaClass";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String Name = "name";
	public static final String DefaultMember = "defaultMember";
	public static final String Mapping = "mapping";
	public static final String IsAbstract = "isAbstract";
	
	public static final String Module = "module";
	public static final String SuperClass = "superClass";
	
	public static final String Members = "members";
	
}
