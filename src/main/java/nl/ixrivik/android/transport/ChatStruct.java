/*
 * Serializable chat session: its message list, status and message text, both parties' names and
 * icons, and the last chat date.
 */
package nl.ixrivik.android.transport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatStruct implements Serializable {

	private static final long serialVersionUID = 1L;

	public List<ChatDetail> alChatDetail = new ArrayList<ChatDetail>();
	public String status = "";
	public String message = "";
	/**
	 * These four fields and lastChatDate have no initialiser, so they start null, while the other
	 * strings start empty.
	 */
	public String remotePersonName;
	public String localPersonName;
	public String remotePersonIcon;
	public String localPersonIcon;
	public String statusIcon = "";
	public String oid = "";
	public String oidReferable = "";
	public String lastChatDate;

}
