package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._Entity;

/**
 * Property keys for PresenceGroup, an _Entity subtype, adding all, presenceEntry and index.
 */
public interface _PresenceGroup extends _Entity {
	
	String _name = "PresenceGroup";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String All = "all";
	String PresenceEntry = "presenceEntry";
	String Index = "index";
}
