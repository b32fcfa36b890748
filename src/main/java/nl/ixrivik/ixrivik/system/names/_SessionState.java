/*
 * Declares _name as "SessionState" and six keys; Sessions matches _WebGuiSession.Sessions and
 * WebGuiSession matches _Session.WebGuiSession, string for string.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _SessionState {
  public final static String _name                    = "SessionState";

  public final static String ActiveSessionIndex   = "activeSessionIndex";
  public final static String Name                 = "name";
  public final static String Obj_type             = "obj_type";
  public final static String Oid                  = "oid";
  public final static String Sessions             = "sessions";
  public final static String WebGuiSession        = "webGuiSession";

}
