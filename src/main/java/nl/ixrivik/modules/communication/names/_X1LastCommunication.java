/*
 * String constants naming the X1LastCommunication type, its four properties and the two reserved
 * request parameters.
 */
package nl.ixrivik.modules.communication.names;

public interface _X1LastCommunication {

   /**
    * Interface fields are implicitly public static final constants, so callers compile in the
    * literal and must be rebuilt if it changes.
    */
   String _name = "X1LastCommunication";

   //name of the properties
   String LastCommunication = "lastCommunication";
   String LastContactDate = "lastContactDate";
   String LocalAddressable = "localAddressable";
   String RemoteAddressable = "remoteAddressable";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
