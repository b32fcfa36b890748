/*
 * Enumerates the kinds of request a client can send, one constant per remote operation. They cover
 * calls and call logs, presence, settings, messaging and chat, attachments, generic object reads
 * and writes, call queues, phone lines and twinned phones. name() and valueOf use the exact
 * constant spelling, so renaming a constant changes that text, and reordering changes ordinal().
 */
package nl.ixrivik.android.transport;

public enum HttpRequestType
{
	dispatchDial,
	getCallLog,
	getPresenceList,
	getSettings,
	getSearchResult,

	getTelecomDetails,
	putCallLog,
	setMessageString,
	setDNDFlag,
	setRedirectFlag,
	setRedirectNumber,
	setVoicemailFlag,
	setFallbackFlag,
	setCallAnonymousFlag,
	putContacts,
	getFavorites,
	setFallbackPhoneLine,
	setNumberDisplayChoice,
	getPersonDetails,
	dispatchSMS,
	getCounters,
	getTodo,
	setUserStatus,
	deleteFromTodo,
	getAlerts,
	deleteFromAlerts,
	getCommLog,
	getSMSDetails,
	getChat,
	addToChat,
	getAvatar,
	prepareForwardDialing,
	getX1List,
	setGcmRegId,
	getChatMessages,
	getChat3Messages,
	/**
	 * Still usable, but any code that refers to this constant compiles with a deprecation warning.
	 */
	@Deprecated
	addToChat3,
	registerPushService,
	unregisterPushService,
	addFavorite,
	removeFavorite,

	getChatSession,

	getCommunication,
	getAttachments,
	
	addAttachments,	
	getAttachment,
	addAttachment,
	
	readObject,
	writeObject,
	
	getCallLogAudio,
	getRecentCommunicationParticipants,
	
	getCallQueues,
	getCallQueueStatistics,
	getCallQueueWallboardDefinitions,

	getPhoneLines,	
	setCommunicationFlagging,
 	
	searchAddressable,
	getUserPhoneLineSettings,
	searchPhoneLine,
	setPhoneLineExternalCallerId,
	setLocation,
	searchChattable,
	identifyUnknownAddressable,
	getMissedCommunicationCount,
	setPhoneLineVoicemailActive,
	setPhoneLineFallbackLine,
	getUserPresenceInformation,
	getToDoList,
	addToToDoList,
	removeFromToDoList,
	initiateTwinnedPhoneCall,
	getCapabilities,
	getAvailableTwinPhones,
	setTwinPhone, 
	checkPhoneLicense,
	getUserCallQueues,
	addUserCallQueue, 
	removeUserCallQueue,
	getUserExternalPhone,
	getRunningCalls,
	transferRunningCalls
}
