/*
 * Holds the string keys of XCCExternalPhone and extends the licensed-phone key set, so
 * _XCCExternalPhone.User resolves through inheritance to "user".
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCExternalPhone extends _XCCLicensedPhone {

	public static final String	ForwardCalls			= "forwardCalls";
	public static final String	ForwardingDestination		= "forwardingDestination";
	public static final String	ForwardingRequestDate		= "forwardingRequestDate";
	public static final String	NotifyChat			= "notifyChat";
	public static final String	NotifyIncomingCalls	= "notifyIncomingCalls";
	public static final String	Obj_type			= "obj_type";
	public static final String	Oid					= "oid";
	public static final String	PhoneId				= "phoneId";
	public static final String	PhoneNumber			= "phoneNumber";
	public static final String	PhoneOS				= "phoneOS";
	public static final String	PushServiceId			= "pushServiceId";
	public static final String	PushServiceRegistrationId	= "pushServiceRegistrationId";
	public static final String	TwinnedPhoneNumber	= "twinnedPhoneNumber";
	/**
	 * The value is "ixrivikVersion", an attribute name, not a version number.
	 */
	public static final String	IxrivikVersion		= "ixrivikVersion";
	/**
	 * Hides the inherited _name: _XCCExternalPhone._name is "XCCExternalPhone", while
	 * _XCCLicensedPhone._name stays "XCCLicensedPhone".
	 */
	public static final String	_name				= "XCCExternalPhone";



}
