package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._Entity;

/**
 * Property keys for XCCBackupSchedule, an _Entity subtype that _CSVImporterSchedule extends, so
 * these keys are also reachable through that interface. They cover the schedule, backup limits and
 * logs, SMB credentials, device type and USB id, and location, together with tenant keys.
 */
public interface _XCCBackupSchedule extends _Entity {
	
	String _name = "XCCBackupSchedule";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Schedule = "schedule";
	String MaxBackups = "maxBackups";
	String BackupLogs = "backupLogs";
	String SmbUserName = "smbUserName";
	String SmbPassword = "smbPassword";
	String BackupDeviceType = "backupDeviceType";
	String UsbId = "usbId";
	String Location = "location";
	String Tenant = "tenant";
	/**
	 * BackupAllTenants sits beside the single tenant key, and schedules is a separate key from
	 * schedule above.
	 */
	String BackupAllTenants = "backupAllTenants";
	String Schedules = "schedules";
}
