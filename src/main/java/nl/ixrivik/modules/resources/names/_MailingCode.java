/*
 * Type name and reserved request parameters only. Every property name reachable here comes from
 * _Entity.
 */
package nl.ixrivik.modules.resources.names;

import nl.ixrivik.ixrivik.system.names._Entity;

public interface _MailingCode extends _Entity {

   String _name = "MailingCode";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
