/*
 * Constants naming CommunicationDefaults and its settings, extending _ModuleDefaults; Oid being
 * declared before Obj_type has no effect on the values.
 */
package nl.ixrivik.modules.communication.names;

import nl.ixrivik.ixrivik.system.names._ModuleDefaults;

public interface _CommunicationDefaults extends _ModuleDefaults {
	String _name = "CommunicationDefaults";
	String Oid = "oid";
	String Obj_type = "obj_type";
	String EmailDomains = "emailDomains";
	/**
	 * Unlike the other names here, SMTPListenerPortNumber keeps its upper-case start in the value,
	 * and so does SMTPConnectionPortNumber. For these two, lowering the first letter of the field
	 * name does not give the value.
	 */
	String SMTPListenerPortNumber = "SMTPListenerPortNumber";
	String SecurityDomain = "securityDomain";
	String MaximumOutgoingThreads = "maximumOutgoingThreads";
	String RetryInterval = "retryInterval";
	String CheckVirus = "checkVirus";
	String MaximumRetries = "maximumRetries";
	String WizardMailServerHost = "wizardMailServerHost";
	String EmailServiceAvailable = "emailServiceAvailable";
	String SMTPConnectionPortNumber = "SMTPConnectionPortNumber";
	String EmailRelayHost = "emailRelayHost";
	String DomainTelecomAddresses = "domainTelecomAddresses";
	String WizardAutoReply = "wizardAutoReply";
	String BounceToSender = "bounceToSender";
	String WizardMailServerUserName = "wizardMailServerUserName";
	String Postmaster = "postmaster";
	String ServerPollingTime = "serverPollingTime";
	String TenantEmailServiceAvailable = "tenantEmailServiceAvailable";
	String OutOfOfficeReplyAddress = "outOfOfficeReplyAddress";
	String EmailServerCustomOptions = "emailServerCustomOptions";
	String MaximumIncomingThreads = "maximumIncomingThreads";
	String MailerDaemon = "mailerDaemon";
	String MailDirectory = "mailDirectory";
	String ShareMailDomain = "shareMailDomain";
	/**
	 * _DNSDefaults and _GatewayDefaults both extend the _OutRoutingDefaults interface of this
	 * package.
	 */
	String OutRoutingDefaults = "outRoutingDefaults";
	/**
	 * _DomainName, _DomainTelecomAddress and _EmailDomain each declare a CommunicationDefaults
	 * constant with the value "communicationDefaults".
	 */
	String DomainNames = "domainNames";

}
