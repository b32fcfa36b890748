package nl.ixrivik.httpif.model;

/**
 * A phone that takes a licence; the object type is passed in by subclasses.
 */
public class XCCLicensedPhone extends XCCBasePhone {

	/**
	 * Sent to the server with the phone; nothing in the app reads it back.
	 */
	private boolean licensed;

	/**
	 * licensed stays false, the Java default.
	 */
	public XCCLicensedPhone(String oid, IxrivikObjectType type, String commonName) {
		super(oid, type, commonName);
	}

	public XCCLicensedPhone(String oid, IxrivikObjectType type, String commonName, boolean licensed) {
		super(oid, type, commonName);
		this.licensed = licensed;
	}
}
