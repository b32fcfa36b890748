/*
 * Extends the resources _Addressable, which has the same simple name, with nrCommunications,
 * lastLocalCommunications and lastRemoteCommunications. _AddressList extends the resources
 * interface, not this one.
 */
package nl.ixrivik.modules.communication.names;

public interface _Addressable extends nl.ixrivik.modules.resources.names._Addressable {
	String _name = "Addressable";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String NrCommunications = "nrCommunications";
	String LastLocalCommunications = "lastLocalCommunications";
	String LastRemoteCommunications = "lastRemoteCommunications";
}
