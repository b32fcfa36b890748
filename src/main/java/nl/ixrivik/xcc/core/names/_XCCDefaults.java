/*
 * Gives each setting key of XCCDefaults a Java constant, so code can name a setting without
 * writing a literal string. Every value except _name is its identifier with only the first letter
 * lowered. Because the identifiers are distinct and only the first letter changes, no two
 * constants share a value. The interface declares names only and holds no setting values. The
 * values are compile-time constants, so code that uses them sees a change only after that code is
 * itself recompiled.
 */
package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._ModuleDefaults;

/**
 * Any field declared here hides a same-named field of _ModuleDefaults, so _XCCDefaults.Oid yields
 * the "oid" declared in this interface.
 */
public interface _XCCDefaults extends _ModuleDefaults {

	/**
	 * Constants appear in the character-code order of their identifiers, where upper case sorts
	 * before lower case, with _name set apart at the end; adding a key in order keeps that layout.
	 */
	public static final String	AdminEmailaddress		= "adminEmailaddress";
	public static final String	AgiDebugMode		= "agiDebugMode";
	public static final String	AgiPortNumber		= "agiPortNumber";
	public static final String	AlternativeEmergencyNumber		= "alternativeEmergencyNumber";
	public static final String	AsteriskHost		= "asteriskHost";
	/**
	 * Holds only the key string; no password is kept in this interface.
	 */
	public static final String	AsteriskManagerPassword		= "asteriskManagerPassword";
	public static final String	AsteriskManagerPortNumber		= "asteriskManagerPortNumber";
	public static final String	AsteriskManagerUserName		= "asteriskManagerUserName";
	public static final String	AsteriskTransferEnabled		= "asteriskTransferEnabled";
	public static final String	AudioFilesDirectory		= "audioFilesDirectory";
	public static final String	BlindTransferSPhoneDisabled		= "blindTransferSPhoneDisabled";
	public static final String	CallForwardingNumber		= "callForwardingNumber";
	public static final String	CallInfoFormat		= "callInfoFormat";
	/**
	 * Keys that share a prefix, such as "callParkingLotSize" and "callParkingNumber", are separate
	 * entries and must be looked up by the full string.
	 */
	public static final String	CallParkingLotSize		= "callParkingLotSize";
	public static final String	CallParkingNumber		= "callParkingNumber";
	public static final String	CallPickupCode		= "callPickupCode";
	public static final String	CallRecordingSavePeriod		= "callRecordingSavePeriod";
	public static final String	ConfigDirectory		= "configDirectory";
	public static final String	ConfigOutOfDate		= "configOutOfDate";
	/**
	 * Has the same value as _XCCPhone.CustomSIPOptions; only the first letter is lowered, so the
	 * acronym stays upper case in "customSIPOptions".
	 */
	public static final String	CustomSIPOptions	= "customSIPOptions";
	public static final String	DefaultMusicOnHoldCategory		= "defaultMusicOnHoldCategory";
	public static final String	DefaultSoftphoneKeepAlive		= "defaultSoftphoneKeepAlive";
	public static final String	DefaultWindowSize		= "defaultWindowSize";
	public static final String	DisableDeleteRecording		= "disableDeleteRecording";
	public static final String	DiskFullAlerted		= "diskFullAlerted";
	public static final String	DiskFullMessage		= "diskFullMessage";
	/**
	 * Numbered pairs such as the two thresholds, the domain servers and the sources differ only by
	 * their trailing digit, for example "diskFullWarningThreshold1" and
	 * "diskFullWarningThreshold2".
	 */
	public static final String	DiskFullWarningThreshold1		= "diskFullWarningThreshold1";
	public static final String	DiskFullWarningThreshold2		= "diskFullWarningThreshold2";
	public static final String	DoNotRecordInternalCalls		= "doNotRecordInternalCalls";
	public static final String	DomainServer1		= "domainServer1";
	public static final String	DomainServer2		= "domainServer2";
	public static final String	EmergencyNumber		= "emergencyNumber";
	public static final String	EnablePauseCallRecording		= "enablePauseCallRecording";
	public static final String	ExternalChannelsLimited		= "externalChannelsLimited";
	public static final String	ExternalNumberPrefix		= "externalNumberPrefix";
	public static final String	ExternalRingtone		= "externalRingtone";
	public static final String	FirstCallParkingSlot		= "firstCallParkingSlot";
	public static final String	HdActivationFailedMessage		= "hdActivationFailedMessage";
	public static final String	HdDeactivationFailedMessage		= "hdDeactivationFailedMessage";
	/**
	 * Gives "helpURL", while LicenseServerUrl gives "licenseServerUrl"; a lookup for "helpUrl"
	 * would match neither, because keys are compared with case kept.
	 */
	public static final String	HelpURL		= "helpURL";
	public static final String	HideCallsOverview		= "hideCallsOverview";
	public static final String	HideCommunicatedWith		= "hideCommunicatedWith";
	public static final String	HotDeskingActivatedMessage		= "hotDeskingActivatedMessage";
	public static final String	HotDeskingDeactivatedMessage		= "hotDeskingDeactivatedMessage";
	public static final String	HotDeskingDurationInHours		= "hotDeskingDurationInHours";
	public static final String	HotDeskingTerminationTime		= "hotDeskingTerminationTime";
	public static final String	HotDeskingTerminationType		= "hotDeskingTerminationType";
	public static final String	InternalChannelsLimited		= "internalChannelsLimited";
	public static final String	InternalRingtone		= "internalRingtone";
	public static final String	KeepAlivePeriod		= "keepAlivePeriod";
	public static final String	LastDiskUsage		= "lastDiskUsage";
	public static final String	LastTalkedToCheckPeriod		= "lastTalkedToCheckPeriod";
	public static final String	LastValidLicenseCheck		= "lastValidLicenseCheck";
	/**
	 * Like the password constants, this holds only the key string "licenseKey" and no license
	 * value.
	 */
	public static final String	LicenseKey		= "licenseKey";
	public static final String	LicenseServerUrl		= "licenseServerUrl";
	public static final String	Licenses		= "licenses";
	public static final String	LocalAreaCode		= "localAreaCode";
	public static final String	MailMergeEnabled		= "mailMergeEnabled";
	public static final String	ManualConfigGeneration		= "manualConfigGeneration";
	public static final String	MaxActiveChannels		= "maxActiveChannels";
	public static final String	MaxInternalNumberLength		= "maxInternalNumberLength";
	public static final String	NoDirectTenantDial		= "noDirectTenantDial";
	public static final String	NonLocalPrefixes		= "nonLocalPrefixes";
	public static final String	NormalizationRules		= "normalizationRules";
	/**
	 * The underscore stays in the value "obj_type", because lowering the first letter is the only
	 * change made to the identifier.
	 */
	public static final String	Obj_type		= "obj_type";
	/**
	 * Redeclared with the same value in many of these name interfaces, so a class implementing two
	 * of them must qualify Oid, or the reference is ambiguous and does not compile.
	 */
	public static final String	Oid		= "oid";
	public static final String	OutlookImportDisabled		= "outlookImportDisabled";
	public static final String	OutlookMaxImports		= "outlookMaxImports";
	public static final String	PbxCallInitiationDisabled		= "pbxCallInitiationDisabled";
	public static final String	PbxEnabled		= "pbxEnabled";
	public static final String	PresenceList		= "presenceList";
	public static final String	ProvisioningDirectory		= "provisioningDirectory";
	public static final String	ProvisioningRegistrationHost		= "provisioningRegistrationHost";
	public static final String	ProvisioningRegistrationPort		= "provisioningRegistrationPort";
	public static final String	RecordingDirectory		= "recordingDirectory";
	public static final String	RecordingFileExtension		= "recordingFileExtension";
	public static final String	RecordingRetentionDays		= "recordingRetentionDays";
	public static final String	ReservedIncomingChannelsCount		= "reservedIncomingChannelsCount";
	public static final String	SavedRecordingRetentionDays		= "savedRecordingRetentionDays";
	public static final String	ScheduledCallMessage		= "scheduledCallMessage";
	public static final String	SecurityDomain		= "securityDomain";
	public static final String	SerialNumber		= "serialNumber";
	public static final String	SnmpCommunity		= "snmpCommunity";
	public static final String	SnmpContact		= "snmpContact";
	public static final String	SnmpEnable		= "snmpEnable";
	public static final String	SnmpSource1		= "snmpSource1";
	public static final String	SnmpSource2		= "snmpSource2";
	public static final String	SnmpSysLocation		= "snmpSysLocation";
	public static final String	SynchronizeDomainTime		= "synchronizeDomainTime";
	public static final String	TestNumber		= "testNumber";
	public static final String	Trunks		= "trunks";
	public static final String	TwinThroughSoftphone		= "twinThroughSoftphone";
	public static final String	UserLicenseMigrated		= "userLicenseMigrated";
	public static final String	UserLicenseMigrationAvailable		= "userLicenseMigrationAvailable";
	public static final String	UserLicenseMigrationReport		= "userLicenseMigrationReport";
	public static final String	VmMenuMsgDateFormat		= "vmMenuMsgDateFormat";
	public static final String	VmMenuSkipMsgAnnouncement		= "vmMenuSkipMsgAnnouncement";
	public static final String	VmMenuSkipPhoneNumber		= "vmMenuSkipPhoneNumber";
	public static final String	VoicemailDirectory		= "voicemailDirectory";
	public static final String	VoicemailFileExtension		= "voicemailFileExtension";
	public static final String	VoicemailMenuNumber		= "voicemailMenuNumber";
	public static final String	VoicemailToEmailEnabled		= "voicemailToEmailEnabled";
	public static final String	VoicemailToEmailSender		= "voicemailToEmailSender";
	public static final String	VoicemailToSMSEnabled		= "voicemailToSMSEnabled";
	public static final String	VoicemailToSMSSender		= "voicemailToSMSSender";
	public static final String	YealinkAccountName		= "yealinkAccountName";
	/**
	 * Holds only the key string, like the manager password constant above.
	 */
	public static final String	YealinkAccountPassword		= "yealinkAccountPassword";
	public static final String	YealinkProvisioningUrl		= "yealinkProvisioningUrl";
	public static final String	YealinkRpsUrl		= "yealinkRpsUrl";
	public static final String	YealinkServerName		= "yealinkServerName";

	/**
	 * The only value here that is not a lowered identifier: it is the type name without its
	 * leading underscore, "XCCDefaults".
	 */
	public static final String	_name				= "XCCDefaults";


}
