/*
 * Names the FavoritesList type on top of the keys inherited from _X1List, redeclaring obj_type and
 * oid.
 */
package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._X1List;

public interface _FavoritesList extends _X1List {
	
	String _name = "FavoritesList";
	String Obj_type = "obj_type";
	String Oid = "oid";
}
