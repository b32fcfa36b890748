/*
 * Serializable wrapper for one string; both constructors store null as "", but the public field
 * can later be set to anything.
 */
package nl.ixrivik.android.transport;

import java.io.Serializable;

public class StringHolder implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	public String				string;

	public StringHolder()
	{
		this( null );
	}

	public StringHolder( String string )
	{
		if ( string == null )
			this.string = "";
		else
			this.string = string;
	}
}
