/*
 * Models a person as an Addressable with a title, name parts, gender, communication language,
 * birth date, employments and two address lists. The constructors set only the id and common name,
 * and every other field starts null. The single-valued setters call setModified. The list fields
 * are created lazily by the add and new methods and read through unnullableList. PersonTitle maps
 * between constants and display labels through a lookup built once when the enum loads, and Gender
 * and PersonTitle each parse text with their own fromString.
 */
package nl.ixrivik.httpif.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Person extends Addressable
{
    /*--------------------------------*/

    private PersonTitle             title;
    private String                  initials;
    private String                  givenName;
    private String                  namePrefix;
    private String                  familyName;
    private String                  nameSuffix;
    private String                  additionalName;
    private Gender                  gender;
    private Language                communicationLanguage;
    /**
     * Stays null until addEmployment, newEmployment or setEmployments first gives it a list.
     */
    private List<Employee>          employments;
    private Date                    dateOfBirth;
    private List<TelecomAddress>    telecomAddresses;
    private List<DeliveryAddress>   addresses;

    /*--------------------------------*/

    public Person(String commonName)
    {
        this(null, commonName);
    }

    public Person(String id, String commonName)
    {
        // The name parts are not derived from the common name; each stays null until it is set on
        // its own.
        super(id, IxrivikObjectType.Person, commonName);
    }

    /*--------------------------------*/

    public PersonTitle getTitle()
    {
        return title;
    }

    public void setTitle(PersonTitle title)
    {
        this.title = title;
        setModified();
    }

    /*--------------------------------*/

    public String getInitials()
    {
        return initials;
    }

    public void setInitials(String initials)
    {
        this.initials = initials;
        setModified();
    }

    /*--------------------------------*/

    public String getGivenName()
    {
        return givenName;
    }

    public void setGivenName(String givenName)
    {
        this.givenName = givenName;
        setModified();
    }

    /*--------------------------------*/

    public String getNamePrefix()
    {
        return namePrefix;
    }

    public void setNamePrefix(String namePrefix)
    {
        this.namePrefix = namePrefix;
        setModified();
    }

    /*--------------------------------*/

    public String getFamilyName()
    {
        return familyName;
    }

    public void setFamilyName(String familyName)
    {
        this.familyName = familyName;
        setModified();
    }

    /*--------------------------------*/

    public String getNameSuffix()
    {
        return nameSuffix;
    }

    public void setNameSuffix(String nameSuffix)
    {
        this.nameSuffix = nameSuffix;
        setModified();
    }

    /*--------------------------------*/

    public String getAdditionalName()
    {
        return additionalName;
    }

    public void setAdditionalName(String additionalName)
    {
        this.additionalName = additionalName;
        setModified();
    }

    /*--------------------------------*/

    public Gender getGender()
    {
        return gender;
    }

    public void setGender(Gender gender)
    {
        this.gender = gender;
        setModified();
    }

    /*--------------------------------*/

    public Language getCommunicationLanguage()
    {
        return communicationLanguage;
    }

    public void setCommunicationLanguage(Language communicationLanguage)
    {
        this.communicationLanguage = communicationLanguage;
        setModified();
    }

    /*--------------------------------*/

    public List<Employee> getEmployments()
    {
        // Reads through unnullableList because the field is null on a fresh object.
        return unnullableList(employments);
    }

    public void setEmployments(List<Employee> employments)
    {
        // Stores the caller's list as is, sharing it rather than copying it.
        this.employments = employments;
    }

    public void addEmployment(Employee employment)
    {
        if (employments == null)
            employments = new ArrayList<>();
        employments.add(employment);
    }

    public Employee newEmployment(Organisation organisation)
    {
        // Creates the list on demand so the add below never meets a null field.
        if (employments == null)
            employments = new ArrayList<>();
        // The new Employee carries only the organisation: it has no id, name, job title or dates,
        // and no reference back to this person. It is both added to the list and returned, so the
        // caller can fill it in.
        Employee employment = new Employee(organisation);
        employments.add(employment);
        return employment;
    }

    /*--------------------------------*/

    public Date getDateOfBirth()
    {
        return dateOfBirth;
    }

    public void setDateOfBirth(Date dateOfBirth)
    {
        this.dateOfBirth = dateOfBirth;
        setModified();
    }

    /*--------------------------------*/

    public List<TelecomAddress> getTelecomAddresses()
    {
        return unnullableList(telecomAddresses);
    }

    public void setTelecomAddresses(List<TelecomAddress> telecomAddresses)
    {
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

    public void addAddress(DeliveryAddress address)
    {
        if (addresses == null)
            addresses = new ArrayList<>();
        addresses.add(address);
    }

    /*--------------------------------*/

    public enum PersonTitle
    {
        BS("BS"),
        BSc("BSc"),
        Dipl_Ing("Dipl. Ing."),
        dr("dr."),
        dr_ing("dr. ing."),
        dr_ir("dr. ir."),
        drs("drs."),
        drs_ing("drs. ing."),
        ing("ing."),
        ir("ir."),
        ir_ing("ir. ing."),
        LL_M("LL.M"),
        MA("MA"),
        mr("mr."),
        mr_drs("mr. drs."),
        MS("MS"),
        MSc("MSc"),
        None("None"),
        PhD("PhD"),
        Prof("Prof."),
        Prof_dr("Prof. dr."),
        Prof_dr_ir("Prof. dr. ir."),
        Prof_ir("Prof. ir."),
        RA("RA"),
        Unknown("Unknown");

        /*--------------------------------*/

        static private Map<String, PersonTitle> titles = new HashMap<>();

        /**
         * The titles map declared just above is initialised before this block runs. Enum constants
         * are constructed first, and then static initializers run in text order, so this block
         * finds the map ready; swapping the two would leave it null here.
         */
        static
        {
            // All 25 labels are distinct, so each put adds a new entry and the map ends up with
            // one entry per constant.
            for (PersonTitle title : values())
                titles.put(title.label, title);
        }

        /*--------------------------------*/

        private String label;

        /*--------------------------------*/

        PersonTitle(String label)
        {
            this.label = label;
        }

        public String label()
        {
            return label;
        }

        /**
         * Looks up by label: "dr. ir." yields dr_ir, while the constant name "dr_ir" or a
         * differently spaced "dr.ir." yields null.
         */
        public static PersonTitle fromString(String title)
        {
            if (title == null)
                return null;
            return titles.get(title);
        }

        /*--------------------------------*/

        @Override
        public String toString()
        {
            // Returns the label instead of the constant name, so printing Dipl_Ing shows "Dipl.
            // Ing.". Enum.valueOf still needs the constant name.
            return label;
        }

        /*--------------------------------*/
    }


    /*--------------------------------*/

    public enum Gender
    {
        Male,
        Female;

        /*--------------------------------*/

        public static Gender fromString(String gender)
        {
            // Exact, case-sensitive match on the two constant names. "male", an empty string and
            // null all return null.
            if (Male.name().equals(gender))
                return Male;
            else if (Female.name().equals(gender))
                return Female;
            return null;
        }

        /*--------------------------------*/
    }

    /*--------------------------------*/
}
