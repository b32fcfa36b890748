/*
 * Property keys for CallRecord, an _Entity subtype, covering the local and remote numbers, the
 * start, end and duration of a call, its context and its call id.
 */
package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._Entity;

public interface _CallRecord extends _Entity {
	
	String _name = "CallRecord";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String LocalNumber = "localNumber";
	String RemoteNumber = "remoteNumber";
	String Intern = "intern";
	String StartTime = "startTime";
	String EndTime = "endTime";
	String Duration = "duration";
	String LocalName = "localName";
	String Context = "context";
	String CallId = "callId";
}
