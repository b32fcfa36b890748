/*
 * Property keys for Location, an _Entity subtype, adding latitude, longitude and organisation.
 */
package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._Entity;

public interface _Location extends _Entity {
	
	String _name = "Location";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Latitude = "latitude";
	String Longitude = "longitude";
	String Organisation = "organisation";
}
