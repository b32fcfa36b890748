package nl.ixrivik.android.http;

import java.util.List;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.util.StaticUtil;

public class HTTPTransportResult
	{
		/**
		 * Negative pseudo response codes mark transport failures that never produced an HTTP
		 * status; toString prints the full exception for these instead of a status text.
		 */
		public static final int NO_SSL                 = -2;
		public static final int IO_EXCEPTION           = -3;
		
		private HTTPTransportRequest httpTransportRequest;
		
		/**
		 * Starts at -1 so a result whose request never got a status is neither a real HTTP code
		 * nor NO_SSL or IO_EXCEPTION.
		 */
		private int                  httpResponseCode  = -1;
		private Exception            exception;
		private List<String>         receivedCookies;
		private String               receivedPayload   = "";
		
		// Estimated overhead added to the payload length to get the transport size.
		private static int overhead = 40;
		/**
		 * Received payload length plus the fixed overhead, set only when a non-null payload is
		 * stored; stays 0 otherwise.
		 */
		private int payloadSize;
		private int bytesReceived;
		private int bytesSent;
		
		
		public HTTPTransportResult(HTTPTransportRequest httpTransportRequest) {
			this.httpTransportRequest = httpTransportRequest;
		}
		
		public int getHttpResponseCode() {
			return httpResponseCode;
		}
		
		public void setHttpResponseCode(int httpResponseCode) {
			this.httpResponseCode = httpResponseCode;
		}
		
		public HTTPTransportRequest getHttpTransportRequest() {
			return httpTransportRequest;
		}
		
		public void setHttpTransportRequest(HTTPTransportRequest httpTransportRequest) {
			this.httpTransportRequest = httpTransportRequest;
		}
		
		public List<String> getReceivedCookies() {
			return receivedCookies;
		}
		
		public void setReceivedCookies(List<String> receivedCookies) {
			this.receivedCookies = receivedCookies;
		}
		
		public String getReceivedPayload() {
			return receivedPayload;
		}
		
		public void setReceivedPayload(String receivedPayload) {
			this.receivedPayload = receivedPayload;
			if (receivedPayload != null)
					payloadSize = receivedPayload.length() + overhead;
		}
		
		public Exception getException() {
			return exception;
		}
		
		public void setException(Exception e) {
			this.exception = e;
		}
		
		
		@Override
		public String toString() {
			String result = "";
			
			if (httpTransportRequest != null)
				{
					// Only the part of the URL before the base name is shown; if the base name is
					// absent or at index 0, no URL text is added.
					String baseUrl = MainActivity.ixrivikPreferences.baseName;
					int startIndexPos = httpTransportRequest.getUrlString().indexOf(baseUrl);
					if (startIndexPos > 0)
							result += httpTransportRequest.getUrlString().substring(0, startIndexPos);
				}
			// Positive codes are real HTTP statuses; the two pseudo codes show the whole
			// exception, any other value only the exception message.
			if (httpResponseCode > 0)
					result += "\n" + getAsString(httpResponseCode);
			else if (httpResponseCode == NO_SSL || httpResponseCode == IO_EXCEPTION)
					result += "\n" + exception;
			else if (exception != null)
					result += "\n" + exception.getMessage();
			return result;
		}
		
		/**
		 * Put information about the HTTP transport result in the Android log file.
		 */
		public void dumpToLog() {
			String logResult = "";
			// Assumes httpTransportRequest is set; the constructor argument is not checked.
			logResult += "\nURL: " + httpTransportRequest.getUrlString() + "\n";
			logResult += "Response code: " + httpResponseCode + "\n";
			logResult += "Received cookies: " + (receivedCookies != null ? receivedCookies.size() : 0) + "\n";
			logResult += "Exception: " + exception + "\n";
			StaticUtil.TRACE_D("HttpTransportResult", logResult);
		}
		
		/**
		 * Get error message based on HTTP error code and return this as a string.
		 * See also definitions of numbers in HttpURLConnection.
		 * The list is not complete, default returns just code number.
		 * 
		 * @param responseCode
		 * @return message the error message
		 */
		private String getAsString(int responseCode) {
			// A 500 response with a non-HTML body is parsed as a JSON response struct so the
			// server's own error message is shown.
			switch (responseCode) {
				case 200:
					return "OK (200)";
				case 401: // No login session
					return "HTTP_UNAUTHORIZED (401)";
				case 403: // No rights for requested data
					return "FORBIDDEN (403) \n(incorrect credentials ?)";
				case 500: // Internal server error
					if (receivedPayload != null && receivedPayload.length() > 0)
							// Server sends very exceptional errors in html.
							if (receivedPayload.startsWith("<html>"))
									return "HTTP_INTERNAL_ERROR (500)" + "\n" + receivedPayload;
							else // used to return messages from server.
									return StaticHttpUtil.ungsonize(receivedPayload, HttpResponseStruct.class)
											.getErrorMessage();
					else
							return "HTTP_INTERNAL_ERROR (500)";
				case 502: // Proxy error
					return "BAD_GATEWAY (502)";
				case 503: // Unavailable
					return "HTTP_UNAVAILABLE (503)";
				case 504: // Gateway timeout
					return "HTTP_GATEWAY_TIMEOUT (504)";
				default:
					return responseCode + "";
			}
		}
		
		public int getPayloadSize() {
			return payloadSize;
		}
		
		public int getBytesReceived() {
			return bytesReceived;
		}
		
		public void setBytesReceived(int bytesReceived) {
			this.bytesReceived = bytesReceived;
		}
		
		public int getBytesSent() {
			return bytesSent;
		}
		
		public void setBytesSent(int bytesSent) {
			this.bytesSent = bytesSent;
		}
	}
