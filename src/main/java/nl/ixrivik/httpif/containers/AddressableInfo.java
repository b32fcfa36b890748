/*
 * Holds what is shown about one contact: a name, organisation, free-text information, phone
 * number, presence, a user flag and a chat session id. An instance is built either from an
 * Addressable, whose common name it copies, or from a bare name through emptyAddressableInfo,
 * which leaves the Addressable null. Every field except the Addressable can be changed later
 * through its setter.
 */
package nl.ixrivik.httpif.containers;

import nl.ixrivik.httpif.model.Addressable;
import nl.ixrivik.httpif.model.Organisation;

public final class AddressableInfo {

    private Addressable addressable;
    private String commonName;
    private Organisation organisation;
    private String information;
    private String phoneNumber;
    private AddressablePresenceInfo presenceInfo;
    private boolean isUser;
    private String chatSessionId;

    public AddressableInfo(Addressable addressable) {
        this.addressable = addressable;
        // The name is copied only once, here, so setCommonName changes this copy and never the
        // Addressable; a null addressable throws a NullPointerException at this line.
        this.commonName = addressable.getCommonName();
    }

    private AddressableInfo(String commonName) {
        this.commonName = commonName;
    }

    /**
     * getAddressable returns null for instances built by this method, so callers must check for
     * null before using it.
     */
    public static AddressableInfo emptyAddressableInfo(String name) {
        return new AddressableInfo(name);
    }

    public String getCommonName() {
        return commonName;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public Organisation getOrganisation() {
        return organisation;
    }

    public void setOrganisation(Organisation organisation) {
        this.organisation = organisation;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public AddressablePresenceInfo getPresenceInfo() {
        return presenceInfo;
    }

    public void setPresenceInfo(AddressablePresenceInfo presenceInfo) {
        this.presenceInfo = presenceInfo;
    }

    public boolean isUser() {
        return isUser;
    }

    public void setIsUser(boolean isUser) {
        this.isUser = isUser;
    }

    public Addressable getAddressable() {
        return this.addressable;
    }

    public String getChatSessionId() {
        return chatSessionId;
    }

    public void setChatSessionId(String chatSessionId) {
        this.chatSessionId = chatSessionId;
    }

    @Override
    public String toString() {
        // The text falls back to the name when there is no Addressable; for example, the name
        // "Desk" with presence status online and location "Hall" gives "AddressableInfo:
        // Desk[online[Hall]]".
        String result = "AddressableInfo: " + (addressable == null ? commonName : addressable);
        if (presenceInfo != null) {
            result += "[" + presenceInfo + "]";
        }
        return result;
    }
}
