/*
 * Gives the Command attribute keys on top of those inherited from _Entity. MetaClassName, Classes
 * and MetaClassTree are separate keys, and _CommandMetaClass spells its own tree key
 * i_metaClassTree.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * Command
 */
public interface _Command extends _Entity {

	public static final String _name = "Command";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String Name = "name";
	public static final String MetaClassName = "metaClassName";
	public static final String Classes = "classes";
	public static final String MetaClassTree = "metaClassTree";
	
}
