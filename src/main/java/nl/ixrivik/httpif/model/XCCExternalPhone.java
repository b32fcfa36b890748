/*
 * Licensed phone of type XCCExternalPhone that adds a phone number and a twinned phone number. The
 * constructors differ only in whether the numbers and a licensed flag are passed, and omitted
 * numbers stay null.
 */
package nl.ixrivik.httpif.model;

public class XCCExternalPhone extends XCCLicensedPhone {

	private String phoneNumber;
	private String twinnedPhoneNumber;

	public XCCExternalPhone(String oid, String commonName) {
		super(oid, IxrivikObjectType.XCCExternalPhone, commonName);
	}

	public XCCExternalPhone(String oid, String commonName, String phoneNumber,
			String twinnedPhoneNumber) {
		super(oid, IxrivikObjectType.XCCExternalPhone, commonName);
		this.phoneNumber = phoneNumber;
		this.twinnedPhoneNumber = twinnedPhoneNumber;
	}

	/**
	 * The licensed flag is handed to the XCCLicensedPhone constructor.
	 */
	public XCCExternalPhone(String oid, String commonName, boolean licensed,
			String phoneNumber, String twinnedPhoneNumber) {
		super(oid, IxrivikObjectType.XCCExternalPhone, commonName, licensed);
		this.phoneNumber = phoneNumber;
		this.twinnedPhoneNumber = twinnedPhoneNumber;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * Each number setter stores the value first, then marks the object Modified.
	 */
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
		setModified();
	}

	public String getTwinnedPhoneNumber() {
		return twinnedPhoneNumber;
	}

	public void setTwinnedPhoneNumber(String twinnedPhoneNumber) {
		this.twinnedPhoneNumber = twinnedPhoneNumber;
		setModified();
	}
}
