/*
 * Collects a user's favorites as an ordered list of FavoriteDetail entries. add numbers each new
 * entry from the current list size and appends it. setPresenceStatus later copies presence fields
 * from a PresenceListDetail onto an existing entry. The list is public, so entries can also be
 * added or removed without add, which assigns no number.
 */
package nl.ixrivik.android.transport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Transport layer struct. For this particular case it contains a collection of all this users
 * favorites. The latter is represented by one {@link FavoriteDetail} object per favorite
 */
public class FavoritesStruct implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	public List<FavoriteDetail>	alFavoriteDetail	= new ArrayList<FavoriteDetail>();

	public FavoriteDetail add( String oidReferable, String referableCommonName, String referableObjectType )
	{
		// Order numbers are 1-based and taken from the size before appending: on an empty list the
		// first entry gets 1, and the third gets 3. They stay consecutive only while entries are
		// appended through add and none are removed.
		FavoriteDetail favDetail = new FavoriteDetail( alFavoriteDetail.size() + 1, oidReferable, referableCommonName, referableObjectType );
		alFavoriteDetail.add( favDetail );
		return favDetail;
	}

	public static class FavoriteDetail implements Serializable
	{
		private static final long	serialVersionUID	= 1L;

		public int					orderNumber;
		public String				oidReferable;
		public String				referableCommonName;
		public String				referableObjectType;
		public String				extraOid;
		public String				status;
		public String				message;
		public String				statusIcon;
		public String				icon;
		public boolean				isBusy;
		public boolean				isChattable;

		public FavoriteDetail()
		{
		}

		public FavoriteDetail( int orderNumber, String oidReferable, String referableCommonName, String referableObjectType )
		{
			this.orderNumber = orderNumber;
			this.oidReferable = oidReferable;
			this.referableCommonName = referableCommonName;
			this.referableObjectType = referableObjectType;
		}

		/**
		 * A null argument leaves the current presence fields as they are; isChattable is never
		 * touched here.
		 */
		public void setPresenceStatus( PresenceListDetail presenceListDetail )
		{
			if ( presenceListDetail != null )
			{
				status = presenceListDetail.status;
				message = presenceListDetail.message;
				statusIcon = presenceListDetail.statusIcon;
				isBusy = presenceListDetail.busy;
			}
		}
	}
}
