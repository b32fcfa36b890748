/*
 * Declares _name as "ViewRule" and six string keys; _SessionQuery has a ViewRules key holding
 * "viewRules", and this interface has a SessionQuery key holding "sessionQuery".
 */
package nl.ixrivik.ixrivik.system.names;

public interface _ViewRule {
   public final static String _name        = "ViewRule";

   public final static String Name         = "name";
   public final static String Obj_type     = "obj_type";
   public final static String Oid          = "oid";
   public final static String Selector     = "selector";
   public final static String SessionQuery = "sessionQuery";
   public final static String Style        = "style";
}
