/*
 * Links to an Organisation as an employment record with its own name, job title, start and end
 * dates and telecom addresses. As an IxrivikRelation over Organisation, forward returns the same
 * organisation that getOrganisation returns. The shorter constructors chain to the six-argument
 * one with a null id, name, title and dates. The scalar setters call setModified, while the
 * telecom address list is created lazily and read through unnullableList.
 */
package nl.ixrivik.httpif.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Employee extends IxrivikRelation<Organisation>
{
    /*--------------------------------*/

    private String                  commonName;
    private String                  jobTitle;
    private Date                    startDate;
    private Date                    endDate;
    private Organisation            organisation;
    private List<TelecomAddress>    telecomAddresses;

    /*--------------------------------*/

    public Employee(Organisation organisation)
    {
        // Used by Person.newEmployment. Only the organisation is set, so id, name, title and both
        // dates are null.
        this(null, organisation, null);
    }

    public Employee(String id, Organisation organisation, String commonName)
    {
        this(id, organisation, commonName, null, null, null);
    }

    public Employee(String id, Organisation organisation,
                    String commonName, String jobTitle,
                    Date startDate, Date endDate)
    {
        super(id, IxrivikObjectType.Employee);
        this.commonName = commonName;
        this.jobTitle = jobTitle;
        this.startDate = startDate;
        this.endDate = endDate;
        this.organisation = organisation;
    }

    /*--------------------------------*/

    public Organisation forward()
    {
        // Reads the same field as getOrganisation, so setOrganisation also changes what forward
        // returns.
        return organisation;
    }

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

    public String getJobTitle()
    {
        return jobTitle;
    }

    /**
     * Like the other setters here, changing the job title calls setModified.
     */
    public void setJobTitle(String jobTitle)
    {
        this.jobTitle = jobTitle;
        setModified();
    }

    /*--------------------------------*/

    public Date getStartDate()
    {
        return startDate;
    }

    public void setStartDate(Date startDate)
    {
        this.startDate = startDate;
        setModified();
    }

    /*--------------------------------*/

    public Date getEndDate()
    {
        return endDate;
    }

    public void setEndDate(Date endDate)
    {
        this.endDate = endDate;
        setModified();
    }

    /*--------------------------------*/

    public Organisation getOrganisation()
    {
        return organisation;
    }

    public void setOrganisation(Organisation organisation)
    {
        this.organisation = organisation;
        setModified();
    }

    /*--------------------------------*/

    public List<TelecomAddress> getTelecomAddresses()
    {
        // The field stays null until setTelecomAddresses or addTelecomAddresses fills it, and the
        // read goes through unnullableList in either case.
        return unnullableList(telecomAddresses);
    }

    public void setTelecomAddresses(List<TelecomAddress> telecomAddresses)
    {
        // Stores the caller's list reference as is. Null is accepted here, and addTelecomAddresses
        // creates a new list later.
        this.telecomAddresses = telecomAddresses;
    }

    public void addTelecomAddresses(TelecomAddress telecomAddress)
    {
        if (telecomAddresses == null)
            telecomAddresses = new ArrayList<>();
        telecomAddresses.add(telecomAddress);
    }

    /*--------------------------------*/

    public String toString()
    {
        // Appends the organisation name after an arrow, or "?" when there is no organisation. For
        // example, an organisation named "Sales" gives the inherited text followed by "->Sales".
        return super.toString() + "->" + (organisation == null ? "?" : organisation.getCommonName());
    }

    /*--------------------------------*/
}
