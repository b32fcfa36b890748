package nl.ixrivik.httpif.model;

public class XCCPhoneLine extends Entity {

	/**
	 * Its object type has Entity as its superclass in IxrivikObjectType.
	 */
	public XCCPhoneLine(String oid, String commonName) {
		super(oid, IxrivikObjectType.XCCPhoneLine, commonName);
	}

}
