package nl.ixrivik.xcc.ifaceimpl.chat;

import java.io.Serializable;

import nl.ixrivik.xcc.iface.chat.SearchAvailablePhoneLinesRequest;

/**
 * Search request for phone lines: a pattern plus a result limit, both stored exactly as passed.
 */
public class SearchAvailablePhoneLinesRequestImpl implements SearchAvailablePhoneLinesRequest, Serializable {

	static final long serialVersionUID = 1L;

	private String pattern;
	private int maxResults;

	/**
	 * The constructor accepts the various attributes individually and applies them to the object.
	 */
	public SearchAvailablePhoneLinesRequestImpl(String pattern, int maxResults) {
		this.pattern = pattern;
		// The limit is not checked here, so zero or a negative number reaches the search handler
		// as it is.
		this.maxResults = maxResults;
	}


	/**	returns the persisted property pattern	*/
	public String getPattern() {
		return this.pattern;
	}

	/**	returns the persisted property maxResults	*/
	public int getMaxResults() {
		return this.maxResults;
	}

	@Override
	public String toString() {
		return "SearchAvailablePhoneLinesRequestImpl [pattern=" + pattern + ", maxResults=" + maxResults + "]";
	}

	
}
