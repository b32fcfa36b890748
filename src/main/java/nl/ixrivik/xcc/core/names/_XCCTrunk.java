/*
 * Constants naming the XCCTrunk entity and its 40 property keys, extending _Entity. Each value is
 * the identifier with its first letter lower-cased, and each field is a compile-time constant that
 * is inlined into the classes that use it.
 */
package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._Entity;

public interface _XCCTrunk extends _Entity {

public String _name = "XCCTrunk";

public String Account = "account";
public String AllowPeerToPeer = "allowPeerToPeer";
public String AlwaysAnonymous = "alwaysAnonymous";
public String AnonymousCallerId = "anonymousCallerId";
public String AnonymousCallerName = "anonymousCallerName";
public String AssignedNumbers = "assignedNumbers";
public String AuthenticationAccount = "authenticationAccount";
public String CustomSIPOptions = "customSIPOptions";
public String DefaultCallerNr = "defaultCallerNr";
public String DefaultLine = "defaultLine";
/**
 * DefaultNormalization and Defaults are distinct keys; in case-sensitive order, "Defaults" sorts
 * after the other Default names because lower-case s comes after upper-case letters.
 */
public String DefaultNormalization = "defaultNormalization";
public String Defaults = "defaults";
public String DialPrefixes = "dialPrefixes";
public String DontRegisterWithServer = "dontRegisterWithServer";
public String Gateway = "gateway";
public String Host = "host";
public String KeepAlive = "keepAlive";
public String MatchByIpAddress = "matchByIpAddress";
public String NumberMapping = "numberMapping";
public String Obj_type = "obj_type";
public String Oid = "oid";
public String OrderNumber = "orderNumber";
/**
 * OutboundPort and Port are separate keys, "outboundPort" and "port".
 */
public String OutboundPort = "outboundPort";
public String OutboundProxy = "outboundProxy";
public String Password = "password";
public String Port = "port";
public String ProviderName = "providerName";
public String RegistrationDate = "registrationDate";
public String RegistrationStatus = "registrationStatus";
/**
 * RegistrationTimeOut keeps its capital O, giving "registrationTimeOut", which is a different
 * string from the "timeout" spelling used in _XCCUserPhoneLine.
 */
public String RegistrationTimeOut = "registrationTimeOut";
public String RejectedRegistrationCause = "rejectedRegistrationCause";
public String ServerNet = "serverNet";
public String SnmpId = "snmpId";
public String SupportsAnonymous = "supportsAnonymous";
public String SupportsRedirect = "supportsRedirect";
public String SupportsSenderId = "supportsSenderId";
public String UseAsFallback = "useAsFallback";
public String UseAssertedIdentity = "useAssertedIdentity";
public String UseDiversionHeader = "useDiversionHeader";
public String UsePreferredIdentity = "usePreferredIdentity";

}
