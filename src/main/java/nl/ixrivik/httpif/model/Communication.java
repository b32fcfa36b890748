/*
 * Represents a communication record: subject, date, duration in seconds, status, the displayed,
 * flagged and recorded booleans, an associated Addressable, a list of Addressee participants and a
 * Comment holding the contents. The shorter constructors funnel into the eleven-argument one,
 * filling iconId with null and recorded with false where they are not given. Setters for the
 * subject, date, duration, status and the three booleans call setModified. CommunicationStatus
 * converts between constants and external literal strings through getLiteral and fromString.
 */
package nl.ixrivik.httpif.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Communication extends Entity
{
    /*--------------------------------*/

    private String                  subject;
    private Date                    date;
    private int                     durationSec;
    private CommunicationStatus     status;
    private boolean                 displayed;
    private boolean                 flagged;
    private boolean                 recorded;

    private Addressable             associatedAddressable;
    /**
     * Starts as an empty list, so addParticipant and getParticipants work on a fresh object.
     * setParticipants can replace it with any list, including null.
     */
    private List<Addressee>         participants    = new ArrayList<>();
    private Comment                 contents;

    /*--------------------------------*/

    public Communication(String id, IxrivikObjectType type, String commonName)
    {
        // This form leaves subject, date and status null, duration 0 and every flag false, which
        // are the Java defaults.
        super(id, type, commonName);
    }

    public Communication(String id, IxrivikObjectType type, String commonName, String iconId, String subject, Date date, int durationSec, CommunicationStatus status, boolean displayed, boolean flagged, boolean recorded)
    {
        super(id, type, commonName, iconId);
        this.subject = subject;
        this.date = date;
        this.durationSec = durationSec;
        this.status = status;
        this.displayed = displayed;
        this.flagged = flagged;
        this.recorded = recorded;
    }

    public Communication(String id, IxrivikObjectType type, String commonName, String subject, Date date, int durationSec, CommunicationStatus status, boolean displayed, boolean flagged)
    {
        // Chains through the iconId overload with a null iconId, which in turn passes
        // recorded=false to the full constructor.
        this(id, type, commonName, null, subject, date, durationSec, status, displayed, flagged);
    }

    public Communication(String id, IxrivikObjectType type, String commonName, String iconId, String subject, Date date, int durationSec, CommunicationStatus status, boolean displayed, boolean flagged)
    {
        this(id, type, commonName, iconId, subject, date, durationSec, status, displayed, flagged, false);
    }

    /*--------------------------------*/

    public String getSubject()
    {
        return subject;
    }

    public void setSubject(String subject)
    {
        this.subject = subject;
        setModified();
    }

    public Date getDate()
    {
        return date;
    }

    public void setDate(Date date)
    {
        this.date = date;
        setModified();
    }

    public int getDurationSec()
    {
        return durationSec;
    }

    public void setDurationSec(int durationSec)
    {
        this.durationSec = durationSec;
        setModified();
    }

    public CommunicationStatus getStatus()
    {
        return status;
    }

    public void setStatus(CommunicationStatus status)
    {
        this.status = status;
        setModified();
    }

    public boolean isDisplayed()
    {
        return displayed;
    }

    public void setDisplayed(boolean displayed)
    {
        this.displayed = displayed;
        setModified();
    }

    public boolean isFlagged()
    {
        return flagged;
    }

    public void setFlagged(boolean flagged)
    {
        this.flagged = flagged;
        setModified();
    }

    public boolean isRecorded()
    {
        return recorded;
    }

    public void setRecorded(boolean recorded)
    {
        this.recorded = recorded;
        setModified();
    }

    public Addressable getAssociatedAddressable()
    {
        return associatedAddressable;
    }

    public void setAssociatedAddressable(Addressable associatedAddressable)
    {
        this.associatedAddressable = associatedAddressable;
    }

    public List<Addressee> getParticipants()
    {
        // Returns the stored list itself, so a caller's additions show up here. After
        // setParticipants(null) it returns null until addParticipant creates a new list.
        return participants;
    }

    public void addParticipant(Addressee participant)
    {
        // Recreates the list when setParticipants left it null, so adding never meets a missing
        // list.
        if (participants == null)
            participants = new ArrayList<>();
        participants.add(participant);
    }

    public void setParticipants(List<Addressee> participants)
    {
        // Keeps the caller's list reference, so later changes the caller makes to that list are
        // seen here.
        this.participants = participants;
    }

    public Comment getContents()
    {
        return contents;
    }

    public void setContents(Comment contents)
    {
        this.contents = contents;
    }

    /*--------------------------------*/

    public enum CommunicationStatus
    {
        Answer("ANSWER"),
        NoAnswer("NOANSWER"),
        Cancel("CANCEL"),
        Conference("XCC_CONFERENCE"),
        SpeedDial("XCC_SPEED_DIAL"),
        ListenIn("XCC_LISTEN_IN"),
        Unavailable("CHANUNAVAIL"),
        Congestion("CONGESTION"),
        Redirecrted("REDIRECT"),
        HotDeskingActivated("XCC_HD_ACTIVATED"),
        HotDeskingDeactivated("XCC_HD_DEACTIVATED"),
        HotDeskingFailed("XCC_HD_FAILED"),
        Voicemail("XCC_VM_SUCCESS"),
        VoicemailFailed("XCC_VM_FAILED"),

        Scheduled("scheduled"),

        Received("RECEIVED"),
        FailedToReceive("FAILED_TO_RECEIVE"),
        Sent("SENT"),

        Busy("BUSY");

        /**
         * The external text form of each constant, which fromString matches against. It differs
         * from the constant name.
         */
        private String literal;

        CommunicationStatus(String literal)
        {
            this.literal = literal;
        }

        /*--------------------------------*/

        public String getLiteral()
        {
            return literal;
        }

        public static CommunicationStatus fromString(String name)
        {
            // Matches on the literal, not on name(), and is case-sensitive: "NOANSWER" gives
            // NoAnswer and "scheduled" gives Scheduled, but "NoAnswer" or "SCHEDULED" give null.
            // Null input also yields null because equals(null) is false.
            for (CommunicationStatus ct : values())
            {
                if (ct.literal.equals(name))
                    return ct;
            }
            return null;
        }
    }

    /*--------------------------------*/
}
