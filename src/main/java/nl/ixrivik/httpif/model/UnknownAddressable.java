/*
 * Addressable of type UnknownAddressable that may carry a TelecomAddress.
 */
package nl.ixrivik.httpif.model;

public class UnknownAddressable extends Addressable {
    private TelecomAddress telecomAddress;

    /**
     * The string goes to the super constructor, and the telecomAddress field stays null.
     */
    public UnknownAddressable(String oid, String telecomAddress) {
        super(oid, IxrivikObjectType.UnknownAddressable, telecomAddress);
    }

    public UnknownAddressable(String oid, String commonName,
                              TelecomAddress.TelecomType telecomType) {
        super(oid, IxrivikObjectType.UnknownAddressable, commonName);
        // The built address has no oid, so it is Created, and its address text equals commonName.
        telecomAddress = new TelecomAddress(commonName, telecomType);
    }

    public TelecomAddress getTelecomAddress() {
        return telecomAddress;
    }

    public void setTelecomAddress(TelecomAddress telecomAddress) {
        this.telecomAddress = telecomAddress;
    }
}
