// Stand-in for the business communication server, which can't be had here (see the class comment).
package nl.ixrivik.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.ixrivik.android.transport.ExternalPhoneDefinition;
import nl.ixrivik.httpif.containers.Capabilities;
import nl.ixrivik.httpif.containers.UserPhoneLineSettings;
import nl.ixrivik.httpif.model.Addressable;
import nl.ixrivik.httpif.model.Attachment;
import nl.ixrivik.httpif.model.Communication;
import nl.ixrivik.httpif.model.Employee;
import nl.ixrivik.httpif.model.Entity;
import nl.ixrivik.httpif.model.IxrivikObject;
import nl.ixrivik.httpif.model.Organisation;
import nl.ixrivik.httpif.model.Person;
import nl.ixrivik.httpif.model.TelecomAddress;
import nl.ixrivik.httpif.model.UnknownAddressable;
import nl.ixrivik.httpif.model.X1Object;
import nl.ixrivik.httpif.model.XCCChatSession;
import nl.ixrivik.httpif.model.XCCExternalPhone;
import nl.ixrivik.httpif.model.XCCPhoneLine;

/**
 * Stand-in for the data store of the business communication server (see StubServer): users with
 * their line settings, the address book, communications, chat sessions, attachments, phone lines,
 * call queues and running calls, read from stubs/data/server-data.json. Changes stay in memory.
 */
class StubData
{
    static class User
    {
        String                  userName, password, personOid, mobile, callThroughNumber, location;
        Capabilities            capabilities;
        UserPhoneLineSettings   lineSettings;
        List<String>            favorites, todo;
        List<XCCExternalPhone>  externalPhones;
        /** Push registrations and the twin phone number, both per device uuid. */
        Map<String, ExternalPhoneDefinition> push = new HashMap<>();
        Map<String, String>     twins = new HashMap<>();
    }

    static class CallQueue
    {
        String          oid;
        List<String>    agents, connectedAgents;
        List<Integer>   waitingSeconds;
        JsonObject      wallboard;
    }

    static class RunningCall
    {
        String  id, phoneNumber, number;
        int     secondsAgo;
    }

    List<User>                  users;
    List<Person>                persons;
    List<Organisation>          organisations;
    List<X1Object>              x1Objects;
    List<UnknownAddressable>    unknownAddressables;
    List<Communication>         communications;
    List<Attachment>            attachments;
    List<XCCChatSession>        chatSessions;
    List<XCCPhoneLine>          phoneLines;
    List<CallQueue>             callQueues;
    List<RunningCall>           runningCalls;
    Map<String, String>         avatars, groupChats;
    final transient Date        loaded = new Date();
    private transient int       seq = 1000;

    /** Objects in the file carry no changeType; they are given Unmodified, as the app expects. */
    static StubData load(Gson gson, Path file) throws IOException
    {
        JsonElement tree = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        unmodified(tree);
        return gson.fromJson(tree, StubData.class);
    }

    private static void unmodified(JsonElement e)
    {
        if (e.isJsonArray())
            for (JsonElement c : e.getAsJsonArray()) unmodified(c);
        else if (e.isJsonObject())
        {
            JsonObject o = e.getAsJsonObject();
            if (o.has("objectType") && !o.has("changeType")) o.addProperty("changeType", "Unmodified");
            for (Map.Entry<String, JsonElement> m : o.entrySet()) unmodified(m.getValue());
        }
    }

    String newOid(String prefix)
    {
        return prefix + (++seq);
    }

    static <T extends IxrivikObject> T byOid(List<T> list, String oid)
    {
        for (T t : list)
            if (t.getOid().equals(oid)) return t;
        return null;
    }

    /** Replaces the object with the same oid, or adds it. */
    static <T extends IxrivikObject> void put(List<T> list, T o)
    {
        T old = byOid(list, o.getOid());
        if (old == null) list.add(o);
        else list.set(list.indexOf(old), o);
    }

    List<Addressable> addressables()
    {
        List<Addressable> all = new ArrayList<>(persons);
        all.addAll(organisations);
        all.addAll(x1Objects);
        all.addAll(unknownAddressables);
        return all;
    }

    IxrivikObject find(String oid)
    {
        IxrivikObject o = byOid(addressables(), oid);
        return o != null ? o : byOid(communications, oid);
    }

    /** A short, current reference (oid, type, name, icon) to an addressable or phone line. */
    Addressable ref(String oid)
    {
        Entity e = byOid(addressables(), oid);
        if (e == null) e = byOid(phoneLines, oid);
        return e == null ? null : new Addressable(oid, e.getObjectType(), e.getCommonName(), e.getIconId());
    }

    User user(String personOid)
    {
        for (User u : users)
            if (u.personOid.equals(personOid)) return u;
        return null;
    }

    /** All numbers and addresses of an addressable: its own, and for a person its employments'. */
    static List<TelecomAddress> numbers(Addressable a)
    {
        List<TelecomAddress> l = new ArrayList<>();
        if (a instanceof Person)
        {
            l.addAll(((Person) a).getTelecomAddresses());
            for (Employee e : ((Person) a).getEmployments()) l.addAll(e.getTelecomAddresses());
        }
        else if (a instanceof Organisation) l.addAll(((Organisation) a).getTelecomAddresses());
        else if (a instanceof X1Object) l.addAll(((X1Object) a).getTelecomAddresses());
        else if (a instanceof UnknownAddressable && ((UnknownAddressable) a).getTelecomAddress() != null)
            l.add(((UnknownAddressable) a).getTelecomAddress());
        return l;
    }

    static String digits(String s)
    {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    /** Same number when the last nine digits agree, so "+31 20 1234567" equals "020-1234567". */
    static boolean sameNumber(String a, String b)
    {
        String x = digits(a), y = digits(b);
        if (x.length() < 9 || y.length() < 9) return !x.isEmpty() && x.equals(y);
        return x.substring(x.length() - 9).equals(y.substring(y.length() - 9));
    }

    /** The known addressable that has this number, else the unknown one for it, made if needed. */
    Addressable party(String number)
    {
        for (Addressable a : addressables())
            for (TelecomAddress t : numbers(a))
                if (sameNumber(t.getAddress(), number)) return ref(a.getOid());
        UnknownAddressable u = new UnknownAddressable(newOid("U"), number, TelecomAddress.TelecomType.Telephone);
        u.getTelecomAddress().setPersistentInformation(newOid("T"));
        u.getTelecomAddress().setChangeType(IxrivikObject.ChangeType.Unmodified);
        unknownAddressables.add(u);
        return ref(u.getOid());
    }
}
