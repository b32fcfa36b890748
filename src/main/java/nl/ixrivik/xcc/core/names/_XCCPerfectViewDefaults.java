/*
 * Setting keys for this defaults record, declared over _ModuleDefaults; Obj_type and Oid hide
 * same-named inherited fields, and "datepreviousimport" is entirely lower case, so a lookup must
 * match it exactly.
 */
package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._ModuleDefaults;

public interface _XCCPerfectViewDefaults extends _ModuleDefaults {

	public static final String	ApiKey			= "apiKey";
	public static final String	DatabaseId		= "databaseId";
	public static final String	Datepreviousimport			= "datepreviousimport";
	public static final String	Obj_type				= "obj_type";
	public static final String	Oid						= "oid";
	public static final String	Organisation			= "organisation";
	public static final String	UserId					= "userId";
	public static final String	_name					= "XCCPerfectViewDefaults";


}
