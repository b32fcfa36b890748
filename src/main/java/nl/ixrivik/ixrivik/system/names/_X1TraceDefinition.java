/*
 * Declares _name as "X1TraceDefinition" and five string keys; _SystemDefaults.TraceDefinitions
 * holds the plural "traceDefinitions".
 */
package nl.ixrivik.ixrivik.system.names;

public interface _X1TraceDefinition {
  public final static String _name                     = "X1TraceDefinition";

  public final static String Component         = "component"; 
  public final static String Defaults          = "defaults"; 
  /**
   * Holds "level" as a key name; it is not itself a trace level.
   */
  public final static String Level             = "level"; 
  public final static String Obj_type          = "obj_type"; 
  public final static String Oid               = "oid";
}
