package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._XCCContinuationState;

/**
 * Names XCCAPIContinuationState on top of the inherited _XCCContinuationState keys, adding one
 * device key.
 */
public interface _XCCAPIContinuationState extends _XCCContinuationState {
	
	String _name = "XCCAPIContinuationState";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Device = "device";
}
