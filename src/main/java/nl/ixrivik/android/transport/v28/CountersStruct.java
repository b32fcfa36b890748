/*
 * A serializable snapshot of a user's counters, status texts and redirect setting. Its string
 * fields start empty rather than null.
 */
package nl.ixrivik.android.transport.v28;

import java.io.Serializable;

public class CountersStruct implements Serializable
{
	private static final long serialVersionUID	= 1;

	public int todoCount = 0;
	public int alertCount = 0;
	public int missedCallCount = 0;
	public int voiceMailCount = 0;
	public String userStatus = "";
	public String userMessage = "";
	public boolean redirectFlag;
	public String redirectNumber = "";
}
