/*
 * Declares _name as "SessionQuery" and eight string keys; _ViewRule and _SessionView each have a
 * SessionQuery key holding "sessionQuery", and this interface's ViewRules key holds "viewRules".
 */
package nl.ixrivik.ixrivik.system.names;

public interface _SessionQuery {
  public final static String _name          = "SessionQuery";

  public final static String Hint           = "hint";
  public final static String MetaClassName  = "metaClassName";
  public final static String Modified       = "modified";
  public final static String Obj_type       = "obj_type";
  public final static String Oid            = "oid";
  public final static String ReadOnly       = "readOnly";
  public final static String RootColumn     = "rootColumn";
  public final static String ViewRules      = "viewRules";
}
