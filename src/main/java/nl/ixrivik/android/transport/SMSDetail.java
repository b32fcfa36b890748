package nl.ixrivik.android.transport;

import java.io.Serializable;

/**
 * Class holding the details of a single SMS message.
 */
public class SMSDetail implements Serializable
{
	private static final long serialVersionUID = 1L;

	public enum SMSSharingType
	{
		privateType( "private" ),
		sharedType( "shared" );

		private String value;

		private SMSSharingType( String value )
		{
			this.value = value;
		}

		public String value()
		{
			return value;
		}

		/**
		 * Find the {@link SMSSharingType} representation of the specified string.
		 * @param value The value.
		 * @return The {@link SMSSharingType} representation of the specified value, or null if not found.
		 */
		public static SMSSharingType fromString( String value )
		{
			for ( SMSSharingType smsSharingType : SMSSharingType.values() )
			{
				// The match is exact and case sensitive; a null value finds nothing and returns
				// null.
				if ( smsSharingType.value.equals( value ) )
					return smsSharingType;
			}

			return null;
		}
	}

	public String	oid					= "";
	/**
	 * Unlike the other fields, the sender number has no empty default and may be null.
	 */
	public String	fromNumber;
	public String	toNumber			= "";
	public String	subject				= "";
	public String	dateTime			= "";
	public String	compactDateTime		= "";
	public String	messageText			= "";
	public String	fromName			= "";
	public String	toName				= "";
	public String	toPersonOid			= "";
	public String	encodedFromPersonIcon = "";
	public String	encodedToPersonIcon = "";
	public boolean	isIncoming			= false;
	public String	replyToNumber		= "";

	/**
	 * New messages are private unless set otherwise.
	 */
	public String	method				= SMSSharingType.privateType.value();
}
