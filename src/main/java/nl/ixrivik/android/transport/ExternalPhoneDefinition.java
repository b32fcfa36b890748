/*
 * Serializable value object that carries a phone number, push-service registration data, a version
 * string, a UUID and an optional twin phone together. Each field is read and written only through
 * its own getter and setter, with no validation, so any field stays null until a caller sets it.
 */
package nl.ixrivik.android.transport;

import java.io.Serializable;

import nl.ixrivik.httpif.model.XCCBasePhone;

/**
 * Class for passing an external phone definition to the engine for processing.
 */
public class ExternalPhoneDefinition implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String	phoneNumber;
	private String	pushServiceRegistrationId;
	private String	pushServiceId;
	private String	ixrivikVersion;
	private String  uuid;
	
	/**
	 * When this object is serialized the twin phone travels with it, so a non-null XCCBasePhone
	 * must itself be serializable.
	 */
	private XCCBasePhone	twinPhone;

	public String getUUID() {
		return uuid;
	}
	
	public void setUUID(String uuid) {
		this.uuid = uuid;
	}
	
	public String getPhoneNumber()
	{
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber)
	{
		this.phoneNumber = phoneNumber;
	}

	public String getPushServiceRegistrationId()
	{
		return pushServiceRegistrationId;
	}

	public void setPushServiceRegistrationId(String pushServiceRegistrationId)
	{
		this.pushServiceRegistrationId = pushServiceRegistrationId;
	}

	public String getPushServiceId()
	{
		return pushServiceId;
	}

	public void setPushServiceId(String pushServiceId)
	{
		this.pushServiceId = pushServiceId;
	}

	public String getIxrivikVersion() {
		return ixrivikVersion;
	}

	public void setIxrivikVersion(String ixrivikVersion) {
		this.ixrivikVersion = ixrivikVersion;
	}

	public XCCBasePhone getTwinPhone() {
		return twinPhone;
	}

	public void setTwinPhone(XCCBasePhone twinPhone) {
		this.twinPhone = twinPhone;
	}

	@Override
	public String toString()
	{
		// The twin phone is rendered through its own toString, and an unset field prints as the
		// text null.
		return "ExternalPhoneDefinition [uuid=" + uuid + "phoneNumber=" + phoneNumber + ", pushServiceId=" + pushServiceId + ", pushServiceRegistrationId=" + pushServiceRegistrationId + ", version=" + ixrivikVersion + ", twinPhone=" + twinPhone + "]";
	}
}
