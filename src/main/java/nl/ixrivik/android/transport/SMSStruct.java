/*
 * Serializable list of SMS messages, one SMSDetail each; the public list starts empty and callers
 * fill it.
 */
package nl.ixrivik.android.transport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Transport layer struct.
 */
public class SMSStruct implements Serializable
{
	private static final long		serialVersionUID	= 1L;

	public List<SMSDetail>	alSMSDetail		= new ArrayList<SMSDetail>();

}
