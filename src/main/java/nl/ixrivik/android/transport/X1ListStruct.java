package nl.ixrivik.android.transport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Transport layer struct. This struct holds a collection of x1 items. Each item is
 * represented by one {@link X1ListDetail} object.
 */
public class X1ListStruct implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	/**
	 * Starts as an empty list.
	 */
	public List<X1ListDetail>	alX1ListDetail		= new ArrayList<X1ListDetail>();

	public static class X1ListDetail implements Serializable
	{
		private static final long	serialVersionUID	= 1L;

		public String				oid					= "";
		public String				itemOid				= "";
		public String				itemCommonName		= "";
		public String				metaclass			= "";
		public String				comments			= "";
	}

}
