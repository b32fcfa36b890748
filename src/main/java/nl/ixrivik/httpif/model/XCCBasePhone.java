/*
 * Entity whose object type is chosen by the caller.
 */
package nl.ixrivik.httpif.model;

public class XCCBasePhone extends Entity {

	public XCCBasePhone(String oid, IxrivikObjectType type, String name) {
		super(oid, type, name);
	}

}
