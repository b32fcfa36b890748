package nl.ixrivik.xcc.ifaceimpl.chat;

import java.io.Serializable;

import nl.ixrivik.xcc.iface.chat.Chatable;
import nl.ixrivik.xcc.iface.chat.SearchChatablesResponse;
import nl.ixrivik.xcc.ifaceimpl.AbstractResponse;

/**
 * Chatable search result; the error details from the superclass and the array are kept side by
 * side.
 */
public class SearchChatablesResponseImpl extends AbstractResponse implements SearchChatablesResponse, Serializable {

	static final long serialVersionUID = 1L;

	private ChatableImpl[] chatables;


	public SearchChatablesResponseImpl(Exception exception, String code, String message, ChatableImpl[] chatables) {
		super(exception, code, message);
		this.chatables = chatables;
	}


	/**	returns the persisted property chatables	*/
	public Chatable[] getChatables() {
		return this.chatables;
	}

	@Override
	public String toString() {
		// Reports chatables.length, or null when the response was built
		// with a null array.
		return "SearchChatablesResponseImpl [chatables=" + (chatables == null ? "null" : String.valueOf(chatables.length)) + "]";
	}

	
}
