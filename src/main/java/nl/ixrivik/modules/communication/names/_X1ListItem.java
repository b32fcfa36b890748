/*
 * String constants for the X1ListItem type and five properties. The supertype has the same simple
 * name, so it has to be written fully qualified.
 */
package nl.ixrivik.modules.communication.names;

public interface _X1ListItem extends nl.ixrivik.ixrivik.system.names._X1ListItem {

   /**
    * Hides the _name inherited from the system-level interface, so a reference through this
    * interface yields X1ListItem.
    */
   String _name = "X1ListItem";

   //name of the properties
   String TelecomAddress = "telecomAddress";
   String Communication = "communication";
   String Employee = "employee";
   String X1ListItemObjectType = "x1ListItemObjectType";
   String PostAddress = "postAddress";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
