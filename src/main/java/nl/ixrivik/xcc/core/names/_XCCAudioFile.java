package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._Entity;

/**
 * Property keys for XCCAudioFile, an _Entity subtype, adding the audio file, category, locale,
 * language and a system default flag.
 */
public interface _XCCAudioFile extends _Entity {
	
	String _name = "XCCAudioFile";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String AudioFile = "audioFile";
	String Category = "category";
	String Locale = "locale";
	String Language = "language";
	String IsSystemDefault = "isSystemDefault";
}
