package nl.ixrivik.httpif.containers;

/**
 * Capabilities of this account.
 */
public class Capabilities {
	/**
	 * All three flags start as false until their setters are called.
	 */
	private boolean smsServiceAvailable;
	private boolean callThroughEnabled;
	private boolean pbxCallInitiationEnabled;

	/**
	 * Returns <code>true</code> if the SMS service is available for this account.
	 * 
	 * @return the smsServiceAvailable
	 */
	public boolean isSmsServiceAvailable() {
		return smsServiceAvailable;
	}

	/**
	 * Set whether the SMS service should be available for this account.
	 * 
	 * @param smsServiceAvailable
	 *            the smsServiceAvailable to set
	 */
	public void setSmsServiceAvailable(boolean smsServiceAvailable) {
		this.smsServiceAvailable = smsServiceAvailable;
	}

	/**
	 * Returns whether call-through is enabled.
	 * 
	 * @return the callThroughEnabled
	 */
	public boolean isCallThroughEnabled() {
		return callThroughEnabled;
	}

	/**
	 * Set whether call through is enabled.
	 * 
	 * @param callThroughEnabled
	 *            the callThroughEnabled to set
	 */
	public void setCallThroughEnabled(boolean callThroughEnabled) {
		this.callThroughEnabled = callThroughEnabled;
	}

	/**
	 * Returns whether PBX call initiation is enabled.
	 * 
	 * @return the pbxCallInitiationEnabled
	 */
	public boolean isPbxCallInitiationEnabled() {
		return pbxCallInitiationEnabled;
	}

	/**
	 * Set whether PBX call initiation is enabled.
	 * 
	 * @param pbxCallInitiationEnabled
	 *            the pbxCallInitiationEnabled to set
	 */
	public void setPbxCallInitiationEnabled(boolean pbxCallInitiationEnabled) {
		this.pbxCallInitiationEnabled = pbxCallInitiationEnabled;
	}

	/**
	 * Lists every flag, so adding a capability means extending this string too.
	 */
	@Override
	public String toString() {
		return "Capabilities [smsServiceAvailable=" + smsServiceAvailable + ", callThroughEnabled=" + callThroughEnabled + ", pbxCallInitiationEnabled=" + pbxCallInitiationEnabled + "]";
	}
	
	
	
}
