/*
 * Declares _name as "UserProfile" and thirty-one string keys; it is the only interface here that
 * extends _Domain, and each field declared here hides any inherited field with the same name.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _UserProfile extends _Domain {
   public final static String _name                          = "UserProfile";

   public final static String Active                         = "active";
   public final static String AuthenticationInfo             = "authenticationInfo";
   /**
    * Plural "authorizationTokens", while the authentication key is the singular
    * "authenticationInfo".
    */
   public final static String AuthorizationTokens            = "authorizationTokens";
   public final static String ClientHost                     = "clientHost";
   public final static String ClientHostAddress              = "clientHostAddress";
   public final static String DisableBusinessRules           = "disableBusinessRules";
   public final static String DisableTableCopy               = "disableTableCopy";
   public final static String Hidden                         = "hidden";
   public final static String IsAdministrator                = "isAdministrator";
   /**
    * Adds the prefix "lastFailed" to the ClientHost key, so "clientHost" becomes
    * "lastFailedClientHost"; the next field does the same for "clientHostAddress".
    */
   public final static String LastFailedClientHost           = "lastFailedClientHost";
   public final static String LastFailedClientHostAddress    = "lastFailedClientHostAddress";
   public final static String LastFailedLogin                = "lastFailedLogin";
   /**
    * Where a class implements this interface, the simple name Locale resolves to this String, so a
    * call such as Locale.getDefault() there must be written as java.util.Locale.getDefault().
    */
   public final static String Locale                         = "locale";
   public final static String LockDate                       = "lockDate";
   public final static String Locked                         = "locked";
   public final static String LoginDate                      = "loginDate";
   public final static String LoginFailures                  = "loginFailures";
   public final static String LogoutDate                     = "logoutDate";
   public final static String MissedCall                     = "missedCall";
   public final static String MissedCallsViewDate            = "missedCallsViewDate";
   public final static String NewMail                        = "newMail";
   public final static String NewVoicemail                   = "newVoicemail";
   public final static String Notification                   = "notification";
   public final static String Obj_type                       = "obj_type";
   public final static String Oid                            = "oid";
   public final static String PhoneHost                      = "phoneHost";
   /**
    * Holds "preferences"; _UserPreferences._name is "UserPreferences", a different string.
    */
   public final static String Preferences                    = "preferences";
   public final static String ServerHost                     = "serverHost";
   public final static String UserName                       = "userName";
   /**
    * Only the leading X is lowercased, giving "xccRole"; XccSoftPhone likewise becomes
    * "xccSoftPhone".
    */
   public final static String XccRole                        = "xccRole";
   public final static String XccSoftPhone                   = "xccSoftPhone";

}
