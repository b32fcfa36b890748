/*
 * Sends one POST to the server, either on an AsyncTask background thread with the result handed to
 * an HTTPCallback on the main thread, or synchronously through executeDirect. Both paths go
 * through doHttp, which fills an HTTPTransportResult with the response code, body, Set-Cookie
 * values and sent/received sizes, or with a negative code and the exception on failure. All
 * requests share MainActivity.lastHttpResponseCode: each received code is stored there, and while
 * it is 500 or above every later call returns at once without connecting.
 */
package nl.ixrivik.android.http;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.util.StaticUtil;

/**
 * Takes one HTTPTransportRequest, reports no progress, and yields an HTTPTransportResult.
 */
public class HTTPIxrivikRequest extends AsyncTask<HTTPTransportRequest, Void, HTTPTransportResult>
	{
		private static final String TAG = "Ixrivik: " + HTTPIxrivikRequest.class.getSimpleName();
		
		private Context              context;
		private HTTPCallback         httpCallback;
		/**
		 * Only the connect phase uses this fixed 5000 ms; the read timeout comes from the
		 * preferences instead.
		 */
		private int                  connectTimeoutInMilliSeconds = 5000;
		public static String         IXRIVIK_BROADCAST_NO_SESSION  = "nl.ixrivik.android.IXRIVIK_BROADCAST_NO_SESSION";
		
		public HTTPIxrivikRequest(Context context, HTTPCallback httpCallback) {
			this.context = context;
			this.httpCallback = httpCallback;
		}
		
		//TODO need to handle 401 unauthorized so that if the internet disconnect and comes back, user doesn't need to login again.
		@Override
		protected HTTPTransportResult doInBackground(HTTPTransportRequest... httpTransportRequest) {
			// Only the first request is used and any extra ones are ignored; calling execute with
			// no argument throws ArrayIndexOutOfBoundsException here.
			HTTPTransportRequest request = httpTransportRequest[0];
			StaticUtil.TRACE_D(TAG, "doInBackground(http request) : " + request.getUrlString());
			StaticUtil.TRACE_D(TAG, "doInBackground(http request) cookies : " + (request.getInCookies() != null ? request.getInCookies().size() : 0));
			return doHttp(request);
		}
		
		@Override
		protected void onPostExecute(HTTPTransportResult result) {
			
			// AsyncTask runs this on the main thread, so callbacks may update views directly.
			StaticUtil.TRACE_D(TAG, "onPostExecute() HTTP Response code: " + result.getHttpResponseCode());
			httpCallback.httpCallback(result);
			
		}
		
		/**
		 * Runs doHttp on the calling thread and returns its result; no onPostExecute runs and the
		 * callback is not invoked.
		 */
		public HTTPTransportResult executeDirect(HTTPTransportRequest request) {
			return doHttp(request);
		}
		
		private HTTPTransportResult doHttp(HTTPTransportRequest request) {
			
			HTTPTransportResult result = new HTTPTransportResult(request);
			
			// Do not send anything while the last response was a server error.
			if (MainActivity.lastHttpResponseCode >= 500)
				{
					// This return comes before the response code is stored, so doHttp never lowers
					// a stored 5xx itself; after a 503, each call returns IO_EXCEPTION with
					// message "HTTP-503" and bytesSent 0.
					result.setHttpResponseCode(HTTPTransportResult.IO_EXCEPTION);
					result.setException(new Exception("HTTP-" + MainActivity.lastHttpResponseCode));
					return result;
				}
			
			final String sentPayload = request.getSentPayload();
			// Counts characters, not encoded bytes, and is set before connecting, so a send that
			// fails still reports its size.
			if (sentPayload != null)
					result.setBytesSent(sentPayload.length());
			
			HttpURLConnection conn = null;
			
			try {
				//TODO INPUT varification to be done here
				String urlString = request.getUrlString();
				URL url = new URL(urlString);
				// openConnection picks the connection class from the URL scheme, so the HTTPS cast
				// only holds for an https URL.
				if (!MainActivity.ixrivikPreferences.useSSL)
					{
						conn = (HttpURLConnection) url.openConnection();
					}
				else
					{
						conn = (HttpsURLConnection) url.openConnection();
					}
				
				conn.setConnectTimeout(connectTimeoutInMilliSeconds);
				conn.setReadTimeout(MainActivity.ixrivikPreferences.socketTimeout);
				conn.setRequestMethod("POST");
				conn.setDoInput(true);
				
				// addRequestProperty appends, so each stored cookie goes out as its own Cookie
				// header.
				if (request.getInCookies() != null)
					for (String cooky : request.getInCookies())
						conn.addRequestProperty("Cookie", cooky);
				
				conn.setRequestProperty("Content-Type", "json");
				
				// A body is written only when the payload is non-empty; otherwise the POST goes
				// out without one and doOutput stays false. Closing the PrintWriter flushes the
				// text before the response is read.
				if (request.getSentPayload() != null && request.getSentPayload().length() > 0)
					{
						conn.setDoOutput(true);
						OutputStream outputStream = conn.getOutputStream();
						
						PrintWriter p = new PrintWriter(outputStream);
						p.print(request.getSentPayload());
						p.close();
						outputStream.close();
					}
				
				// Blocks until the response headers arrive, bounded by the connect and read
				// timeouts; storing the code globally feeds the 5xx check at the top.
				int response = conn.getResponseCode();
				MainActivity.lastHttpResponseCode = response;
				
				result.setHttpResponseCode(response);
				
				InputStream in = null;
				// Codes below 400, such as 200 or 302, are read from the input stream; 404 or 500
				// come from the error stream, because getInputStream throws for those.
				if (response < HttpURLConnection.HTTP_BAD_REQUEST)
					{
						in = conn.getInputStream();
					}
				else
					{
						in = conn.getErrorStream();
					}
				
				// The error stream is null when the server sent no body; receivedPayload then
				// stays "" and bytesReceived 0.
				if (in != null)
					{
						String payLoad = readPayLoad(in);
						result.setReceivedPayload(payLoad);
						result.setBytesReceived(payLoad.length());
					}
				
				// get("Set-Cookie") returns null when the header is absent, leaving
				// receivedCookies null.
				Map<String, List<String>> headerFields = conn.getHeaderFields();
				if (headerFields != null)
						// TODO this one needs to be stored in a sharedpreference (or at least constant),
						// "Set-Cookie" only once defined and then used in other classes...
						result.setReceivedCookies(headerFields.get("Set-Cookie"));
			} catch (SSLHandshakeException e) {
				// SSLHandshakeException is an IOException, so this catch must precede the general
				// one or the code will not compile.
				result.setHttpResponseCode(HTTPTransportResult.NO_SSL);
				result.setException(e);
				Log.d(TAG, "" + e);
			} catch (IOException e) {
				result.setHttpResponseCode(HTTPTransportResult.IO_EXCEPTION);
				result.setException(e);
				Log.d(TAG, "" + e);
			} finally {
				// Runs after success and after either caught failure, releasing the connection in
				// all these cases.
				if (conn != null) conn.disconnect();
			}
			
			return result;
		}
		
		private String readPayLoad(InputStream is) {
			StringBuilder response = new StringBuilder();
			String line = null;
			try {
				// Use BufferReader to handle slow connection as a streamReader will hang.
				BufferedReader in = new BufferedReader(new InputStreamReader(is));
				// readLine drops line endings, so a body "a\nb" is returned as "ab"; on a read
				// error the text gathered so far is returned.
				while ((line = in.readLine()) != null)
					response.append(line);
				in.close();
			} catch (IOException e) {
				Log.d(TAG, "" + e);
			}
			
			return response.toString();
		}
	}
