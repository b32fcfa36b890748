/*
 * Telecom address model object holding a common name, a kind from TelecomType, the address text
 * and a label. Each setter stores its value and then marks the object Modified through the base
 * class.
 */
package nl.ixrivik.httpif.model;

public class TelecomAddress extends IxrivikObject {

    public enum TelecomType {
        Email, Fax, Telephone, URL, Beeper, Telephone_and_SMS, Mobile;

        /**
         * Matches the exact constant name, case-sensitive, so "Telephone_and_SMS" needs the
         * underscore. Null, empty or unknown input gives null.
         */
        public static TelecomType fromString(String value) {
            if (value == null || value.isEmpty()) {
                return null;
            }
            
            for (TelecomType t : values()) {
                if (t.name().equals(value)) {
                    return t;
                }
            }
            
            return null;
        }
    }

    private String commonName;
    private TelecomType addressType;
    private String address;
    private String label;

    /**
     * With no oid, the new address starts in the Created state.
     */
    public TelecomAddress(String commonName, TelecomType addressType) {
        this(null, commonName, addressType);
    }

    public TelecomAddress(String oid, String commonName, TelecomType addressType) {
        // The address defaults to the common name and the label to null.
        this(oid, commonName, addressType, commonName, null);
    }

    public TelecomAddress(String oid, String commonName, TelecomType addressType,
                          String address, String label) {
        super(oid, IxrivikObjectType.TelecomAddress);
        this.commonName = commonName;
        this.addressType = addressType;
        this.address = address;
        this.label = label;
    }

    @Override
    public String label() {
        return this.getCommonName();
    }

    public String getCommonName() {
        return commonName;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
        setModified();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {

        this.label = label;
        setModified();
    }

    public TelecomType getAddressType() {
        return addressType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddressType(TelecomType addressType) {
        this.addressType = addressType;
        setModified();
    }

    public void setAddress(String address) {
        this.address = address;
        setModified();
    }
}
