package nl.ixrivik.modules.resources.names;

/**
 * A prefix row with a match string and its SMS numbers.
 */
public interface _X1NumberPrefix {

   String _name = "X1NumberPrefix";

   //name of the properties
   String SmsNumbers = "smsNumbers";
   String MatchString = "matchString";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
