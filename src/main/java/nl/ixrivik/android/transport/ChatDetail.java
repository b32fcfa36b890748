/*
 * Serializable record of one chat message: creator, contents, date, attachment and reference oids,
 * an optional encoded image, a type tag and an incoming flag.
 */
package nl.ixrivik.android.transport;

import java.io.Serializable;

public class ChatDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	public String oid = "";
	public String oidCreator = "";
	public String contents = "";
	public String date = "";
	public String oidAttachment = "";
	public String oidReference = "";
	public String encodedImage ="";
	public ChatAddObjectStruct.ChatObjectType chatObjecttype = ChatAddObjectStruct.ChatObjectType.text;
	
	public boolean incoming;

}
