package nl.ixrivik.httpif.containers;

/**
 * Immutable after construction; the raw status string is turned into an enum once.
 */
public class AddressablePresenceInfo {

    /**
     * A list of presence stati in combinations of user stati and presence stati.
     */
    public enum PresenceStatus {
        online,
        offline,
        available,
        unavailable,
        dont_disturb,
        at_appointment,
        short_out_of_office,
        long_out_of_office;

        /**
         * Match is exact and case sensitive on the constant name, so "Online" or "dont disturb"
         * give null.
         */
        public static PresenceStatus formString(String status) {
            // Null or empty input gives null, the same result as an unknown status.
            if (status == null || status.isEmpty()) {
                return null;
            }
            // Linear scan over the eight values; unlike valueOf it never throws on an unknown
            // name.
            for (PresenceStatus presenceStatus : PresenceStatus.values()) {
                if (presenceStatus.name().equals(status)) {
                    return presenceStatus;
                }
            }
            return null;
        }
    }

    private PresenceStatus status;
    private String statusIcon;
    private String message;
    private boolean isBusy;
    private String location;

    /**
     * Creates a new AddressablePresenceInfo instance.
     * @param status The presence status.
     * @param statusIcon The presence status icon.
     * @param message The presence status message.
     * @param isBusy Indicates if the user is busy or not.
     * @param location The location of the user.
     */
    public AddressablePresenceInfo(String status, String statusIcon, String message, boolean isBusy, String location) {
        super();
        // Status may be null when the server sends a status not listed in PresenceStatus.
        this.status = PresenceStatus.formString(status);
        this.statusIcon = statusIcon;
        this.message = message;
        this.isBusy = isBusy;
        this.location = location;
    }

    /**
     * Returns the presence status.
     * @return the status
     */
    public PresenceStatus getStatus() {
        return status;
    }

    /**
     * Returns the presence status icon.
     * @return the statusIcon
     */
    public String getStatusIcon() {
        return statusIcon;
    }

    /**
     * Returns the presence status message.
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Returns whether the user is busy or not.
     * @return the isBusy
     */
    public boolean isBusy() {
        return isBusy;
    }

    /**
     * Returns the location of the user.
     * @return the location
     */
    public String getLocation() {
        return location;
    }

    @Override
    public String toString() {
        // Location is printed in brackets only when present, for example "online[office]".
        if (location != null) {
            return status + "[" + location + "]";
        }
        // String.valueOf keeps a null status printable as "null" without a NullPointerException.
        return String.valueOf(status);
    }
}
