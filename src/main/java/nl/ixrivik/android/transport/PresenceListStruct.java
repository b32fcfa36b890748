package nl.ixrivik.android.transport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Transport layer struct. For this particular case it contains a collection of
 * presence entries. The latter is represented by one
 * {@link PresenceListDetail} object per entry
 */
public class PresenceListStruct implements Serializable
{
	private static final long		serialVersionUID	= 1L;

	/**
	 * The list is built at creation and never null unless replaced.
	 */
	public List<PresenceListDetail>	alPresenceListDetail	= new ArrayList<PresenceListDetail>();
}
