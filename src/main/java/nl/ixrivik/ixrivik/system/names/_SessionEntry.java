/*
 * Declares _name as "SessionEntry" and thirteen string keys; it extends _Entity, and these
 * declarations hide any inherited fields with the same names.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _SessionEntry extends _Entity {
   public final static String _name          = "SessionEntry";

   public final static String Application    = "application";
   public final static String Description    = "description";
   /**
    * Keeps "URL" in capitals: "helpURL".
    */
   public final static String HelpURL        = "helpURL";
   /**
    * Holds lowercase "id", not the "ID" used by _Replication.
    */
   public final static String Id             = "id";
   public final static String Index          = "index";
   public final static String Location       = "location";
   public final static String Module         = "module";
   public final static String Name           = "name";
   public final static String Obj_type       = "obj_type";
   public final static String Oid            = "oid";
   public final static String SessionType    = "sessionType";
   public final static String Views          = "views";
   public final static String Visible        = "visible";
}
