package nl.ixrivik.android.transport;

import java.io.Serializable;

/**
 * Transport layer struct. This struct is used to pass person details.
 */
public class PersonStruct implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	/**
	 * Fields start empty rather than null, except the chat session id.
	 */
	public String				oid					= "";
	public String				commonName			= "";
	public String				organisationName	= "";
	public String				jobTitle			= "";
	public String				encodedPersonIcon	= "";
	public String				mainMobile			= "";

	public String				oidXccChatSession;
}
