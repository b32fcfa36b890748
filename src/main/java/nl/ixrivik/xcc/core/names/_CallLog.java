/*
 * Property keys for CallLog, layered on the _Communication key set in this package, which in turn
 * extends the communication module's _Communication. Call timing, identity, recording and
 * voicemail keys sit beside the inherited status and duration keys, so callers see one flat set of
 * names.
 */
package nl.ixrivik.xcc.core.names;

public interface _CallLog extends _Communication {
	
	/**
	 * Hides the Communication value of the parent _name, so _CallLog._name resolves to CallLog
	 * while _Communication._name still gives Communication.
	 */
	String _name = "CallLog";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String Proxy = "proxy";
	String CallEndTime = "callEndTime";
	String CallFlowId = "callFlowId";
	/**
	 * CallAnswerTimeSec and CallAnswerTime below differ only by the Sec suffix, as callDurationSec
	 * and callDuration do in the parent.
	 */
	String CallAnswerTimeSec = "callAnswerTimeSec";
	String PhoneLine = "phoneLine";
	String TransferredTo = "transferredTo";
	String OriginalCallId = "originalCallId";
	String OnholdDuration = "onholdDuration";
	String InternalStatus = "internalStatus";
	String CallId = "callId";
	String WrapupTime = "wrapupTime";
	String Recording = "recording";
	String RecordingRemoved = "recordingRemoved";
	String SaveRecording = "saveRecording";
	String VoicemailDeliverySchedule = "voicemailDeliverySchedule";
	String VoicemailMessage = "voicemailMessage";
	String Trunk = "trunk";
	String Phone = "phone";
	String CallAnswerTime = "callAnswerTime";
	String IsHidden = "isHidden";
	String IsConferenceCall = "isConferenceCall";
}
