/*
 * Turns raw HTTP transport results from the server into typed objects and reports server and
 * transport errors to the user. Each extract method deserializes the received payload with
 * IxrivikObjectDeserializer into an HttpResponseStruct whose generic type is captured by a Gson
 * TypeToken. It returns the inner response object, or logs the transport result and returns null.
 * ProcessHttpResponse does the same for any type and also reacts to the server's error text,
 * either by clearing the session cookies held on MainActivity.xis and broadcasting a login
 * request, or by showing an error dialog. processHttpErrorResonse handles failures at the HTTP
 * level, and the other helpers filter telephone addresses, convert objects to and from JSON and
 * sort communications newest first.
 */
package nl.ixrivik.android.http;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.transport.CommonMapping;
import nl.ixrivik.android.transport.CommonMapping.IxrivikRequestResult;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.transport.LoginResultStruct;
import nl.ixrivik.android.transport.StringHolder;
import nl.ixrivik.android.transport.IxrivikSettingsStruct;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.android.util.IxrivikObjectDeserializer;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.containers.AddressableInfo;
import nl.ixrivik.httpif.containers.AddressablePresenceInfo;
import nl.ixrivik.httpif.containers.CallQueueStatistics;
import nl.ixrivik.httpif.containers.CallQueueWallboardDefinitions;
import nl.ixrivik.httpif.containers.CommunicationParticipant;
import nl.ixrivik.httpif.containers.UserPhoneLineSettings;
import nl.ixrivik.httpif.model.Addressable;
import nl.ixrivik.httpif.model.Attachment;
import nl.ixrivik.httpif.model.CallLog;
import nl.ixrivik.httpif.model.Communication;
import nl.ixrivik.httpif.model.Employee;
import nl.ixrivik.httpif.model.Entity;
import nl.ixrivik.httpif.model.Organisation;
import nl.ixrivik.httpif.model.Person;
import nl.ixrivik.httpif.model.TelecomAddress;
import nl.ixrivik.httpif.model.TelecomAddress.TelecomType;
import nl.ixrivik.httpif.model.UnknownAddressable;
import nl.ixrivik.httpif.model.X1Object;
import nl.ixrivik.httpif.model.XCCChat;
import nl.ixrivik.httpif.model.XCCChatSession;
import nl.ixrivik.httpif.model.XCCPhoneLine;
import nl.ixrivik.httpif.model.XCCUserChat;

/**
 * All members are static. ProcessHttpResponse and processHttpErrorResonse change the cookie state
 * shared through MainActivity.xis, so calling them has effects beyond their return value.
 */
public class StaticHttpUtil
{
    /**
     * Log tag passed to StaticUtil.TRACE_D by the helpers here and to logHttpTransportResult by
     * every extract method.
     */
    final private static String TAG = "Ixrivik: " + StaticHttpUtil.class.getSimpleName();

    /**
     * Click handler for the OK button of the dialogs built here; AlertDialog dismisses the dialog
     * on a button click, so the handler needs no body.
     */
    private static final class DialogOKListener implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // do nothing
        }
    }

    /**
     * Result of parsing a server reply into a value of type T, together with a success flag and an
     * error message meant for display.
     */
    public static class ProcessHttpResponse<T>
    {
        /**
         * Stays false unless the payload deserializes and the server reports success, or the
         * caller supplies the object directly.
         */
        private boolean success      = false;
        /**
         * Kept only when deserialization returns null, so a caller can show it as the reason for
         * an unreadable payload.
         */
        private String  errorMessage = "Internal error. Could not deserialize the payload in the http response";
        private T       responseObject;

        /**
         * Wraps an object that is already available and marks it successful; the error message
         * keeps its default text, so callers should check isSuccess before reading it.
         */
        public ProcessHttpResponse(T responseObject)
        {
            this.responseObject = responseObject;
            success = true;
        }

        /**
         * The Type must be a full HttpResponseStruct type, such as one built with a TypeToken,
         * because the deserializer produces the outer struct and only its response object is kept.
         * The cast to T is unchecked, so a Type whose payload doesn't match T fails only when the
         * caller uses the object.
         */
        @SuppressWarnings("unchecked")
        public ProcessHttpResponse(Type type, Activity activity, HTTPTransportResult result)
        {
            HttpResponseStruct struct = IxrivikObjectDeserializer.deserialize(result.getReceivedPayload(),
                                                                             type);

            // A null struct leaves success false and the default error message, which then goes
            // through the error handling below when an activity is given.
            if (struct != null)
            {
                responseObject = (T) struct.getResponseObject();
                errorMessage = struct.getErrorMessage();
                success = struct.getResult() == CommonMapping.IxrivikRequestResult.success;
            }

            // Without an activity the error message stays as the server sent it, which may be
            // null, and no cookie handling, login request or dialog takes place.
            if (activity == null) return;

            if (success)
                errorMessage = "";
            else
            {
                // A missing message is treated as empty so the prefix checks below can't throw.
                if (errorMessage == null) errorMessage = "";
                // Cuts off the trailing context the server appends, for example "No session,
                // userSpace=x" becomes "No session". The check is idx > 0, so a message that
                // starts with the marker is left whole.
                int idx = errorMessage.indexOf(", userSpace");
                if (idx > 0) errorMessage = errorMessage.substring(0, idx);
                if (errorMessage.startsWith("Failed to register push service"))
                {
                    // Reads the server's HTTP interface version from MainActivity.xis. With 6.14
                    // the condition below holds and the failure is turned into success; with 6.15
                    // or 7.0 it falls through to the dialog.
                    int major = MainActivity.xis.getServerHttpVersionMajor();
                    int minor = MainActivity.xis.getServerHttpVersionMinor();
                    // Older servers do not support push registration; treat as success
                    if (major < 6 || (major == 6 && minor < 15))
                    {
                        success = true;
                        // Returns early so no dialog is shown; the error message keeps the trimmed
                        // server text even though success is now true.
                        return;
                    }
                }
                // Both messages mean the server has lost the session. No dialog is shown, because
                // the broadcast login request is expected to restore it.
                if (errorMessage.startsWith("No session") || errorMessage.startsWith("org.omg.CORBA.BAD_CONTEXT"))
                {
                    // The cookie check means only the first failing reply of a lost session saves
                    // the cookies and broadcasts; later replies find the cookies already null and
                    // do nothing.
                    if (MainActivity.xis.getCookies() != null)
                    {
                        // The server no longer knows the session: drop the cookies and log in again.
                        MainActivity.xis.setPreviousCookies(MainActivity.xis.getCookies());
                        // Cookies are stored as previous before being cleared, so the earlier
                        // session values stay available after the reset.
                        MainActivity.xis.setCookies(null);
                        activity.sendBroadcast(new android.content.Intent("IXRIVIK_GCM_LOGIN_REQUEST"));
                    }
                } else if (errorMessage.startsWith("Wrong username"))
                {
                    // Wrong username errors are not shown in a dialog
                } else
                {
                    // This server text is replaced by a localized resource string before it is
                    // shown.
                    if (errorMessage.startsWith("call forwarding not configured"))
                        errorMessage = activity.getResources().getString(R.string.call_through_not_available);

                    // Any other failure, including the default message for an unreadable payload,
                    // is shown in a dialog titled with the localized error string.
                    StaticUtil.showDialog(activity,
                                          activity.getResources()
                                                  .getString(R.string.error),
                                          errorMessage);
                }
            }
        }

        /**
         * Null when deserialization failed and may also be null for a reply the server marked as
         * successful.
         */
        public T getResponseObject()
        {
            return responseObject;
        }

        /**
         * True when the server reported success, when the object was passed in directly, or when
         * the push registration error came from an older server.
         */
        public boolean isSuccess()
        {
            return success;
        }

        /**
         * Empty after a success when an activity was given; otherwise the trimmed or localized
         * text, the default text, or null.
         */
        public String getErrorMessage()
        {
            return errorMessage;
        }
    }

    /**
     * Same pattern as every extract method below: an anonymous TypeToken subclass keeps the
     * generic element type that erasure would otherwise drop, so Gson builds Entity objects
     * instead of maps.
     */
    @SuppressWarnings("unchecked")
    public static List<Entity>                extractEntityList(HTTPTransportResult hr)
    {
        Type type = new TypeToken<HttpResponseStruct<List<Entity>>>()
        {}.getType();

        HttpResponseStruct<List<Entity>> hrs = IxrivikObjectDeserializer.deserialize(hr.getReceivedPayload(),
                                                                                    type);

        // A parse failure and a reported failure both return null after logging, so callers can't
        // tell them apart. A successful reply is not checked further, so its list may be null or
        // empty.
        if (hrs == null || hrs.getResult().equals(IxrivikRequestResult.failure))
        {
            logHttpTransportResult(TAG, hr);
            return null;
        }

        return hrs.getResponseObject();
    }

    /**
     * Returns the server's list of Communication objects, or null on parse failure or a reported
     * failure.
     */
    @SuppressWarnings("unchecked")
    public static List<Communication>         extractCommunication(HTTPTransportResult hr)
    {
        Type type = new TypeToken<HttpResponseStruct<List<Communication>>>()
        {}.getType();

        HttpResponseStruct<List<Communication>> hrs = IxrivikObjectDeserializer.deserialize(hr.getReceivedPayload(),
                                                                                           type);

        if (hrs == null || hrs.getResult().equals(IxrivikRequestResult.failure))
        {
            logHttpTransportResult(TAG, hr);
            return null;
        }

        return hrs.getResponseObject();
    }

    /**
     * The activity argument plays no part in the result; parsing and failure handling match the
     * other list extractors.
     */
    @SuppressWarnings("unchecked")
    public static List<CommunicationParticipant>              extractCommunicationParticipant(Activity activity,
                                                                                              HTTPTransportResult hr)
    {

        Type type = new TypeToken<HttpResponseStruct<List<CommunicationParticipant>>>()
        {}.getType();

        HttpResponseStruct<List<CommunicationParticipant>> hrs = IxrivikObjectDeserializer.deserialize(hr.getReceivedPayload(),
                                                                                                     type);

        if (hrs == null || hrs.getResult().equals(IxrivikRequestResult.failure))
        {
            logHttpTransportResult(TAG, hr);
            return null;
        }

        return hrs.getResponseObject();
    }

    /**
     * Same flow as the other extractors, producing AddressableInfo entries; no dialog is shown on
     * failure, only a log line.
     */
    @SuppressWarnings("unchecked")
    public static List<AddressableInfo>              extractAddressableInfo(Activity activity,
                                                                            HTTPTransportResult hr)
    {

        Type type = new TypeToken<HttpResponseStruct<List<AddressableInfo>>>()
        {}.getType();

        HttpResponseStruct<List<AddressableInfo>> hrs = IxrivikObjectDeserializer.deserialize(hr.getReceivedPayload(),
                                                                                             type);

        if (hrs == null || hrs.getResult().equals(IxrivikRequestResult.failure))
        {
            logHttpTransportResult(TAG, hr);
            return null;
        }

        return hrs.getResponseObject();
    }

    /**
     * List variant for attachments; see extractAttachment for the single-object form.
     */
    @SuppressWarnings("unchecked")
    public static List<Attachment>            extractAttachmentList(HTTPTransportResult hr)
    {
        Type type = new TypeToken<HttpResponseStruct<List<Attachment>>>()
        {}.getType();

        HttpResponseStruct<List<Attachment>> hrs = IxrivikObjectDeserializer.deserialize(hr.getReceivedPayload(),
                                                                                        type);

        if (hrs == null || hrs.getResult().equals(IxrivikRequestResult.failure))
        {
            logHttpTransportResult(TAG, hr);
            return null;
        }

        return hrs.getResponseObject();
    }

    /**
     * Single-object variant: the TypeToken describes HttpResponseStruct of Person, so the reply
     * must hold one object rather than a list.
     */
    public static Person                      extractPerson(HTTPTransportResult hr)
    {
        Type type = new TypeToken<HttpResponseStruct<Person>>()
        {}.getType();

        HttpResponseStruct<Person> hrs = IxrivikObjectDeserializer.deserialize(hr.getReceivedPayload(), type);

        if (hrs == null || hrs.getResult().equals(IxrivikRequestResult.failure))
        {
            logHttpTransportResult(TAG, hr);
            return null;
        }

        return hrs.getResponseObject();
    }

    /**
     * The declared type is Addressable, so what concrete object comes back depends on how
     * IxrivikObjectDeserializer handles that type.
     */
    public static Addressable                 extractAddressable(HTTPTransportResult hr)
    {
        Type type = new TypeToken<HttpResponseStruct<Addressable>>()
        {}.getType();

        HttpResponseStruct<Addressable> hrs = IxrivikObjectDeserializer.deserialize(hr.getReceivedPayload(),
                                                                                   type);

        if (hrs == null || hrs.getResult().equals(IxrivikRequestResult.failure))
        {
            logHttpTransportResult(TAG, hr);
            return null;
        }

        return hrs.getResponseObject();
    }

    /**
     * Single attachment; null on a parse failure or a reported failure, with the transport result
     * logged.
     */
    public static  Attachment                  extractAttachment(HTTPTransportResult hr)
    {
        Type type = new TypeToken<HttpResponseStruct<Attachment>>()
        {}.getType();

        HttpResponseStruct<Attachment> hrs = IxrivikObjectDeserializer.deserialize(hr.getReceivedPayload(),
                                                                                  type);

        if (hrs == null || hrs.getResult().equals(IxrivikRequestResult.failure))
        {
            logHttpTransportResult(TAG, hr);
            return null;
        }

        return hrs.getResponseObject();
    }

    /**
     * Returns one CallLog from the reply, following the same null-on-failure rule.
     */
    public static CallLog                     extractCallLog(HTTPTransportResult hr)
    {
        Type type = new TypeToken<HttpResponseStruct<CallLog>>()
        {}.getType();

        HttpResponseStruct<CallLog> hrs = IxrivikObjectDeserializer.deserialize(hr.getReceivedPayload(), type);

        if (hrs == null || hrs.getResult().equals(IxrivikRequestResult.failure))
        {
            logHttpTransportResult(TAG, hr);
            return null;
        }

        return hrs.getResponseObject();
    }

    /**
     * Parses a login reply into LoginResultStruct. Unlike ProcessHttpResponse it does not touch
     * cookies or broadcast anything when the server reports failure.
     */
    public static LoginResultStruct           extractLoginResultStructOffline(HTTPTransportResult hr)
    {
        Type type = new TypeToken<HttpResponseStruct<LoginResultStruct>>()
        {}.getType();

        HttpResponseStruct<LoginResultStruct> hrs = IxrivikObjectDeserializer.deserialize(hr.getReceivedPayload(),
                                                                                         type);

        if (hrs == null || hrs.getResult().equals(IxrivikRequestResult.failure))
        {
            logHttpTransportResult(TAG, hr);
            return null;
        }

        return hrs.getResponseObject();
    }

    /**
     * Returns one Organisation, or null after logging when parsing fails or the server reports
     * failure.
     */
    public static Organisation extractOrganisation(HTTPTransportResult hr)
    {
        Type type = new TypeToken<HttpResponseStruct<Organisation>>()
        {}.getType();

        HttpResponseStruct<Organisation> hrs = IxrivikObjectDeserializer.deserialize(hr.getReceivedPayload(),
                                                                                    type);

        if (hrs == null || hrs.getResult().equals(IxrivikRequestResult.failure))
        {
            logHttpTransportResult(TAG, hr);
            return null;
        }

        return hrs.getResponseObject();
    }

    /**
     * Parses the reply as the X1Object type itself, so the deserializer decides which concrete
     * object is built.
     */
    public static X1Object                    extractX1Object(HTTPTransportResult hr)
    {
        Type type = new TypeToken<HttpResponseStruct<X1Object>>()
        {}.getType();

        HttpResponseStruct<X1Object> hrs = IxrivikObjectDeserializer.deserialize(hr.getReceivedPayload(), type);

        if (hrs == null || hrs.getResult().equals(IxrivikRequestResult.failure))
        {
            logHttpTransportResult(TAG, hr);
            return null;
        }

        return hrs.getResponseObject();
    }

    /**
     * Returns one XCCUserChat, with the same null-on-failure behaviour as the other extractors.
     */
    public static  XCCUserChat           extractXCCUserChat(HTTPTransportResult hr)
    {
        Type type = new TypeToken<HttpResponseStruct<XCCUserChat>>()
        {}.getType();

        HttpResponseStruct<XCCUserChat> hrs = IxrivikObjectDeserializer.deserialize(hr.getReceivedPayload(), type);

        if (hrs == null || hrs.getResult().equals(IxrivikRequestResult.failure))
        {
            logHttpTransportResult(TAG, hr);
            return null;
        }

        return hrs.getResponseObject();
    }

    /**
     * Parses a reply whose payload is a StringHolder; callers read the wrapped string from the
     * returned holder.
     */
    public static StringHolder                extractStringHolder(HTTPTransportResult hr)
    {
        Type type = new TypeToken<HttpResponseStruct<StringHolder>>()
        {}.getType();

        HttpResponseStruct<StringHolder> hrs = IxrivikObjectDeserializer.deserialize(hr.getReceivedPayload(),
                                                                                    type);

        if (hrs == null || hrs.getResult().equals(IxrivikRequestResult.failure))
        {
            logHttpTransportResult(TAG, hr);
            return null;
        }

        return hrs.getResponseObject();
    }

    /**
     * The activity argument is passed in but the method only parses and logs, like the extractors
     * without one.
     */
    public static UnknownAddressable          extractUnknownAddressable(Activity activity,
                                                                        HTTPTransportResult hr)
    {
        Type type = new TypeToken<HttpResponseStruct<UnknownAddressable>>()
        {}.getType();

        HttpResponseStruct<UnknownAddressable> hrs = IxrivikObjectDeserializer.deserialize(hr.getReceivedPayload(),
                                                                                          type);

        if (hrs == null || hrs.getResult().equals(IxrivikRequestResult.failure))
        {
            logHttpTransportResult(TAG, hr);
            return null;
        }

        return hrs.getResponseObject();
    }

    /**
     * Returns the phone line settings object, or null after logging when the reply can't be used.
     */
    public static UserPhoneLineSettings       extractUserPhoneLineSettings(Activity activity, HTTPTransportResult hr)
    {
        Type type = new TypeToken<HttpResponseStruct<UserPhoneLineSettings>>()
        {}.getType();

        HttpResponseStruct<UserPhoneLineSettings> hrs = IxrivikObjectDeserializer.deserialize(hr.getReceivedPayload(),
                                                                                             type);

        if (hrs == null || hrs.getResult().equals(IxrivikRequestResult.failure))
        {
            logHttpTransportResult(TAG, hr);
            return null;
        }

        return hrs.getResponseObject();
    }

    /**
     * Presence information for one addressable; null on parse failure or a reported failure.
     */
    public static AddressablePresenceInfo     extractAddressablePresenceInfo(Activity activity,
                                                                             HTTPTransportResult hr)
    {
        Type type = new TypeToken<HttpResponseStruct<AddressablePresenceInfo>>()
        {}.getType();

        HttpResponseStruct<AddressablePresenceInfo> hrs = IxrivikObjectDeserializer.deserialize(hr.getReceivedPayload(),
                                                                                               type);

        if (hrs == null || hrs.getResult().equals(IxrivikRequestResult.failure))
        {
            logHttpTransportResult(TAG, hr);
            return null;
        }

        return hrs.getResponseObject();
    }

    /**
     * List of phone lines; a null return means failure, while an empty list is a valid successful
     * reply.
     */
    public static List<XCCPhoneLine>          extractPhoneLines(HTTPTransportResult hr)
    {
        Type type = new TypeToken<HttpResponseStruct<List<XCCPhoneLine>>>()
        {}.getType();

        HttpResponseStruct<List<XCCPhoneLine>> hrs = IxrivikObjectDeserializer.deserialize(hr.getReceivedPayload(),
                                                                                          type);

        if (hrs == null || hrs.getResult().equals(IxrivikRequestResult.failure))
        {
            logHttpTransportResult(TAG, hr);
            return null;
        }

        return hrs.getResponseObject();
    }

    /**
     * Parses the settings reply into IxrivikSettingsStruct, following the same null-on-failure
     * rule.
     */
    public static IxrivikSettingsStruct        extractSettings(HTTPTransportResult hr)
    {
        Type type = new TypeToken<HttpResponseStruct<IxrivikSettingsStruct>>()
        {}.getType();

        HttpResponseStruct<IxrivikSettingsStruct> hrs = IxrivikObjectDeserializer.deserialize(hr.getReceivedPayload(),
                                                                                            type);

        if (hrs == null || hrs.getResult().equals(IxrivikRequestResult.failure))
        {
            logHttpTransportResult(TAG, hr);
            return null;
        }

        return hrs.getResponseObject();
    }

    /**
     * Returns one chat session object, or null after logging the transport result.
     */
    public static XCCChatSession              extractXCCChatSession(Activity activity, HTTPTransportResult hr)
    {
        Type type = new TypeToken<HttpResponseStruct<XCCChatSession>>()
        {}.getType();

        HttpResponseStruct<XCCChatSession> hrs = IxrivikObjectDeserializer.deserialize(hr.getReceivedPayload(),
                                                                                      type);

        if (hrs == null || hrs.getResult().equals(IxrivikRequestResult.failure))
        {
            logHttpTransportResult(TAG, hr);
            return null;
        }

        return hrs.getResponseObject();
    }

    /**
     * List of chat messages, kept in the order the deserializer produced them; no sorting happens
     * here.
     */
    public static List<XCCChat>               extractChatMessages(Activity activity, HTTPTransportResult hr)
    {
        Type type = new TypeToken<HttpResponseStruct<List<XCCChat>>>()
        {}.getType();

        HttpResponseStruct<List<XCCChat>> hrs = IxrivikObjectDeserializer.deserialize(hr.getReceivedPayload(), type);

        if (hrs == null || hrs.getResult().equals(IxrivikRequestResult.failure))
        {
            logHttpTransportResult(TAG, hr);
            return null;
        }

        return hrs.getResponseObject();
    }

    /**
     * Returns the wallboard definitions for call queues, or null when parsing fails or the server
     * reports failure.
     */
    public static CallQueueWallboardDefinitions         extractCallQueueWallboardDefinitions(Activity activity,
                                                                                             HTTPTransportResult hr)
    {

        Type type = new TypeToken<HttpResponseStruct<CallQueueWallboardDefinitions>>()
        {}.getType();

        HttpResponseStruct<CallQueueWallboardDefinitions> hrs = IxrivikObjectDeserializer.deserialize(hr.getReceivedPayload(),
                                                                                                     type);

        if (hrs == null || hrs.getResult().equals(IxrivikRequestResult.failure))
        {
            logHttpTransportResult(TAG, hr);
            return null;
        }

        return hrs.getResponseObject();
    }

    /**
     * Returns call queue statistics; same parsing and failure handling as the other extractors.
     */
    public static CallQueueStatistics         extractCallQueueStatistics(Activity activity, HTTPTransportResult hr)
    {

        Type type = new TypeToken<HttpResponseStruct<CallQueueStatistics>>()
        {}.getType();

        HttpResponseStruct<CallQueueStatistics> hrs = IxrivikObjectDeserializer.deserialize(hr.getReceivedPayload(),
                                                                                           type);

        if (hrs == null || hrs.getResult().equals(IxrivikRequestResult.failure))
        {
            logHttpTransportResult(TAG, hr);
            return null;
        }

        return hrs.getResponseObject();
    }

    /**
     * Builds a sectioned list for display. A header entry, a TelecomAddress with the localized
     * label and a null address, is followed by the Mobile, Telephone or Telephone_and_SMS
     * addresses under it. The business section gathers numbers from each employment and that
     * employment's organisation; the private section gathers the person's own numbers. A section
     * is kept only if it holds at least one number besides its header. For a person with one
     * business mobile and no private numbers the result is the business header followed by that
     * mobile; with no numbers at all it is empty. The person must not be null.
     */
    public static List<TelecomAddress>        extractTelephoneOnlyFromPerson(Resources r, Person p)
    {
        List<TelecomAddress> selectedAddresses = new ArrayList<TelecomAddress>();
        List<TelecomAddress> allAddresses = null;
        List<TelecomAddress> usedAddresses = null;

        allAddresses = new ArrayList<TelecomAddress>();
        String label = r.getString(R.string.business);
        // The header goes in first, so the section is worth keeping only when the size is above
        // one.
        allAddresses.add(new TelecomAddress(label, null));

        List<Employee> employee = p.getEmployments();
        if (employee != null)
        {
            for (Employee e : employee)
            {
                List<TelecomAddress> tla = e.getTelecomAddresses();
                if (tla != null)
                    for (TelecomAddress ta : tla)
                    {
                        TelecomType tt = ta.getAddressType();
                        if (tt != null && (tt.equals(TelecomType.Mobile) || tt.equals(TelecomType.Telephone) || tt.equals(TelecomType.Telephone_and_SMS)))
                            allAddresses.add(ta);
                    }

                Organisation o = e.getOrganisation();
                if (o != null)
                {
                    List<TelecomAddress> to = o.getTelecomAddresses();
                    // Addresses from the organisation are added after those of the employment, so
                    // a number listed in both places appears twice.
                    if (to != null && to.size() > 0)
                        for (int i = 0; i < to.size(); ++i)
                        {
                            TelecomAddress ta = to.get(i);
                            TelecomType tt = ta.getAddressType();
                            if (tt != null && (tt.equals(TelecomType.Mobile) || tt.equals(TelecomType.Telephone) || tt.equals(TelecomType.Telephone_and_SMS)))
                                allAddresses.add(ta);
                        }
                }
            }
        }
        if (allAddresses.size() > 1)
        {
            usedAddresses = allAddresses;
            // usedAddresses only points at the section list; the items are copied into
            // selectedAddresses, which is what is returned.
            selectedAddresses.addAll(usedAddresses);
        }

        // A new list starts the private section, so the business entries already copied are not
        // added again.
        allAddresses = new ArrayList<TelecomAddress>();
        label = r.getString(R.string.private1);
        allAddresses.add(new TelecomAddress(label, null));
        List<TelecomAddress> tp = p.getTelecomAddresses();
        if (tp != null)
            for (TelecomAddress ta : tp)
            {
                TelecomType tt = ta.getAddressType();
                if (tt != null && (tt.equals(TelecomType.Mobile) || tt.equals(TelecomType.Telephone) || tt.equals(TelecomType.Telephone_and_SMS)))
                    allAddresses.add(ta);
            }

        if (allAddresses.size() > 1)
        {
            usedAddresses = allAddresses;
            selectedAddresses.addAll(usedAddresses);
        }

        return selectedAddresses;
    }

    /**
     * Keeps only the Mobile, Telephone and Telephone_and_SMS entries, in their original order. The
     * list must not be null, and entries without a type are dropped.
     */
    public static List<TelecomAddress>        extractTelephoneOnly(List<TelecomAddress> lta)
    {
        List<TelecomAddress> selectedAddresses = new ArrayList<TelecomAddress>();

        for (TelecomAddress ta : lta)
        {
            TelecomType tt = ta.getAddressType();
            if (tt != null && (tt.equals(TelecomType.Mobile) || tt.equals(TelecomType.Telephone) || tt.equals(TelecomType.Telephone_and_SMS)))
                selectedAddresses.add(ta);
        }

        return selectedAddresses;
    }

    /**
     * Serializes with a fixed date pattern, so dates come out like "yyyy-MM-dd HH:mm:ss" and can
     * be read back by ungsonize. A null object gives an empty string rather than the JSON text
     * null.
     */
    public static String      gsonize(Object x)
    {
        // Returns the empty string, which ungsonize maps back to null, so a null value survives
        // the round trip.
        if (x == null) return "";

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        Gson gson = gsonBuilder.create();

        return gson.toJson(x);
    }

    /**
     * Inverse of gsonize, using the same date pattern; a date written in any other form makes Gson
     * throw. A null or empty string returns null without calling Gson.
     */
    public static <T> T       ungsonize(String str, Class<T> mc)
    {
        if (str == null || str.length() == 0) { return null; }

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        Gson gson = gsonBuilder.create();

        return gson.fromJson(str, mc);
    }

    /**
     * Reports an HTTP-level failure. A response code of -2 or -3 clears the cookies and broadcasts
     * a login request instead of showing anything. Any other code shows a dialog with the
     * transport result text, and for 400 Bad Request the server's error message is appended when
     * it can be parsed.
     */
    public static void processHttpErrorResonse(Activity activity, HTTPTransportResult hr)
    {

        // Without a live activity there is nothing to show.
        if (activity == null)
        {
            StaticUtil.TRACE_D(TAG, " processHttpErrorResonse() called with Activity == NULL");
            return;
        }

        // Building and showing a dialog on a destroyed activity fails on Android, so this returns
        // before any UI work.
        if (activity.isDestroyed())
        {
            StaticUtil.TRACE_D(TAG, "processHttpErrorResonse() called with Activity == Destroyed");
            return;
        }

        if (hr.getHttpResponseCode() == -2)
        {
            // Unlike ProcessHttpResponse, the cookies are cleared without saving them as previous
            // cookies and without checking whether any are set.
            MainActivity.xis.setCookies(null);
            activity.sendBroadcast(new android.content.Intent("IXRIVIK_GCM_LOGIN_REQUEST"));
            return;
        }

        if (hr.getHttpResponseCode() == -3)
        {
            MainActivity.xis.setCookies(null);
            activity.sendBroadcast(new android.content.Intent("IXRIVIK_GCM_LOGIN_REQUEST"));
            return;
        }

        String title = activity.getResources().getText(R.string.http_error)
                               .toString();
        // The dialog message starts from the transport result's own text, the same text
        // logHttpTransportResult writes.
        String msg = hr.toString();

        if (hr.getHttpResponseCode() == HttpURLConnection.HTTP_BAD_REQUEST)
        {
            String payload = hr.getReceivedPayload();
            if (payload != null && payload.length() > 0)
            {
                try
                {
                    // Parsed with the raw HttpResponseStruct class, so the response object is not
                    // typed. Only the error message is read, which keeps this usable for any
                    // request.
                    HttpResponseStruct<StringHolder> s = ungsonize(payload,
                                                                   HttpResponseStruct.class);

                    String str = s.getErrorMessage();

                    // For example an error message "bad id" turns the text into the transport
                    // result text followed by ",bad id".
                    if (str != null && str.length() > 0) msg += "," + str;

                }
                catch (Exception ex)
                {}
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(msg);

        builder.setPositiveButton("OK", new DialogOKListener());

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows an HTML page in a WebView inside a dialog. An empty title or page only writes a trace
     * line; a title found in the page replaces the given one.
     */
    private static void showHtmlPage(Activity activity, String title, String htmlPage)
    {

        if (title == null || title.length() == 0)
        {
            StaticUtil.TRACE_D(TAG, "showHtmlPage() called with empty title");
            return;
        }

        if (htmlPage == null || htmlPage.length() == 0)
        {
            StaticUtil.TRACE_D(TAG, "showHtmlPage() called with empty message");
            return;
        }

        if (activity == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);

        String htmlTitle = findHtmlTitle(htmlPage);
        if (htmlTitle != null) builder.setTitle(htmlTitle);

        WebView wv = new WebView(activity);
        // The page is passed as data with a text/html MIME type and utf-8 encoding, so nothing is
        // fetched over the network to show it.
        wv.loadData(htmlPage, "text/html", "utf-8");

        builder.setView(wv);

        builder.setPositiveButton("OK", new DialogOKListener());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns the text between the first "<title>" and the first "</title>". For
     * "<html><title>Err</title>" the opening tag ends at index 13 and the closing tag starts at
     * 16, giving "Err".
     */
    private static String findHtmlTitle(String html)
    {
        if (html != null)
        {
            final String OPEN = "<title>";
            final String CLOS = "</title>";
            int open = html.indexOf(OPEN) + OPEN.length();
            int clos = html.indexOf(CLOS);
            if (open > 0 && clos > open) return html.substring(open, clos);
        }
        return null;
    }

    /**
     * Writes the transport result's text as a debug trace under the caller's tag; every extract
     * method calls it before returning null.
     */
    public static void logHttpTransportResult(String tag, HTTPTransportResult hr)
    {
        StaticUtil.TRACE_D(tag, "logHttpTransportResult() : " + hr.toString());
    }

    /**
     * Orders communications newest first. A communication without a date sorts before any dated
     * one.
     */
    public static class CommunicationDateComparator implements Comparator<Communication>
    {
        @Override
        public int compare(Communication c1, Communication c2)
        {
            Date d1 = c1.getDate();
            Date d2 = c2.getDate();

            // A reference check, so two null dates compare as equal without reaching the null
            // checks below.
            if (d1 == d2) return 0;
            if (d1 == null) return -1;
            if (d2 == null) return 1;

            // Arguments are reversed to sort in descending order: if c1 has the earlier date the
            // result is positive and c1 sorts after c2.
            return d2.compareTo(d1);
        }
    }
}
