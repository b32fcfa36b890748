/*
 * Parameter names and a few literal values, shared as compile-time constants. Interface fields are
 * implicitly public static final, so implementing classes can use them unqualified.
 */
package nl.ixrivik.android.transport;

public interface RequestConstants
{
	public static final String UUID = "uuid";
	public static final String OID = "oid";
	public static final String UNKNOWN_ADDRESSABLE = "unknownAddressable";
	public static final String REQUEST_NAME = "requestName";

	public static final String MAX_RESULTS = "maxResults";
	
	public static final String OBJECT_TYPE = "objectType";
	
	public static final String OBJECT = "object";
	public static final String ID = "id";

	public static final String META_CLASS = "metaclass";
	public static final String SEARCH_STRING = "searchString";
	public static final String SEARCH_TYPE = "searchType";
	public static final String LATITUDE = "latitude";
	public static final String LONGITUDE = "longitude";
	public static final String VALUE = "value";
	public static final String COMMENTS = "comments";
	public static final String ADDRESSABLE = "addressable";
	public static final String UNTIL_DATE = "untilDate";

	public static final String PHONE_NUMBER = "phoneNumber";
	
	public static final String TRACE = "trace";
	public static final String ANONYMOUS = "anonymous";
	/**
	 * TRUE and NULL hold the literal texts "true" and "null", not parameter names. Callers inline
	 * these constants when they compile, so changing a value takes effect only after those callers
	 * are recompiled.
	 */
	public static final String TRUE = "true";
	
	public static final String DEFAULT = "default";
	public static final String TRANSFER_IMAGES = "transferImages";
	
	public static final String NULL = "null";
}
