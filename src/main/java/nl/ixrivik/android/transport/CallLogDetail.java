/*
 * Serializable record for one log row. It holds the entry's oid, counterpart name and number,
 * date, duration and status text. Flags mark direction, missed call, voice mail, SMS, display
 * state and selection.
 */
package nl.ixrivik.android.transport;

import java.io.Serializable;

public class CallLogDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	public String oid ="";
	public String name = "";
	public String date ="";
	public String number = "";
	public int domainCount;    // count of possible domain types e.g. Phone Number {primary, home, etc. }
	public String duration = "";
	public String status = "";
	public String subject = "";
	public String addressableOid = "";
	public String addressableMetaClass = "";
	public String encodedPersonIcon = "";
	public String security = "";
	/**
	 * The only String field here without a default, so it is null until assigned; the others start
	 * empty.
	 */
	public String oidXccChatSession;

	public boolean incoming = false;
	public boolean isDisplayed = false;
	public boolean isMissedCall = false;
	public boolean isVoiceMail = false;
	public boolean selected = false;
	public boolean isSMS = false;
	public String fromName = "";
	public String toName = "";

}
