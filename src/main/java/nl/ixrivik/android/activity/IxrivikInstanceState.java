/*
 * Holds the session state of the logged-in user as one Serializable object: cookies, traffic
 * counters, server version data, the person from the last login, fragment navigation, GPS position
 * and alert count. Session IDs are not stored separately; getTomcatSessionId and getBareSessionId
 * derive them on demand from the first entry of the cookie list. setLoginResultStruct is the only
 * path that sets the person OID and the server version string, and updateMetrics accumulates byte
 * counts with a fixed per-request overhead.
 */
package nl.ixrivik.android.activity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import nl.ixrivik.android.enums.Enums;
import nl.ixrivik.android.transport.LoginResultStruct;
import nl.ixrivik.httpif.model.IxrivikObjectType;

/** State object for the session of the logged-in user. */
public class IxrivikInstanceState implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Cookie list from before the current one, kept only for access and for toString.
     */
    private List<String> previousCookies;

    private List<String> cookies;

    /**
     * Starts as true, so a new state counts as online until setOnline(false) is called.
     */
    private boolean isOnline = true;

    private int bytesSent;

    private int bytesReceived;

    /**
     * Static, so it is not part of the serialized state, and it is shared by every instance.
     */
    private static int overhead = 120;

    /**
     * Stays 0 until setLoginResultStruct copies the version from a login result.
     */
    private int serverHttpVersionMajor = 0;

    private int serverHttpVersionMinor = 0;

    private String userMessage = "";

    private String userStatus = "";

    private String personIconId;

    private String personOid;

    private String serverVersionString;

    private String currentChatOid;

    private IxrivikObjectType currentChatObjectType;

    private int alertCount;

    private Enums.FRAGMENT_TYPE currentFragmentType;

    private Enums.FRAGMENT_TYPE previousFragmentType;

    private double gpsLatitude;

    private double gpsLongitude;

    private Date since;

    private String presenceStatus = "";

    public IxrivikInstanceState()
    {
        // Records the creation time; setSince can replace it later.
        since = new Date();
    }

    public List<String> getPreviousCookies()
    {
        return previousCookies;
    }

    public void setPreviousCookies(List<String> previousCookies)
    {
        this.previousCookies = previousCookies;
    }

    /**
     * Returns cookie header - containing the tomcat session ID - formatted in lowercase. <br>
     * example: Cookie=jsessionid=BFE302020B85B1FBE64622069E8C80AC
     * <p>
     * @return the tomcatSessionId
     */
    public String getTomcatSessionId()
    {
        // Returns null when no cookies are set or the cookie list is empty.
        String result = null;

        if (cookies != null && !cookies.isEmpty())
        {
            // Only the first cookie is read; any others in the list are ignored.
            result = cookies.get(0);
            if (result != null)
            {
                // Example: "JSESSIONID=ABC; Path=/" splits into "JSESSIONID=ABC" and " Path=/",
                // and the first part becomes "jsessionid=ABC". A cookie made only of semicolons
                // splits into no parts, so it is returned unchanged.
                String[] parts = result.split(";");
                if (parts.length > 0) result = parts[0].replace("JSESSIONID", "jsessionid");
            }
        }
        return result;
    }

    public List<String> getCookies()
    {
        return cookies;
    }

    public void setCookies(List<String> cookies)
    {
        this.cookies = cookies;
    }

    public int getBytesSent()
    {
        return bytesSent;
    }

    public void setBytesSent(int bytesSent)
    {
        this.bytesSent = bytesSent;
    }

    public int getBytesReceived()
    {
        return bytesReceived;
    }

    public void setBytesReceived(int bytesReceived)
    {
        this.bytesReceived = bytesReceived;
    }

    public int getServerHttpVersionMajor()
    {
        return serverHttpVersionMajor;
    }

    public void setServerHttpVersionMajor(int serverVersionMajor)
    {
        this.serverHttpVersionMajor = serverVersionMajor;
    }

    public int getServerHttpVersionMinor()
    {
        return serverHttpVersionMinor;
    }

    public void setServerHttpVersionMinor(int serverVersionMinor)
    {
        this.serverHttpVersionMinor = serverVersionMinor;
    }

    public boolean isOnline()
    {
        return isOnline;
    }

    public void setOnline(boolean isOnline)
    {
        this.isOnline = isOnline;
    }

    public void setUserMessage(String userMessage)
    {
        this.userMessage = userMessage;
    }

    public String getUserStatusx()
    {
        return userStatus;
    }

    public void setUserStatusx(String userStatus)
    {
        this.userStatus = userStatus;
    }

    public String getPersonIconId()
    {
        return personIconId;
    }

    public void setPersonIconId(String personIconId)
    {
        this.personIconId = personIconId;
    }

    public String getPersonOid()
    {
        return personOid;
    }

    private void setPersonOid(String personOid)
    {
        this.personOid = personOid;
    }

    public String getServerVersionString()
    {
        return serverVersionString;
    }

    private void setServerVersionString(String serverVersionString)
    {
        this.serverVersionString = serverVersionString;
    }

    public int getAlertCount()
    {
        return alertCount;
    }

    public void setAlertCount(int alertCount)
    {
        this.alertCount = alertCount;
    }

    /** Extracts and returns only the bare session ID from the first cookie. */
    public String getBareSessionId()
    {
        // With no cookies this returns "" rather than null, unlike getTomcatSessionId; a null
        // first cookie still returns null.
        String result = "";

        if (cookies != null && !cookies.isEmpty())
        {
            result = cookies.get(0);
            if (result != null)
            {
                String[] parts = result.split(";");

                if (parts.length > 0)
                {
                    result = parts[0];
                    // Example: "JSESSIONID=ABC; Path=/" gives "JSESSIONID=ABC", then "ABC".
                    // Without an "=" the whole part before ";" is returned.
                    String[] bareSessionIdParts = result.split("=");
                    if (bareSessionIdParts.length > 1) result = bareSessionIdParts[1];
                }
            }
        }
        return result;
    }

    /**
     * Adds the 120-byte overhead to both counters on each call: updateMetrics(300, 1000) raises
     * bytesSent by 420 and bytesReceived by 1120. The method is synchronized on this instance, and
     * the int totals wrap on overflow.
     */
    public synchronized void updateMetrics(int bytesSent, int bytesReceived)
    {
        this.bytesSent += (bytesSent + overhead);
        this.bytesReceived += (bytesReceived + overhead);
    }

    /**
     * Applies a login result struct to this object.
     * <p>
     * @param struct The login result struct to apply.
     */
    public void setLoginResultStruct(LoginResultStruct struct)
    {
        // The struct is dereferenced below, so a null argument throws a NullPointerException.
        this.loginResultStruct = struct;
        this.setServerHttpVersionMajor(struct.mappingVersionMajor);
        this.setServerHttpVersionMinor(struct.mappingVersionMinor);
        // Builds a version such as "6.15" from major 6 and minor 15.
        this.setServerVersionString(struct.mappingVersionMajor + "." + struct.mappingVersionMinor);
        this.setPersonIconId(struct.personIconId);
        this.setPersonOid(struct.personOid);
    }

    /** login result struct of the current login. */
    private LoginResultStruct loginResultStruct;

    public Enums.FRAGMENT_TYPE getCurrentFragmentType()
    {
        return currentFragmentType;
    }

    public void setCurrentFragmentType(Enums.FRAGMENT_TYPE value)
    {
        this.currentFragmentType = value;
    }

    public Enums.FRAGMENT_TYPE getPreviousFragmentType()
    {
        return previousFragmentType;
    }

    public void setPreviousFragmentType(Enums.FRAGMENT_TYPE value)
    {
        this.previousFragmentType = value;
    }

    public double getGpsLatitude()
    {
        return gpsLatitude;
    }

    public void setGpsLatitude(double value)
    {
        this.gpsLatitude = value;
    }

    public double getGpsLongitude()
    {
        return gpsLongitude;
    }

    public void setGpsLongitude(double value)
    {
        this.gpsLongitude = value;
    }

    public Date getSince()
    {
        return since;
    }

    public void setSince(Date since)
    {
        this.since = since;
    }

    /**
     * Only the online flag and the two cookie lists are included; the other fields are left out.
     */
    @Override public String toString()
    {
        String result = "";

        result += "\nisOnline: " + isOnline + "\n";
        result += "cookies: " + cookies + "\n";
        result += "previousCookies: " + previousCookies + "\n\n";
        return result;
    }
}
