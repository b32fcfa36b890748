/*
 * Serializable communication log entry. Unlike CallLogDetail, incoming and isDisplayed are strings
 * here, not booleans.
 */
package nl.ixrivik.android.transport;

import java.io.Serializable;

public class CommLogDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	public String oid ="";
	public String name = "";
	public String date ="";
	public String number = "";
	public String incoming = "";
	public int domainCount;    // count of possible domain types e.g. Phone Number {primary, home, etc. }
	public String duration = "";
	public String status = "";
	public String subject = "";
	public String addressableOid = "";
	public String addressableMetaClass = "";
	public String encodedPersonIcon = "";
	public String security = "";
	/**
	 * No default, so this is null until set, while incoming starts as an empty string.
	 */
	public String isDisplayed;


	public boolean isMissedCall = false;
	public boolean isVoiceMail = false;
	public boolean selected = false;

}
