package nl.ixrivik.android.transport;

import java.io.Serializable;

/**
 * Presence details of a single entry in a presence list.
 */
public class PresenceListDetail implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	/**
	 * Empty by default so callers can copy text without null checks; the associated addressable
	 * alone may be null.
	 */
	public String				status				= "";
	public String				message				= "";
	public String				location			= "";
	public String				statusIcon			= "";
	public String				associatedAddressable;
	public String				statusMessage		= "";
	public boolean				busy;
}
