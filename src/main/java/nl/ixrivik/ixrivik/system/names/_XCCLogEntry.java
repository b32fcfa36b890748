/*
 * Entity name and property keys for XCCLogEntry, with keys for date, time, host, hostIp, action,
 * remarks, user and phone.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _XCCLogEntry extends _Entity {
  String _name = "XCCLogEntry";
  String Date = "date";
  String Host = "host";
  String HostIp = "hostIp";
  String Action = "action";
  String Time = "time";
  String Remarks = "remarks";
  String User = "user";
  String Phone = "phone";
  String Oid = "oid";
  String Obj_type = "obj_type";
}
