/*
 * Holds the string keys of XCCPhone over a same-named system interface. That interface is written
 * fully qualified because the simple name _XCCPhone here means this interface. Fields declared
 * here hide any same-named field inherited from it.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCPhone extends nl.ixrivik.ixrivik.system.names._XCCPhone {

	public static final String	AllowPeerToPeer			= "allowPeerToPeer";
	public static final String	ConfigFileName		= "configFileName";
	public static final String	CustomProvisioningOptions= "customProvisioningOptions";
	/**
	 * Has the same value as _XCCDefaults.CustomSIPOptions, so both resolve to "customSIPOptions"
	 * and cannot be told apart by key alone.
	 */
	public static final String	CustomSIPOptions	= "customSIPOptions";
	public static final String	DontDialIfTwinned	= "dontDialIfTwinned";
	public static final String	FunctionKeys		= "functionKeys";
	public static final String	GmtOffset			= "gmtOffset";
	public static final String	IpAddress			= "ipAddress";
	public static final String	IsRegistered		= "isRegistered";
	public static final String	KeepAlive			= "keepAlive";
	public static final String	Location			= "location";
	public static final String	MacAddress			= "macAddress";
	/**
	 * "mainPhones" and "subPhones" are the plural forms of the "mainPhone" and "subPhone" keys in
	 * XCCMainPhone and differ from them only by the trailing s.
	 */
	public static final String	MainPhones			= "mainPhones";
	public static final String	NoAutoDialTwinnedPhone		= "noAutoDialTwinnedPhone";
	public static final String	Obj_type				= "obj_type";
	public static final String	Oid						= "oid";
	public static final String	PhoneLanguage			= "phoneLanguage";
	public static final String	PhoneTemplate			= "phoneTemplate";
	public static final String	PhoneType				= "phoneType";
	public static final String	Properties				= "properties";
	public static final String	ProvisioningEnabled		= "provisioningEnabled";
	public static final String	RegistrationDate		= "registrationDate";
	public static final String	ScreenDisplayName		= "screenDisplayName";
	public static final String	SnmpId					= "snmpId";
	public static final String	SoftKeys				= "softKeys";
	public static final String	SubPhones				= "subPhones";
	/**
	 * The twinning keys are all distinct strings: "twinnedPhone" here, "twinningActive" below, and
	 * "twinnedPhoneNumber" in XCCExternalPhone.
	 */
	public static final String	TwinnedPhone			= "twinnedPhone";
	public static final String	TwinningActive			= "twinningActive";
	public static final String	UnregistrationDate		= "unregistrationDate";
	public static final String	UseRedirection			= "useRedirection";
	public static final String	UseSntp					= "useSntp";
	public static final String	Users					= "users";
	public static final String	_name					= "XCCPhone";



}
