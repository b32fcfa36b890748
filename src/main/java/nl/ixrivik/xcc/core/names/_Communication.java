package nl.ixrivik.xcc.core.names;

/**
 * Extends the communication module's _Communication by full name because this interface has the
 * same simple name and so cannot import it; it adds status, associated addressable and two call
 * duration keys.
 */
public interface _Communication extends nl.ixrivik.modules.communication.names._Communication {
	
	String _name = "Communication";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Status = "status";
	String AssociatedAddressable = "associatedAddressable";
	String CallDuration = "callDuration";
	String CallDurationSec = "callDurationSec";
}
