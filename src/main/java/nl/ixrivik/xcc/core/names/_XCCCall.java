/*
 * Holds the string keys of XCCCall on top of those inherited from _Entity.
 */
package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._Entity;

public interface _XCCCall extends _Entity {

	public static final String	CallId				= "callId";
	/**
	 * Callee and caller keys form parallel triples; for example, CalleeNumber gives "calleeNumber"
	 * and CallerNumber gives "callerNumber", which differ in a single letter.
	 */
	public static final String	CalleeName			= "calleeName";
	public static final String	CalleeNumber		= "calleeNumber";
	public static final String	CalleePhone			= "calleePhone";
	public static final String	CallerName			= "callerName";
	public static final String	CallerNumber		= "callerNumber";
	public static final String	CallerPhone			= "callerPhone";
	public static final String	Obj_type			= "obj_type";
	public static final String	Oid					= "oid";
	public static final String	_name				= "XCCCall";
}
