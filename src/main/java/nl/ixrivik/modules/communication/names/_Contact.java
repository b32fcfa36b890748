/*
 * Constants naming Contact and its contactMediumType, startTime, endTime and duration attributes,
 * on top of those of _Communication.
 */
package nl.ixrivik.modules.communication.names;

public interface _Contact extends _Communication {
	String _name = "Contact";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String ContactMediumType = "contactMediumType";
	String StartTime = "startTime";
	String EndTime = "endTime";
	String Duration = "duration";
}
