/*
 * Declares _name as "WebGuiSession" and eight string keys; UserProfile holds "userProfile", which
 * is _UserProfile._name with a lowercase first letter.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _WebGuiSession {
   public final static String _name                   = "WebGuiSession";

   public final static String NotificationListener    = "notificationListener";
   public final static String Obj_type                = "obj_type";
   public final static String Oid                     = "oid";
   public final static String PropertySet             = "propertySet";
   /**
    * Abbreviated as "sessionSeqNumber", whereas _Session spells out "sequenceNumber".
    */
   public final static String SessionSeqNumber        = "sessionSeqNumber";
   /**
    * Plural "sessionStates"; _Session has the singular "sessionState".
    */
   public final static String SessionStates           = "sessionStates";
   public final static String Sessions                = "sessions";
   public final static String UserProfile             = "userProfile";
}
