/*
 * Models an organisation as an Addressable, keeping its name, telecom addresses, delivery
 * addresses, field of business, and btwNumber and kvkNumber strings. The constructor's name is
 * stored twice: it is passed up as the common name and also kept in its own name field. The scalar
 * setters call setModified. The two address lists are created lazily on the first add and read
 * through unnullableList.
 */
package nl.ixrivik.httpif.model;

import java.util.ArrayList;
import java.util.List;

public class Organisation extends Addressable
{
    /*--------------------------------*/

    private String                  name;
    private List<TelecomAddress>    telecomAddresses;
    private List<DeliveryAddress>   addresses;
    private String                  fieldOfBusiness;
    private String                  btwNumber;
    private String                  kvkNumber;

    /*--------------------------------*/

    public Organisation(String name)
    {
        this(null, name);
    }

    public Organisation(String id, String name)
    {
        super(id, IxrivikObjectType.Organisation, name);
        // After construction the name and the common name are equal, but setName updates only this
        // field. getCommonName therefore keeps the old value unless setCommonName is also called.
        this.name = name;
    }

    /*--------------------------------*/

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
        setModified();
    }

    /*--------------------------------*/

    public List<TelecomAddress> getTelecomAddresses()
    {
        return unnullableList(telecomAddresses);
    }

    public void setTelecomAddresses(List<TelecomAddress> telecomAddresses)
    {
        // Keeps the caller's list reference. Null is accepted, because addTelecomAddress creates a
        // new list when needed.
        this.telecomAddresses = telecomAddresses;
    }

    public void addTelecomAddress(TelecomAddress telecomAddress)
    {
        if (telecomAddresses == null)
            telecomAddresses = new ArrayList<>();
        telecomAddresses.add(telecomAddress);
    }

    /*--------------------------------*/

    public List<DeliveryAddress> getAddresses()
    {
        return unnullableList(addresses);
    }

    public void setAddresses(List<DeliveryAddress> addresses)
    {
        this.addresses = addresses;
    }

    public void addAddress(DeliveryAddress telecomAddress)
    {
        // Creates the list lazily, for example on the first call after construction or after
        // setAddresses(null).
        if (addresses == null)
            addresses = new ArrayList<>();
        addresses.add(telecomAddress);
    }

    /*--------------------------------*/

    public String getFieldOfBusiness()
    {
        return fieldOfBusiness;
    }

    public void setFieldOfBusiness(String fieldOfBusiness)
    {
        this.fieldOfBusiness = fieldOfBusiness;
        setModified();
    }

    /*--------------------------------*/

    public String getBtwNumber()
    {
        return btwNumber;
    }

    public void setBtwNumber(String btwNumber)
    {
        this.btwNumber = btwNumber;
        setModified();
    }

    /*--------------------------------*/

    public String getKvkNumber()
    {
        return kvkNumber;
    }

    public void setKvkNumber(String kvkNumber)
    {
        this.kvkNumber = kvkNumber;
        setModified();
    }

    /*--------------------------------*/
}
