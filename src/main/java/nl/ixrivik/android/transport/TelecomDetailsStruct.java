/*
 * Serializable list of telecom addresses under one common name. add builds a TelecomDetail from an
 * address and a type and appends it. toString joins the entries with commas. matches compares two
 * details by address and type only.
 */
package nl.ixrivik.android.transport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Transport layer struct. For this particular case it contains a collection of telecom
 * addresses. The latter is represented by one {@link TelecomDetail} object per address
 */
public class TelecomDetailsStruct implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	public String					commonName;
	
	public List<TelecomDetail>	alTelecomDetails	= new ArrayList<TelecomDetail>();

	public static class TelecomDetail implements Serializable
	{
		private static final long	serialVersionUID	= 1L;

		public String				oid					= "";
		public String				commonName			= "";
		public String				address				= "";
		public String				label				= "";
		public String				addressType			= "";
		public String				extraInfo			= "";

		/**
		 * commonName starts as a copy of the address; oid, label and extraInfo keep their ""
		 * defaults.
		 */
		public TelecomDetail( String address, String addressType )
		{
			this.address = address;
			this.commonName = address;
			this.addressType = addressType;
		}

		@Override
		public String toString()
		{
			return "" + addressType + ": " + address;
		}

		public boolean matches(TelecomDetail td)
		{
			// Only address and addressType are compared, and case-sensitively; two details for the
			// same number and type with different labels or oids still match.
			if (td == null)
				return false;
			if (td == this)
				return true;
			
			boolean result = this.address.equals(td.address) && this.addressType.equals(td.addressType);
			return result;
		}
	}

	public enum FILTER_TELECOM_TYPE
	{
		ALL, PHONE, EMAIL;
	}

	public TelecomDetail add( String address, String addressType )
	{
		TelecomDetail telecomDetail = new TelecomDetail( address, addressType );
		alTelecomDetails.add( telecomDetail );
		return telecomDetail;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		for ( TelecomDetail telecomDetail : alTelecomDetails )
		{
			if ( sb.length() > 0 )
				sb.append( "," );
			// Each entry prints as "type: address", so two entries give "a: x,b: y" and an empty
			// list gives "".
			sb.append( telecomDetail );
		}
		return sb.toString();
	}
}
