/*
 * Models one addressed party: a role, a display name, an address string and an optional linked
 * Addressable. The string-role constructors parse the role through AddresseeRole.fromString, and
 * all four constructors end in the enum-role one, which copies the common name into the address as
 * its starting value. The setters for name, address and addressable call setModified. toString
 * combines the role, the addressable's name and the address for display.
 */
package nl.ixrivik.httpif.model;

public class Addressee extends IxrivikObject
{
    /*--------------------------------*/

    private AddresseeRole                   role;
    private String                          commonName;
    private Addressable addressable;
    private String                          address;

    /*--------------------------------*/

    public Addressee(String role, String commonName)
    {
        // No id and no addressable. The role string is parsed, so an unknown or empty role leaves
        // the role null.
        this(null, role, commonName, null);
    }

    public Addressee(String id, String role, String commonName)
    {
        this(id, role, commonName, null);
    }

    public Addressee(String id, String role, String commonName, Addressable addressable)
    {
        this(id, AddresseeRole.fromString(role), commonName, addressable);
    }

    public Addressee(String id, AddresseeRole role, String commonName, Addressable addressable)
    {
        super(id, IxrivikObjectType.Addressee);
        this.role = role;
        this.commonName = commonName;
        // The address starts equal to the common name. Later setCommonName calls leave it
        // unchanged; only setAddress replaces it.
        this.address = commonName;
        this.addressable = addressable;
    }

    /*--------------------------------*/

    public String label()
    {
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

    public AddresseeRole getRole()
    {
        return role;
    }

    public void setRole(AddresseeRole role)
    {
        this.role = role;
    }

    /*--------------------------------*/

    public String getAddress()
    {
        return address;
    }

    public void setAddress(String address)
    {
        this.address = address;
        setModified();
    }

    /*--------------------------------*/

    public Addressable getAddressable()
    {
        return addressable;
    }

    public void setAddressable(Addressable addressable)
    {
        this.addressable = addressable;
        setModified();
    }

    /*--------------------------------*/

    public String toString()
    {
        // Example: role rtCc, an addressable named "Sales" and address "x" give "rtCc:Sales(x)".
        // With no addressable and an empty address the result is "rtCc:-", and a null role prints
        // as "null".
        StringBuilder name = new StringBuilder();
        if (addressable != null)
            name.append(addressable.getCommonName());
        if (address != null && !address.isEmpty())
            name.append("(").append(address).append(")");
        else if (name.length() == 0)
            name.append("-");
        return role + ":" + name;
    }

    /*--------------------------------*/

    public enum AddresseeRole
    {
        rtTo,
        rtCc,
        rtBcc,
        rtFrom,
        rtReplyTo,
        rtSender,
        rtOriginator,
        rtParticipant,
        rtListMember,
        rtDispositionNotificationTo;

        /*--------------------------------*/

        public static AddresseeRole fromString(String role)
        {
            // Matching is exact and case-sensitive on the constant name: "rtTo" yields rtTo, while
            // "to" or "RTTO" fall through to null, as do null and empty input.
            if (role == null || role.isEmpty())
                return null;
            for (AddresseeRole ct : values())
            {
                if (ct.name().equals(role))
                    return ct;
            }
            return null;
        }
    }

    /*--------------------------------*/
}
