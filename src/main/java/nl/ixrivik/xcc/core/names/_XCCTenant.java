/*
 * Constants naming the XCCTenant entity and its usage, license and status keys.
 */
package nl.ixrivik.xcc.core.names;

/**
 * The parent is written fully qualified because it has the same simple name; written as
 * _XCCTenant, it would refer to this interface itself, which the compiler rejects as cyclic.
 */
public interface _XCCTenant extends nl.ixrivik.ixrivik.system.names._XCCTenant {

public String _name = "XCCTenant";

public String DbUsage = "dbUsage";
public String LicenseCounts = "licenseCounts";
public String MarkDeletion = "markDeletion";
public String MohUsage = "mohUsage";
public String MonitorUsage = "monitorUsage";
public String Obj_type = "obj_type";
public String Oid = "oid";
public String StatusEnum = "statusEnum";
public String TotalUsage = "totalUsage";

}
