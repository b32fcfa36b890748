/*
 * Serializable container of call log entries, with an enum naming two alert kinds: missed call and
 * voice mail.
 */
package nl.ixrivik.android.transport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlertsStruct implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public static enum ALERT_TYPE { missedCall, voiceMail};
		
	public List<CallLogDetail> alCallLogDetail = new ArrayList<CallLogDetail>();
		
	
	
}
