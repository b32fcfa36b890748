/*
 * Serializable batch of communication log entries plus a nowDateTime string, which starts null.
 */
package nl.ixrivik.android.transport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommLogStruct implements Serializable {

	private static final long serialVersionUID = 1L;

	public List<CommLogDetail> alCommLogDetail = new ArrayList<CommLogDetail>();
	public String nowDateTime;

}
