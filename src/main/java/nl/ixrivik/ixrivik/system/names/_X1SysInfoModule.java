/*
 * Declares _name as "X1SysInfoModule" and six string keys; VersionMajor and VersionMinor hold the
 * key names "versionMajor" and "versionMinor", not version numbers.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _X1SysInfoModule {
  public final static String _name                 = "X1SysInfoModule";

  public final static String Name            = "name"; 
  public final static String Obj_type        = "obj_type"; 
  public final static String Oid             = "oid"; 
  /**
   * All lowercase "sysinfo", unlike the "SysInfo" in the _name values.
   */
  public final static String Sysinfo         = "sysinfo"; 
  public final static String VersionMajor    = "versionMajor"; 
  public final static String VersionMinor    = "versionMinor";
}
