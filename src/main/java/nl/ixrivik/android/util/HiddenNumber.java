package nl.ixrivik.android.util;

/**
 * A caller's name and number, stored as a hidden contact while a call runs.
 */
public class HiddenNumber {

    private final String name;
    private final String number;

    public HiddenNumber(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Both the name and the number must be set.
     */
    public boolean isValid() {
        // An empty string counts as missing, so "" in either field makes the entry invalid.
        return name != null && name.length() > 0 && number != null && number.length() > 0;
    }
}
