package nl.ixrivik.ixrivik.system.names;

/**
 * Names for IxrivikAccessLog; LoginDate and LogoutDate are separate keys.
 */
public interface _IxrivikAccessLog extends _Entity {
  String _name = "IxrivikAccessLog";
  String LoginDate = "loginDate";
  String LogoutDate = "logoutDate";
  String HostName = "hostName";
  String User = "user";
  String Usage = "usage";
  String Oid = "oid";
  String Obj_type = "obj_type";
}
