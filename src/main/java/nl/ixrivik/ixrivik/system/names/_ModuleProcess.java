/*
 * Holds the ModuleProcess keys moduleName, processClass and systemDefaults, and does not extend
 * _Entity.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * ModuleProcess
 */
public interface _ModuleProcess {

	public static final String _name = "ModuleProcess";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String ModuleName = "moduleName";
	public static final String ProcessClass = "processClass";
	
	public static final String SystemDefaults = "systemDefaults";
	
}
