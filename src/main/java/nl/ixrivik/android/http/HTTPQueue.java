/*
 * Tracks running requests in a map keyed by the name of the class that started them. Each class
 * therefore has at most one entry, and a newer add replaces the older one without cancelling it.
 * Callers add an entry when a request starts and remove it when its callback runs. cancelAll and
 * cancelOne call cancel(true) on the stored requests and drop them from the map.
 */
package nl.ixrivik.android.http;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import nl.ixrivik.android.util.StaticUtil;

public class HTTPQueue {

	private static final String TAG = HTTPQueue.class.getName();

	/**
	 * The key is a class name and the value is the request that class last started.
	 */
	Map<String, HTTPIxrivikRequest> mapHttpIxrivikRequest = new HashMap<String, HTTPIxrivikRequest>();

	public void add(String className, HTTPIxrivikRequest httpIxrivikRequest) {
		mapHttpIxrivikRequest.put(className, httpIxrivikRequest);
		StaticUtil.TRACE_D(TAG, "Queue size: " + mapHttpIxrivikRequest.size() + ", added: " + className);
	}

	public void remove(String className) {
		mapHttpIxrivikRequest.remove(className);
		StaticUtil.TRACE_D(TAG, "Queue size: " + mapHttpIxrivikRequest.size() + ", removed: " + className);
	}

	public void cancelAll() {
		synchronized (mapHttpIxrivikRequest) {
			for (Iterator<Map.Entry<String, HTTPIxrivikRequest>> it = mapHttpIxrivikRequest.entrySet().iterator(); it
					.hasNext();) {
				Map.Entry<String, HTTPIxrivikRequest> entry = it.next();
				HTTPIxrivikRequest httpIxrivikRequest = entry.getValue();
				httpIxrivikRequest.cancel(true);
				// Removing through the iterator lets entries be dropped while the loop walks them,
				// without a ConcurrentModificationException.
				it.remove();
			}
			mapHttpIxrivikRequest.clear();
		}
	}

	public void cancelOne(String className) {
		synchronized (mapHttpIxrivikRequest) {
			if (mapHttpIxrivikRequest.containsKey(className)) {
				HTTPIxrivikRequest httpIxrivikRequest = mapHttpIxrivikRequest.get(className);
				httpIxrivikRequest.cancel(true);
				mapHttpIxrivikRequest.remove(className);
			}
		}
	}

	public int getQueueSize() {
		return mapHttpIxrivikRequest.size();
	}

	public boolean checkResponse(HTTPTransportResult transportResult) {
		boolean requestOk;
		if (transportResult.getHttpResponseCode() == HttpURLConnection.HTTP_OK) {
			requestOk = true;
		} else {
			requestOk = false;
			// Any non-200 result cancels every tracked request, not only the one that failed.
			cancelAll();
		}
		return requestOk;
	}
}
