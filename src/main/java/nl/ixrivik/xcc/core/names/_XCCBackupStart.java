/*
 * Maps each XCCBackupStart key to a Java constant whose value is the identifier with its first
 * letter lowered, except _name, which gives the type name.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCBackupStart {

	public static final String	BackupSchedule		= "backupSchedule";
	public static final String	Day					= "day";
	public static final String	NamePrefix			= "namePrefix";
	public static final String	Obj_type			= "obj_type";
	public static final String	Oid					= "oid";
	public static final String	PrefixDate			= "prefixDate";
	public static final String	StartTime			= "startTime";
	public static final String	_name				= "XCCBackupStart";
}
