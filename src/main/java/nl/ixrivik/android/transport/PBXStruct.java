package nl.ixrivik.android.transport;

import java.io.Serializable;

/**
 * Transport layer struct holding the caller and callee of a call.
 */
public class PBXStruct implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	/**
	 * Both ends are plain number strings.
	 */
	public String				caller;
	public String				callee;
}
