/*
 * Serializable batch of call log entries plus a nowDateTime string, which starts null.
 */
package nl.ixrivik.android.transport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CallLogStruct implements Serializable {

	private static final long serialVersionUID = 1L;

	public List<CallLogDetail> alCallLogDetail = new ArrayList<CallLogDetail>();
	public String nowDateTime;

}
