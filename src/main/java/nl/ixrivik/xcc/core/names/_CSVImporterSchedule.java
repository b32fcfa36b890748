/*
 * Extends the backup schedule key set with maxLogs, and redeclares _name, obj_type and oid.
 */
package nl.ixrivik.xcc.core.names;

/**
 * _name here hides the XCCBackupSchedule value inherited from _XCCBackupSchedule, so
 * _CSVImporterSchedule._name reads CSVImporterSchedule.
 */
public interface _CSVImporterSchedule extends _XCCBackupSchedule {
	
	String _name = "CSVImporterSchedule";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String MaxLogs = "maxLogs";
}
