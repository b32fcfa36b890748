package nl.ixrivik.httpif.model;

/**
 * Country of a delivery address. The constant name is the value on the wire; the label is the
 * text shown in the country spinner.
 */
public enum Country
{
    Netherlands("Netherlands"),
    Belgium("Belgium"),
    Luxembourg("Luxembourg"),
    Germany("Germany"),
    France("France"),
    /**
     * An underscore in a constant matches a space in its label. Renaming a constant changes what
     * is sent, but the label can change freely.
     */
    United_Kingdom("United Kingdom"),
    Ireland("Ireland"),
    Spain("Spain"),
    Portugal("Portugal"),
    Italy("Italy"),
    Switzerland("Switzerland"),
    Austria("Austria"),
    Denmark("Denmark"),
    Sweden("Sweden"),
    Norway("Norway"),
    Finland("Finland"),
    Poland("Poland"),
    Greece("Greece"),
    United_States("United States");

    /*--------------------------------*/

    private String label;

    /*--------------------------------*/

    Country(String label)
    {
        this.label = label;
    }

    public String label()
    {
        return label;
    }

    /*--------------------------------*/
}
