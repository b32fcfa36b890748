/*
 * Constants naming the XCCUserPhoneLine entity and its 22 property keys, extending _Entity.
 */
package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._Entity;

public interface _XCCUserPhoneLine extends _Entity {

public String _name = "XCCUserPhoneLine";

public String Anonymous = "anonymous";
public String DndExceptions = "dndExceptions";
public String DoNotDisturb = "doNotDisturb";
/**
 * Fallback and FallbackActive are separate keys, as are Redirection, RedirectionActive,
 * RedirectionAddressable and RedirectionTimeout; the Active names give "fallbackActive" and
 * "redirectionActive".
 */
public String Fallback = "fallback";
public String FallbackActive = "fallbackActive";
public String Listeners = "listeners";
public String Location = "location";
public String Message = "message";
public String Obj_type = "obj_type";
public String Oid = "oid";
public String Redirection = "redirection";
public String RedirectionActive = "redirectionActive";
public String RedirectionAddressable = "redirectionAddressable";
public String RedirectionTimeout = "redirectionTimeout";
public String StatusMessage = "statusMessage";
/**
 * TemporaryLocation and TemporaryUserStatus are keys of their own beside Location and UserStatus,
 * so "temporaryLocation" and "location" are different strings.
 */
public String TemporaryLocation = "temporaryLocation";
public String TemporaryUserStatus = "temporaryUserStatus";
public String Timeout = "timeout";
public String UserStatus = "userStatus";
public String VoicemailActive = "voicemailActive";
public String VoicemailGreeting = "voicemailGreeting";
public String WorkSchedule = "workSchedule";

}
