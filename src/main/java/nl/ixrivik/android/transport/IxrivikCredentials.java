/*
 * Serializable bundle of what is needed to reach and log into a server: mapping version numbers,
 * user space, user name, encrypted password, host, database and tenant.
 */
package nl.ixrivik.android.transport;

import java.io.Serializable;

/**
 * Transport layer struct holding the user credentials: Ixrivik's user name and
 * encrypted password, host, database name, tenant, etc.
 */
public class IxrivikCredentials implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	public int mappingVersionMajor;
	public int mappingVersionMinor;
	public String				userSpace;
	public String				ixrivikUserName;
	public String				ixrivikEncryptedPassword;
	public String				ixrivikHost;
	public String				ixrivikDatabase;
	public String				ixrivikTenant;

	/**
	 * Strings start as "" rather than null, and the mapping version numbers start at 0.
	 */
	public IxrivikCredentials()
	{
		userSpace = "";
		ixrivikUserName = "";
		ixrivikEncryptedPassword = "";
		ixrivikHost = "";
		ixrivikDatabase = "";
		ixrivikTenant = "";
	}

	@Override
	public String toString()
	{
		// The encrypted password and the mapping versions are left out of this text.
		return "User name: " + ixrivikUserName + ", Host: " + ixrivikHost + ", Database: " + ixrivikDatabase + ", Tenant: " + ixrivikTenant + ", userSpace: " + userSpace;
	}

	/**
	 * Copies field by field into a new instance; String is immutable, so the copy shares no
	 * mutable state with this one. A field added to the class must also be copied here, or the
	 * copy keeps its default.
	 */
	public IxrivikCredentials _clone()
	{
		final IxrivikCredentials credentials = new IxrivikCredentials();
		
		credentials.mappingVersionMajor = this.mappingVersionMajor;
		credentials.mappingVersionMinor = this.mappingVersionMinor;
		credentials.userSpace = this.userSpace;
		credentials.ixrivikUserName = this.ixrivikUserName;
		credentials.ixrivikEncryptedPassword = this.ixrivikEncryptedPassword;
		credentials.ixrivikHost = this.ixrivikHost;
		credentials.ixrivikDatabase = this.ixrivikDatabase;
		credentials.ixrivikTenant = this.ixrivikTenant;
		
		return credentials;
	}
}
