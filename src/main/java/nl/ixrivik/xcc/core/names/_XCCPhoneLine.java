/*
 * Holds the phone-line entity name and its property-name strings as constants, so other code can
 * refer to a property through a checked identifier instead of a typed literal. Every field of an
 * interface is implicitly public, static and final, and each initializer here is a string literal,
 * so each is a compile-time constant that the compiler copies into any class that uses it. A
 * changed value therefore reaches those classes only after they are recompiled. The interface
 * declares no methods and keeps no state; referencing it brings these names, plus whatever _Entity
 * declares, into scope.
 */
package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._Entity;

public interface _XCCPhoneLine extends _Entity {

/**
 * _name is the one value that is not a property key: it is the interface's own name without its
 * leading underscore.
 */
public String _name = "XCCPhoneLine";

/**
 * Each property constant follows one rule: its value is the identifier with the first letter
 * lower-cased, so AgentCallsHandledThreshold gives "agentCallsHandledThreshold". Entries are also
 * kept in case-sensitive alphabetical order, which is why CallRecordingDomain comes before
 * CallerName.
 */
public String AgentCallsHandledThreshold = "agentCallsHandledThreshold";
public String AgentDirection = "agentDirection";
public String AgentShowInbound = "agentShowInbound";
public String AgentShowOutbound = "agentShowOutbound";
public String AgentShowTotal = "agentShowTotal";
public String AllowedNumbers = "allowedNumbers";
public String Announcement = "announcement";
public String AnnouncementEnabled = "announcementEnabled";
/**
 * AnswerTimeThreshold, AnswerTimeThresholdMax and AnswerTimeThresholdMin are three separate keys,
 * "answerTimeThreshold", "answerTimeThresholdMax" and "answerTimeThresholdMin".
 */
public String AnswerTimeThreshold = "answerTimeThreshold";
public String AnswerTimeThresholdMax = "answerTimeThresholdMax";
public String AnswerTimeThresholdMin = "answerTimeThresholdMin";
public String AnswerWithMusicOnHold = "answerWithMusicOnHold";
public String AssociatedAddressable = "associatedAddressable";
public String AutoAttendant = "autoAttendant";
public String AutoAttendantOn = "autoAttendantOn";
public String CallQueueWrapupTime = "callQueueWrapupTime";
public String CallRecordingDomain = "callRecordingDomain";
public String CallerName = "callerName";
public String ConferenceRoomCallerId = "conferenceRoomCallerId";
public String ConferenceRoomListenOnly = "conferenceRoomListenOnly";
public String ConnectFirstAvailable = "connectFirstAvailable";
public String DayNightMode = "dayNightMode";
public String DefaultFallback = "defaultFallback";
public String DtmfBreakoutEnabled = "dtmfBreakoutEnabled";
/**
 * The same three-key pattern is repeated here for durations.
 */
public String DurationThreshold = "durationThreshold";
public String DurationThresholdMax = "durationThresholdMax";
public String DurationThresholdMin = "durationThresholdMin";
public String EnableVoicemailDelivery = "enableVoicemailDelivery";
public String EnableVoicemailSms = "enableVoicemailSms";
public String EnableVoicemailToEmail = "enableVoicemailToEmail";
public String EntryGroups = "entryGroups";
public String Extensions = "extensions";
public String ExternalNumber = "externalNumber";
public String ForwardCallerIdMap = "forwardCallerIdMap";
public String GroupChatActive = "groupChatActive";
public String Groups = "groups";
public String HideInPhoneList = "hideInPhoneList";
public String HideNumbers = "hideNumbers";
public String IsChatable = "isChatable";
public String IsConferenceRoom = "isConferenceRoom";
public String IsCreatedForGroupChat = "isCreatedForGroupChat";
public String LastCalledPhone = "lastCalledPhone";
public String LimitAccessToCallRecording = "limitAccessToCallRecording";
public String LineHuntingPolicy = "lineHuntingPolicy";
public String LineHuntingTimeout = "lineHuntingTimeout";
public String LogMailbox = "logMailbox";
public String Managers = "managers";
public String ManualWrapUp = "manualWrapUp";
public String MaxQueueLength = "maxQueueLength";
public String MissedCallThreshold = "missedCallThreshold";
public String MusicOnHoldCategory = "musicOnHoldCategory";
/**
 * Obj_type keeps its underscore in the value, giving "obj_type", the only key here that is not
 * camel case; it and Oid are declared again in each of these name interfaces.
 */
public String Obj_type = "obj_type";
public String Oid = "oid";
public String OnlyExternalCalls = "onlyExternalCalls";
public String OperatorDomain = "operatorDomain";
public String Phones = "phones";
public String PositionMOH = "positionMOH";
public String PositionReportPolicy = "positionReportPolicy";
public String PositionReportTime = "positionReportTime";
public String ProcessQueueInOrder = "processQueueInOrder";
public String Questionaire = "questionaire";
public String QuestionaireEnabled = "questionaireEnabled";
public String ResetWallboardSchedule = "resetWallboardSchedule";
public String RingLastTalkedToFirst = "ringLastTalkedToFirst";
public String SaveCallRecording = "saveCallRecording";
public String ShowWaitingQueue = "showWaitingQueue";
public String UnlimitedChannelCount = "unlimitedChannelCount";
public String UserPhoneLine = "userPhoneLine";
public String Users = "users";
public String VoicemailDeliveryMessage = "voicemailDeliveryMessage";
public String VoicemailDeliveryNumber = "voicemailDeliveryNumber";
public String VoicemailDeliveryTimeout = "voicemailDeliveryTimeout";
public String VoicemailRecipientAddress = "voicemailRecipientAddress";
/**
 * The same three-key pattern is repeated here for waiting thresholds.
 */
public String WaitingThreshold = "waitingThreshold";
public String WaitingThresholdMax = "waitingThresholdMax";
public String WaitingThresholdMin = "waitingThresholdMin";
public String WallboardEntries = "wallboardEntries";
public String WallboardResetTime = "wallboardResetTime";

}
