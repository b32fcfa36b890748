/*
 * Licensed phone of type XCCPhone, optionally created with an explicit licensed flag.
 */
package nl.ixrivik.httpif.model;

public class XCCPhone extends XCCLicensedPhone {

	public XCCPhone(String oid, String commonName) {
		super(oid, IxrivikObjectType.XCCPhone, commonName);
	}

	public XCCPhone(String oid, String commonName, boolean licensed) {
		super(oid, IxrivikObjectType.XCCPhone, commonName, licensed);
	}
}
