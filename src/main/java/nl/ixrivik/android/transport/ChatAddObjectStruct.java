/*
 * Serializable payload for a new chat item, either text or an encoded image, tagged by
 * chatObjectType, which defaults to text.
 */
package nl.ixrivik.android.transport;

import java.io.Serializable;

public class ChatAddObjectStruct implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public  static enum ChatObjectType { text, image};
	
	public String oidUserProfile = "";
	public String text = "";
	public String encodedImage = "";
	public ChatObjectType chatObjectType = ChatObjectType.text;
	public String originalPath = "";

	
	

}
