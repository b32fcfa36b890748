package nl.ixrivik.httpif.containers;

import java.util.List;

import nl.ixrivik.httpif.model.UserStatus;
import nl.ixrivik.httpif.model.XCCPhoneLine;

/**
 * UserPhoneLineSettings holds the user settings of a phone line.
 *
 */
public class UserPhoneLineSettings {

	/**
	 * Every field is optional except the phone line passed to the constructor; booleans default to
	 * false.
	 */
	private XCCPhoneLine phoneLine;
	private boolean doNotDisturb;
	private String externalCallerId;
	/**
	 * The list is stored by reference, not copied.
	 */
	private List<String> allowedExternalCallerIds;
	private boolean anonymous;
	private String redirection;
	/**
	 * The flag is kept apart from the number, so a redirection can be stored while inactive.
	 */
	private boolean redirectionActive;
	private boolean voicemailActive;
	/**
	 * The fallback and its active flag are separate, as with redirection.
	 */
	private XCCPhoneLine fallback;
	private boolean fallbackActive;
	private String message;
	private UserStatus userStatus;
	/**
	 * Kept next to fallback so both the chosen and the default fallback line can be held.
	 */
	private XCCPhoneLine defaultFallback;

	/**
	 * Creates a new UserPhoneLineSettings instance.
	 *
	 * @param phoneLine
	 *            The phoneline to change the settings of.
	 */
	public UserPhoneLineSettings(XCCPhoneLine phoneLine) {
		// The line is not checked for null.
		this.phoneLine = phoneLine;
	}

	/**
	 * Returns the phoneLine whose settings to change.
	 *
	 * @return the phoneLine
	 */
	public XCCPhoneLine getPhoneLine() {
		return phoneLine;
	}

	/**
	 * Set the phoneLine to change the settings of.
	 *
	 * @param phoneLine
	 *            the phoneLine to set
	 */
	public void setPhoneLine(XCCPhoneLine phoneLine) {
		this.phoneLine = phoneLine;
	}

	/**
	 * Returns whether Do Not Disturb mode is set or not.
	 *
	 * @return the doNotDisturb
	 */
	public boolean isDoNotDisturb() {
		return doNotDisturb;
	}

	/**
	 * Sets whether this phoneLine should use do not disturb mode.
	 *
	 * @param doNotDisturb
	 *            the doNotDisturb to set
	 */
	public void setDoNotDisturb(boolean doNotDisturb) {
		this.doNotDisturb = doNotDisturb;
	}

	/**
	 * Returns the current external caller Id.
	 *
	 * @return the external caller id
	 */
	public String getExternalCallerId() {
		return externalCallerId;
	}

	/**
	 * Set the external caller id of the phoneLine.
	 *
	 * @param externalCallerId
	 *            the externalCallerId to set
	 */
	public void setExternalCallerId(String externalCallerId) {
		this.externalCallerId = externalCallerId;
	}

	/**
	 * Returns the allowed external caller ids of the phoneline.
	 *
	 * @return the allowedExternalCallerIds
	 */
	public List<String> getAllowedExternalCallerIds() {
		return allowedExternalCallerIds;
	}

	/**
	 * Sets the allowed external caller ids of the phoneline.
	 *
	 * @param allowedExternalCallerIds
	 *            the allowedExternalCallerIds to set
	 */
	public void setAllowedExternalCallerIds(List<String> allowedExternalCallerIds) {
		this.allowedExternalCallerIds = allowedExternalCallerIds;
	}

	/**
	 * Returns whether this phoneline is currently in anonymous mode.
	 *
	 * @return the anonymous
	 */
	public boolean isAnonymous() {
		return anonymous;
	}

	/**
	 * Set whether the phoneline should be in anonymous mode.
	 *
	 * @param anonymous
	 *            the anonymous to set
	 */
	public void setAnonymous(boolean anonymous) {
		this.anonymous = anonymous;
	}

	/**
	 * Returns the number to which this phone line redirects calls.
	 *
	 * @return number to transfer the call to
	 */
	public String getRedirection() {
		return redirection;
	}

	/**
	 * Sets the redirection number to which the phone line should redirect its calls.
	 *
	 * @param redirection
	 *            the number to redirect the phone line to
	 */
	public void setRedirection(String redirection) {
		this.redirection = redirection;
	}

	/**
	 * Returns whether the redirection is currently active for the phoneLine.
	 *
	 * @return the redirectionActive
	 */
	public boolean isRedirectionActive() {
		return redirectionActive;
	}

	/**
	 * Sets whether the redirection is active for the phoneline.
	 *
	 * @param redirectionActive
	 *            Whether the redirection should be active for this phone line
	 */
	public void setRedirectionActive(boolean redirectionActive) {
		this.redirectionActive = redirectionActive;
	}

	/**
	 * Returns whether the voicemail of the phoneLine is active or not.
	 *
	 * @return the voicemailActive
	 */
	public boolean isVoicemailActive() {
		return voicemailActive;
	}

	/**
	 * Set whether the voicemail of the {@link XCCPhoneLine} is active.
	 *
	 * @param voicemailActive
	 *            the voicemailActive to set
	 */
	public void setVoicemailActive(boolean voicemailActive) {
		this.voicemailActive = voicemailActive;
	}

	/**
	 * Returns the fallback {@link XCCPhoneLine}.
	 *
	 * @return the fallback
	 */
	public XCCPhoneLine getFallback() {
		return fallback;
	}

	/**
	 * Sets the fallback phoneline.
	 *
	 * @param fallback
	 *            the fallback to set
	 */
	public void setFallback(XCCPhoneLine fallback) {
		this.fallback = fallback;
	}

	/**
	 * Returns whether the fallback phone line is active or not.
	 *
	 * @return the fallbackActive
	 */
	public boolean isFallbackActive() {
		return fallbackActive;
	}

	/**
	 * Activate the fallbackPhoneLine.
	 *
	 * @param fallbackActive
	 *            True to activate it, false otherwise.
	 */
	public void setFallbackActive(boolean fallbackActive) {
		this.fallbackActive = fallbackActive;
	}

	/**
	 * Returns the message that is set on the phoneLine.
	 *
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Sets the message of the phoneLine.
	 *
	 * @param message
	 *            the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Returns the current {@link UserStatus} that is set on the phoneLine.
	 *
	 * @return the userStatus
	 */
	public UserStatus getUserStatus() {
		return userStatus;
	}

	/**
	 * Sets a {@link UserStatus} to change the status of the particular {@link XCCPhoneLine}.
	 *
	 * @param userStatus
	 *            the userStatus to set
	 */
	public void setUserStatus(UserStatus userStatus) {
		this.userStatus = userStatus;
	}

	/**
	 * Returns the default fallback {@link XCCPhoneLine}.
	 *
	 * @return the default fallback phoneline
	 */
	public XCCPhoneLine getDefaultFallback() {
		return defaultFallback;
	}

	/**
	 * Set a default fallback XCCPhoneLine.
	 *
	 * @param defaultFallback
	 *            the defaultFallback to set
	 */
	public void setDefaultFallback(XCCPhoneLine defaultFallback) {
		this.defaultFallback = defaultFallback;
	}

	/**
	 * Prints only the phone line; none of the settings show up in this text.
	 */
	@Override
	public String toString() {
		return "UserPhoneLineSettings [phoneLine=" + phoneLine + "]";
	}

}
