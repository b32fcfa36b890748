/*
 * Enumerates user presence states, with fromString parsing exact constant names.
 */
package nl.ixrivik.httpif.model;

public enum UserStatus {
    automatic, available, unavailable, dont_disturb, short_out_of_office, long_out_of_office, at_appointment;

    /**
     * Null or empty input means automatic, while an unrecognised name returns null.
     */
    public static UserStatus fromString(String value) {
        if (value == null || value.isEmpty()) {
            return automatic;
        }
        
        for (UserStatus s : values()) {
            if (s.name().equals(value)) {
                return s;
            }
        }
        
        return null;
    }
}
