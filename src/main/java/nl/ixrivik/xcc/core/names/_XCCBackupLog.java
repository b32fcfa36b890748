package nl.ixrivik.xcc.core.names;

/**
 * Property keys for XCCBackupLog. It records the log text, type, user and user profile, the backup
 * schedule and file, start and end timestamps, and a status.
 */
public interface _XCCBackupLog {
	
	String _name = "XCCBackupLog";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Log = "log";
	String Type = "type";
	String User = "user";
	String UserProfile = "userProfile";
	String BackupSchedule = "backupSchedule";
	String BackupFile = "backupFile";
	String TimeStamp = "timeStamp";
	String TimeStampEnd = "timeStampEnd";
	String Status = "status";
}
