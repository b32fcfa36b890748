package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._X1List;

public interface _TodoList extends _X1List {
	
	String _name = "TodoList";
	String Obj_type = "obj_type";
	String Oid = "oid";
}
