/*
 * Declares _name as "Session" and thirteen string keys; PropertySet, OrderNumber and WebGuiSession
 * carry the same text as fields in other interfaces of this package, so a value alone cannot tell
 * which interface a key came from.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _Session {
   public final static String _name             = "Session";

   public final static String Mode              = "mode";
   public final static String Obj_type          = "obj_type";
   public final static String ObjectView        = "objectView";
   public final static String Oid               = "oid";
   /**
    * Holds "orderNumber", while SequenceNumber holds "sequenceNumber"; these are two distinct
    * keys.
    */
   public final static String OrderNumber       = "orderNumber";
   public final static String PropertySet       = "propertySet";
   public final static String SelectedObject    = "selectedObject";
   public final static String SequenceNumber    = "sequenceNumber";
   public final static String SessionEntry      = "sessionEntry";
   public final static String SessionState      = "sessionState";
   public final static String SessionView       = "sessionView";
   public final static String Title             = "title";
   public final static String WebGuiSession     = "webGuiSession";
}
