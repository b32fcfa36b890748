/*
 * Serializable collection of search hits, where each SearchResultDetail carries an oid, display
 * lines, a class name, contact fields and presence fields. add appends a detail and returns it, so
 * the caller can keep filling it. size gives the count, and toString joins the details inside
 * brackets.
 */
package nl.ixrivik.android.transport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Transport layer struct. For this particular case it contains a collection of
 * search results. The latter is represented by one
 * {@link SearchResultDetail} object per entry that was returned.
 */
public class SearchResultStruct implements Serializable
{
	private static final long			serialVersionUID		= 1L;

	public List<SearchResultDetail>	alSearchResultDetail;

	public SearchResultStruct()
	{
		// The list is created here but is a public field, so callers may read or replace it
		// directly.
		this.alSearchResultDetail = new ArrayList<SearchResultDetail>();
	}

	public static class SearchResultDetail implements Serializable
	{
		private static final long	serialVersionUID	= 1L;

		public String				oid					= "";
		public String				displayLine1		= "";
		public String				displayLine2		= "";
		public String				encodedPersonIcon	= "";
		public String				metaClassName		= "";
		public String				mainMobile			= "";
		public String				extraOid			= "";
		public String				status				= "";
		public String				message     		= "";
		public String				statusIcon        	= "";
		public boolean				isBusy;
		public boolean				isChattable;

		public String				oidXccChatSession;
		public String				icon;

		public SearchResultDetail()
		{
		}

		/**
		 * The other string fields keep their "" defaults, while oidXccChatSession and any icon
		 * passed as null stay null.
		 */
		public SearchResultDetail( String oid, String metaClassName, String displayLine1, String icon )
		{
			this.oid = oid;
			this.metaClassName = metaClassName;
			this.displayLine1 = displayLine1;
			this.icon = icon;
		}

		public SearchResultDetail( String oid, String metaClassName, String displayLine1 )
		{
			// Delegates with a null icon.
			this( oid, metaClassName, displayLine1, null );
		}

		@Override
		public String toString()
		{
			// The leading "" forces string concatenation, so a null displayLine1 prints as "null";
			// displayLine1 "A" with metaClassName "B" gives "A(B)".
			return "" + displayLine1 + "(" + metaClassName + ")";
		}
	}

	public SearchResultDetail add( SearchResultDetail detail )
	{
		alSearchResultDetail.add( detail );
		return detail;
	}

	public int size()
	{
		return alSearchResultDetail.size();
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		for ( SearchResultDetail detail : alSearchResultDetail )
		{
			if ( sb.length() > 0 )
				sb.append( "," );
			sb.append( detail );
		}
		// The brackets wrap the whole list, so an empty struct prints "[]".
		return "[" + sb + "]";
	}
}
