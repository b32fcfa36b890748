/*
 * Generic serializable envelope for a request outcome. It holds a result code, plus either a
 * response object with its class name or an error message. The two static factories build failure
 * and no-session envelopes. The constructors build successful ones, because result defaults to
 * success and nothing here changes it afterwards.
 */
package nl.ixrivik.android.transport;

import java.io.Serializable;

public class HttpResponseStruct<T> implements Serializable
{
	private static final long						serialVersionUID	= 1L;
	/**
	 * A single shared instance; the class has no setters, so it stays a success with a null object
	 * and class name.
	 */
	public static final HttpResponseStruct<Void>	EMPTY_RESPONSE		= new HttpResponseStruct<Void>();

	static public <T> HttpResponseStruct<T> errorResponse( String errorMessage )
	{
		final HttpResponseStruct<T> es = new HttpResponseStruct<T>();
		es.errorMessage = errorMessage;
		es.result = CommonMapping.IxrivikRequestResult.failure;
		return es;
	}

	static public <T> HttpResponseStruct<T> noSessionResponse()
	{
		final HttpResponseStruct<T> es = new HttpResponseStruct<T>();
		es.errorMessage = "No session";
		es.result = CommonMapping.IxrivikRequestResult.no_session;
		return es;
	}

	private String									responseClassName;
	private T										responseObject;
	private String									errorMessage;
	private CommonMapping.IxrivikRequestResult		result				= CommonMapping.IxrivikRequestResult.success;

	public HttpResponseStruct()
	{
	}

	/**
	 * An explicit name wins. Otherwise the object's simple class name is used, so an ArrayList
	 * gives "ArrayList". When both are null the name stays null.
	 */
	public HttpResponseStruct( T responseObject, String responseClassName )
	{
		this.responseObject = responseObject;
		if ( responseClassName != null )
			this.responseClassName = responseClassName;
		else if ( responseObject != null )
			this.responseClassName = responseObject.getClass().getSimpleName();
	}

	public HttpResponseStruct( T responseObject, Class<?> responseClass )
	{
		// responseClass must be non-null, because getSimpleName is called on it before delegating.
		this( responseObject, responseClass.getSimpleName() );
	}

	public HttpResponseStruct( T responseObject )
	{
		this( responseObject, (String) null );
	}

	public String getResponseClassName()
	{
		return responseClassName;
	}

	public T getResponseObject()
	{
		return responseObject;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	public CommonMapping.IxrivikRequestResult getResult()
	{
		return result;
	}

	@Override
	public String toString()
	{
		// Only the object is tested, not result, so a successful response with a null object
		// prints as "Error: null".
		if ( responseObject != null )
			return responseClassName + " -> " + responseObject;
		else
			return "Error: " + errorMessage;
	}

}
