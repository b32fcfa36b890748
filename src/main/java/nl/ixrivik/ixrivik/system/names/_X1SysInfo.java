/*
 * Declares _name as "X1SysInfo" and three string keys; _X1SysInfoModule has a Sysinfo key whose
 * value, "sysinfo", is all lowercase.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _X1SysInfo extends _Entity {
  public final static String _name                 = "X1SysInfo";

  public final static String Modules         = "modules"; 
  public final static String Obj_type      = "obj_type"; 
  public final static String Oid           = "oid"; 
}
