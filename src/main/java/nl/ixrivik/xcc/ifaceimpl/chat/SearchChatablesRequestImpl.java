package nl.ixrivik.xcc.ifaceimpl.chat;

import java.io.Serializable;

import nl.ixrivik.xcc.iface.chat.SearchChatablesRequest;

/**
 * Search request for chatables: a pattern plus a result limit, neither checked here.
 */
public class SearchChatablesRequestImpl implements SearchChatablesRequest, Serializable {

	static final long serialVersionUID = 1L;

	private String pattern;
	private int maxResults;

	/**
	 * The constructor accepts the various attributes individually and applies them to the object.
	 */
	public SearchChatablesRequestImpl(String pattern, int maxResults) {
		this.pattern = pattern;
		// Zero or a negative limit is stored as given; any meaning it has is up to the handler.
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
		return "SearchChatablesRequestImpl [pattern=" + pattern + ", maxResults=" + maxResults + "]";
	}

	
}
