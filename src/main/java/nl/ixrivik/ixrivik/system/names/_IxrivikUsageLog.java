/*
 * String constants for the IxrivikUsageLog entity name and its property keys; this interface
 * extends no other.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _IxrivikUsageLog {
  String _name = "IxrivikUsageLog";
  String Oid = "oid";
  String Obj_type = "obj_type";
  String AccessLog = "accessLog";
  String CommonName = "commonName";
  String UsageDate = "usageDate";
  String SessionEntry = "sessionEntry";
  String SessionView = "sessionView";
}
