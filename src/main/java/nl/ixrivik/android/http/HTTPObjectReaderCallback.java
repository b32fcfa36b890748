/*
 * Receives the object read by HTTPObjectReader, or null when none was returned or the reply was
 * not a success.
 */
package nl.ixrivik.android.http;

import nl.ixrivik.httpif.model.IxrivikObject;

public interface HTTPObjectReaderCallback {

	public void objectRetrieved(IxrivikObject ixrivikObject);

}
