/*
 * Constants naming the XCCTenantProvisioning entity and its backupSchedule, fileName,
 * isPreLoadingActive and preLoadAmount keys, extending _Entity.
 */
package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._Entity;

public interface _XCCTenantProvisioning extends _Entity {

public String _name = "XCCTenantProvisioning";

public String BackupSchedule = "backupSchedule";
public String FileName = "fileName";
public String IsPreLoadingActive = "isPreLoadingActive";
public String Obj_type = "obj_type";
public String Oid = "oid";
public String PreLoadAmount = "preLoadAmount";

}
