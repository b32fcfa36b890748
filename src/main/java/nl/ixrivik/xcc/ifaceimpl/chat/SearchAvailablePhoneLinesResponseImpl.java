package nl.ixrivik.xcc.ifaceimpl.chat;

import java.io.Serializable;

import nl.ixrivik.xcc.iface.chat.PhoneLine;
import nl.ixrivik.xcc.iface.chat.SearchAvailablePhoneLinesResponse;
import nl.ixrivik.xcc.ifaceimpl.AbstractResponse;

/**
 * Phone line search result; the error details from the superclass and the lines array are kept
 * side by side.
 */
public class SearchAvailablePhoneLinesResponseImpl extends AbstractResponse implements SearchAvailablePhoneLinesResponse, Serializable {

	static final long serialVersionUID = 1L;

	private PhoneLineImpl[] lines;


	public SearchAvailablePhoneLinesResponseImpl(Exception ex, String errorCode, String errorMessage, PhoneLineImpl[] lines) {
		super(ex, errorCode, errorMessage);
		this.lines = lines;
	}


	/**	returns the persisted property lines	*/
	public PhoneLine[] getLines() {
		return this.lines;
	}

	@Override
	public String toString() {
		// Prints lines.length, or null when the response was built with a null array.
		return "SearchAvailablePhoneLinesResponseImpl [lines=" + (lines == null ? "null" : String.valueOf(lines.length)) + "]";
	}

	
}
