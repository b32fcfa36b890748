/*
 * Holds what one request needs: the URL, the cookies to send, an optional body and a logon flag.
 * Callers fill it through the setters and then pass it to HTTPIxrivikRequest.execute.
 */
package nl.ixrivik.android.http;

import java.util.List;

public class HTTPTransportRequest {

	private String urlString;

	/**
	 * Callers pass the list returned by MainActivity.xis.getCookies() directly.
	 */
	private List<String> inCookies;

	private int payloadSize;

	/**
	 * Stays null for requests that carry everything in the query string.
	 */
	private String sentPayload;

	private boolean isLogonRequest = false;

	public String getUrlString() {
		return urlString;
	}

	public void setUrlString(String urlString) {
		this.urlString = urlString;
	}

	public List<String> getInCookies() {
		return inCookies;
	}

	public void setInCookies(List<String> inCookies) {
		this.inCookies = inCookies;
	}

	public String getSentPayload() {
		return sentPayload;
	}

	public void setSentPayload(String sentPayload) {
		this.sentPayload = sentPayload;
	}

	public boolean isLogonRequest() {
		return isLogonRequest;
	}

	public void setLogonRequest(boolean isLogonRequest) {
		this.isLogonRequest = isLogonRequest;
	}

}
