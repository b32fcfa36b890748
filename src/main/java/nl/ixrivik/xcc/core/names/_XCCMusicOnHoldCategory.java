/*
 * Holds XCCMusicOnHoldCategory keys on top of those of _Entity; "audioFiles" is a different string
 * from the "file" key of XCCMusicFile.
 */
package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._Entity;

public interface _XCCMusicOnHoldCategory extends _Entity {

	public static final String	AudioFiles			= "audioFiles";
	public static final String	Obj_type			= "obj_type";
	public static final String	Oid					= "oid";
	public static final String	PlayRandomOrder		= "playRandomOrder";
	public static final String	_name				= "XCCMusicOnHoldCategory";



}
