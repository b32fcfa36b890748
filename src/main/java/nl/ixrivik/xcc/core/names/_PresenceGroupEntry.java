package nl.ixrivik.xcc.core.names;

/**
 * Property keys for PresenceGroupEntry: the owning presence group, an entry order and a line.
 */
public interface _PresenceGroupEntry {
	
	String _name = "PresenceGroupEntry";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String PresenceGroup = "presenceGroup";
	String EntryOrder = "entryOrder";
	String Line = "line";
}
