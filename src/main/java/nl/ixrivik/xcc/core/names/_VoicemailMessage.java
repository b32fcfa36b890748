package nl.ixrivik.xcc.core.names;

/**
 * Property keys for VoicemailMessage: an audio file, a common name, a save flag and an isHeard
 * flag.
 */
public interface _VoicemailMessage {
	
	String _name = "VoicemailMessage";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String AudioFile = "audioFile";
	String CommonName = "commonName";
	String SaveVoicemailMessage = "saveVoicemailMessage";
	String IsHeard = "isHeard";
}
