/*
 * Holds one address of a party: a display name, street parts, zip code, city, state, Country,
 * free-text comments and an AddressType. Both short constructors chain into the full one, leaving
 * every field except id and commonName null. Each setter calls setModified after assigning, and
 * label exposes the common name. AddressType.fromString turns a stored type name back into a
 * constant.
 */
package nl.ixrivik.httpif.model;

public class DeliveryAddress extends IxrivikObject
{
    /*--------------------------------*/

    private String      commonName;
    private String      street;
    private String      streetNumber;
    private String      additionalInformation;
    private String      zipCode;
    private String      city;
    private String      state;
    private Country     country;
    private String      comments;
    /**
     * Typed as AddressType and parsed from text with AddressType.fromString below.
     */
    private AddressType addressType;

    /*--------------------------------*/

    public DeliveryAddress(String commonName)
    {
        // Passes a null id to the two-argument form, which then sets all address parts to null.
        this(null, commonName);
    }

    public DeliveryAddress(String id, String commonName)
    {
        // All nine remaining fields, from street through addressType, start as null.
        this(id, commonName, null, null, null, null, null, null, null, null, null);
    }

    public DeliveryAddress(String id, String commonName, String street, String streetNumber, String additionalInformation, String zipCode, String city, String state, Country country, String comments, AddressType addressType)
    {
        // The object is always registered under the fixed DeliveryAddress type; callers cannot
        // choose the type.
        super(id, IxrivikObjectType.DeliveryAddress);
        this.commonName = commonName;
        this.street = street;
        this.streetNumber = streetNumber;
        this.additionalInformation = additionalInformation;
        this.zipCode = zipCode;
        this.city = city;
        this.state = state;
        this.country = country;
        this.comments = comments;
        this.addressType = addressType;
    }

    /*--------------------------------*/

    public String label()
    {
        // Same value as getCommonName, so it is null if the constructor was given a null name.
        return getCommonName();
    }

    /*--------------------------------*/

    public String getCommonName()
    {
        return commonName;
    }

    public void setCommonName(String commonName)
    {
        this.commonName = commonName;
        setModified();
    }

    /*--------------------------------*/

    public String getStreet()
    {
        return street;
    }

    public void setStreet(String street)
    {
        this.street = street;
        setModified();
    }

    public String getStreetNumber()
    {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber)
    {
        this.streetNumber = streetNumber;
        setModified();
    }

    public String getAdditionalInformation()
    {
        return additionalInformation;
    }

    public void setAdditionalInformation(String additionalInformation)
    {
        this.additionalInformation = additionalInformation;
        setModified();
    }

    public String getZipCode()
    {
        return zipCode;
    }

    public void setZipCode(String zipCode)
    {
        this.zipCode = zipCode;
        setModified();
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
        setModified();
    }

    public String getState()
    {
        return state;
    }

    public void setState(String state)
    {
        this.state = state;
        setModified();
    }

    public Country getCountry()
    {
        return country;
    }

    public void setCountry(Country country)
    {
        this.country = country;
        setModified();
    }

    public String getComments()
    {
        return comments;
    }

    public void setComments(String comments)
    {
        this.comments = comments;
        setModified();
    }

    public AddressType getAddressType()
    {
        return addressType;
    }

    public void setAddressType(AddressType addressType)
    {
        this.addressType = addressType;
        setModified();
    }

    /*--------------------------------*/

    public enum AddressType
    {
        visitingAddress,
        invoiceAddress,
        deliveryAddress,
        postalAddress;

        /*--------------------------------*/

        public static AddressType fromString(String type)
        {
            // Null or empty input returns null without scanning the constants.
            if (type == null || type.isEmpty())
                return null;
            // Exact, case-sensitive name match: "postalAddress" yields postalAddress, while
            // "PostalAddress" or "postal" find nothing and the method returns null.
            for (AddressType ct : values())
            {
                if (ct.name().equals(type))
                    return ct;
            }
            return null;
        }
    }

    /*--------------------------------*/
}
