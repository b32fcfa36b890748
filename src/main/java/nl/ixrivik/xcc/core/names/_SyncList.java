/*
 * Names the SyncList type on top of the keys inherited from _X1List, redeclaring obj_type and oid.
 */
package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._X1List;

public interface _SyncList extends _X1List {
	
	String _name = "SyncList";
	String Obj_type = "obj_type";
	String Oid = "oid";
}
