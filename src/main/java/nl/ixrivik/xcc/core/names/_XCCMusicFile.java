/*
 * String keys for XCCMusicFile; its order key is "orderNr", not the "orderNumber" used by other
 * key sets.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCMusicFile {

	public static final String	File				= "file";
	public static final String	MusicCategory		= "musicCategory";
	public static final String	Obj_type			= "obj_type";
	public static final String	Oid					= "oid";
	public static final String	OrderNr				= "orderNr";
	public static final String	_name				= "XCCMusicFile";
}
