/*
 * Serializable record of the data returned on login: the person's identity and icon, user status,
 * presence, mobile number, location and mapping version. setPerson fills the four identity fields
 * in one call.
 */
package nl.ixrivik.android.transport;

import java.io.Serializable;

import nl.ixrivik.httpif.containers.AddressablePresenceInfo;
import nl.ixrivik.httpif.model.UserStatus;

/**
 * Transport layer struct. This struct contains the user and presence data returned on login.
 */
public class LoginResultStruct implements Serializable
{
	private static final long			serialVersionUID	= 1L;

	public String						personOid;
	public String						personGivenName;
	public String						personFamilyName;
	public String						personCommonName;
	public String						personIconId;
	public String						userMessage;
	public UserStatus					userStatus;
	public AddressablePresenceInfo.PresenceStatus	presenceStatus;
	public String						myMobileNumber;
	public String						location;
	/**
	 * Defaults to 6.17 unless the producer overwrites it; the like-named fields in
	 * IxrivikCredentials start at 0 instead.
	 */
	public int							mappingVersionMajor	= 6;
	public int							mappingVersionMinor	= 17;

	public void setPerson( String personOid, String personGivenName, String personFamilyName, String personCommonName )
	{
		this.personOid = personOid;
		this.personGivenName = personGivenName;
		this.personFamilyName = personFamilyName;
		this.personCommonName = personCommonName;
	}
}
