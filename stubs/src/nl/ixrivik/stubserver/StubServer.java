// Stand-in for the business communication server, which can't be had here (see the class comment).
package nl.ixrivik.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.transport.AvatarStruct;
import nl.ixrivik.android.transport.CommonMapping;
import nl.ixrivik.android.transport.ExternalPhoneDefinition;
import nl.ixrivik.android.transport.HttpRequestParameters;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.transport.IxrivikCredentials;
import nl.ixrivik.android.transport.LoginResultStruct;
import nl.ixrivik.android.transport.PBXStruct;
import nl.ixrivik.android.transport.ReturnCodes;
import nl.ixrivik.android.transport.SMSDetail;
import nl.ixrivik.android.transport.StringHolder;
import nl.ixrivik.android.util.IxrivikObjectDeserializer;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.httpif.containers.AddressableInfo;
import nl.ixrivik.httpif.containers.AddressablePresenceInfo;
import nl.ixrivik.httpif.containers.CallQueueStatistics;
import nl.ixrivik.httpif.containers.CallQueueWallboardDefinitions;
import nl.ixrivik.httpif.containers.Caller;
import nl.ixrivik.httpif.containers.CommunicationParticipant;
import nl.ixrivik.httpif.containers.UserPhoneLineSettings;
import nl.ixrivik.httpif.model.Addressable;
import nl.ixrivik.httpif.model.Addressee;
import nl.ixrivik.httpif.model.Addressee.AddresseeRole;
import nl.ixrivik.httpif.model.Attachment;
import nl.ixrivik.httpif.model.CallLog;
import nl.ixrivik.httpif.model.Communication;
import nl.ixrivik.httpif.model.Communication.CommunicationStatus;
import nl.ixrivik.httpif.model.Employee;
import nl.ixrivik.httpif.model.Entity;
import nl.ixrivik.httpif.model.IxrivikObject;
import nl.ixrivik.httpif.model.IxrivikObject.ChangeType;
import nl.ixrivik.httpif.model.IxrivikObjectType;
import nl.ixrivik.httpif.model.Organisation;
import nl.ixrivik.httpif.model.Person;
import nl.ixrivik.httpif.model.TelecomAddress;
import nl.ixrivik.httpif.model.UnknownAddressable;
import nl.ixrivik.httpif.model.UserStatus;
import nl.ixrivik.httpif.model.X1Object;
import nl.ixrivik.httpif.model.XCCChat;
import nl.ixrivik.httpif.model.XCCChatSession;
import nl.ixrivik.httpif.model.XCCExternalPhone;
import nl.ixrivik.httpif.model.XCCPhoneLine;
import nl.ixrivik.httpif.model.XCCUserChat;
import nl.ixrivik.stubserver.StubData.CallQueue;
import nl.ixrivik.stubserver.StubData.RunningCall;
import nl.ixrivik.stubserver.StubData.User;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the business communication server that the app talks to over HTTP (its
 * LoginServlet, LogoffServlet and IxrivikRequestServlet under /android). It answers the requests
 * the app sends, working on the in-memory data of StubData, and listens on 127.0.0.1 only.
 * Replies are HttpResponseStruct envelopes, errors are HTTP 200 with result failure, an unknown
 * session is 200 with no_session; no 5xx is ever sent.
 */
public class StubServer
{
    private static final String DATA   = "stubs/data/server-data.json";
    private static final String COOKIE = "JSESSIONID";
    private static final EnumSet<CommunicationStatus> MISSED = EnumSet.of(CommunicationStatus.NoAnswer,
            CommunicationStatus.Busy, CommunicationStatus.Voicemail, CommunicationStatus.Unavailable);

    private final Gson              gson = new GsonBuilder().setDateFormat(HttpRequestParameters.DATE_TIME_FORMAT)
            .registerTypeAdapter(IxrivikObject.class, new IxrivikObjectDeserializer()).create();
    private final StubData          data;
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, Integer> served = new ConcurrentHashMap<>();
    private final ServerSocket      socket;
    private final Thread            thread;

    /** One request: its query parameters, cookies, body and session user. */
    private static class Req
    {
        Map<String, String> q = new HashMap<>();
        List<String>        cookies = new ArrayList<>();
        String              body;
        User                u;

        String p(String name) { return q.get(name); }

        int i(String name, int dflt) { return q.containsKey(name) ? Integer.parseInt(q.get(name)) : dflt; }
    }

    /** One reply; the session cookie is set only by a successful login. */
    private static class Reply
    {
        int     code = 200;
        String  type = "application/json; charset=UTF-8", cookie;
        byte[]  body = new byte[0];
    }

    private StubServer(int port) throws IOException
    {
        data = StubData.load(gson, Paths.get(DATA));
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        thread = new Thread(this::serve, "StubServer");
        thread.setDaemon(true);
        thread.start();
    }

    public static StubServer start(int port) throws IOException
    {
        return new StubServer(port);
    }

    public int getPort()
    {
        return socket.getLocalPort();
    }

    /** How many requests of this requestName were served, so a test can tell one send from two. */
    public int served(String requestName)
    {
        return served.getOrDefault(requestName, 0);
    }

    /** Returns once the serving thread has ended: only then is the port free for a new start. */
    public void stop()
    {
        try
        {
            socket.close();
            thread.join();
        }
        catch (IOException | InterruptedException e)
        {
        }
    }

    /** Port as first argument or system property stubserver.port, 8080 by default. */
    public static void main(String[] args) throws Exception
    {
        StubServer s = start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stubserver.port", "8080")));
        System.out.println("Stub server on http://127.0.0.1:" + s.getPort() + "/android");
        Thread.sleep(Long.MAX_VALUE);
    }

    /*-------------------------------- transport --------------------------------*/

    /**
     * A plain HTTP/1.1 loop, one connection at a time, each closed after its reply. The JDK's
     * HttpServer would send "Set-cookie", and the app looks for the header "Set-Cookie" exactly.
     */
    private void serve()
    {
        while (!socket.isClosed())
            try (Socket s = socket.accept())
            {
                s.setSoTimeout(10000);
                InputStream in = new BufferedInputStream(s.getInputStream());
                // No SSL here: a TLS hello (record type 0x16) is refused by closing, and the app's
                // SSL check then offers to switch SSL off.
                in.mark(1);
                if (in.read() == 0x16) continue;
                in.reset();
                // Only the second token of the request line is used. A line without one throws,
                // and the connection closes with no reply, where an HTTP server would answer 400
                // Bad Request.
                String target = line(in).split(" ")[1];
                Req r = new Req();
                int length = 0;
                for (String h = line(in); !h.isEmpty(); h = line(in))
                {
                    String name = h.substring(0, Math.max(0, h.indexOf(':'))).trim(), value = h.substring(h.indexOf(':') + 1).trim();
                    if (name.equalsIgnoreCase("Content-Length")) length = Integer.parseInt(value);
                    if (name.equalsIgnoreCase("Cookie")) r.cookies.add(value);
                }
                // Only a Content-Length body is read. A body sent with chunked transfer coding,
                // which HTTP/1.1 allows, is left unread, and the request is handled as if its body
                // were empty.
                r.body = new String(in.readNBytes(length), UTF_8);
                int i = target.indexOf('?');
                if (i >= 0)
                    for (String kv : target.substring(i + 1).split("&"))
                        if (kv.indexOf('=') > 0)
                            r.q.put(kv.substring(0, kv.indexOf('=')), URLDecoder.decode(kv.substring(kv.indexOf('=') + 1), UTF_8));
                // A repeated query key keeps only its last value. Keys are used as sent; only the
                // values are URL-decoded, unlike standard form decoding, which decodes both.
                Reply reply = handle(i >= 0 ? target.substring(0, i) : target, r);
                // Every reply closes its connection, so the persistent connections that are the
                // HTTP/1.1 default are never kept open here.
                String head = "HTTP/1.1 " + reply.code + (reply.code == 200 ? " OK" : reply.code == 404 ? " Not Found" : " Forbidden")
                        + "\r\nContent-Type: " + reply.type + "\r\nContent-Length: " + reply.body.length + "\r\nConnection: close\r\n"
                        + (reply.cookie != null ? "Set-Cookie: " + reply.cookie + "\r\n" : "") + "\r\n";
                OutputStream out = s.getOutputStream();
                out.write(head.getBytes(ISO_8859_1));
                out.write(reply.body);
                out.flush();
            }
            catch (IOException | RuntimeException e)
            {
                // A broken connection, a malformed request, or the socket closed by stop().
            }
    }

    private static String line(InputStream in) throws IOException
    {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read())
        {
            if (c < 0) throw new IOException("connection closed");
            if (c != '\r') b.write(c);
        }
        return b.toString(ISO_8859_1);
    }

    private Reply handle(String path, Req r)
    {
        Reply reply = new Reply();
        try
        {
            String session = sessionId(r);
            r.u = session == null ? null : sessions.get(session);
            served.merge(String.valueOf(r.p("requestName")), 1, Integer::sum);
            if (path.endsWith("/android/LoginServlet"))
                json(reply, login(reply, r.body));
            else if (path.endsWith("/android/LogoffServlet"))
            {
                sessions.remove(session);
                json(reply, HttpResponseStruct.EMPTY_RESPONSE);
            }
            else if (path.equals("/"))
                reply.type = "text/plain"; // the root answers the app's plain-HTTP check
            else if (!path.endsWith("/android/IxrivikRequestServlet"))
                reply.code = 404;
            else if ("getCallLogAudio".equals(r.p("requestName")))
                audio(reply, r);
            else if (r.u == null)
                json(reply, HttpResponseStruct.noSessionResponse());
            else if ("getAvatar".equals(r.p("requestName")))
            {
                reply.type = "text/plain";
                reply.body = avatar(r).getBytes(UTF_8);
            }
            else
                json(reply, dispatch(r.p("requestName"), r));
        }
        catch (Exception e)
        {
            reply = new Reply();
            json(reply, HttpResponseStruct.errorResponse(e.toString()));
        }
        return reply;
    }

    /** The session id from androidsessionid, else from the JSESSIONID pair of a Cookie header. */
    private static String sessionId(Req r)
    {
        if (r.q.containsKey("androidsessionid")) return r.p("androidsessionid");
        for (String c : r.cookies)
            for (String pair : c.split(";"))
                if (pair.trim().startsWith(COOKIE + "=")) return pair.trim().substring(COOKIE.length() + 1);
        return null;
    }

    private static void json(Reply reply, HttpResponseStruct<?> response)
    {
        reply.body = StaticHttpUtil.gsonize(response).getBytes(UTF_8);
    }

    private static <T> HttpResponseStruct<T> ok(T o)
    {
        return new HttpResponseStruct<T>(o);
    }

    private static <T> HttpResponseStruct<T> fail(String message)
    {
        return HttpResponseStruct.errorResponse(message);
    }

    private HttpResponseStruct<?> dispatch(String name, Req r) throws Exception
    {
        switch (String.valueOf(name))
        {
            case "readObject": return readObject(r);
            case "writeObject": return writeObject(r);
            case "searchAddressable": return ok(search(r, false));
            case "searchChattable": return ok(search(r, true));
            case "getFavorites": return ok(infos(r.u.favorites));
            case "addFavorite": return addTo(r.u.favorites, param(r, "oid"));
            case "removeFavorite": return removeFrom(r.u.favorites, param(r, "oid"));
            case "getToDoList": return ok(infos(r.u.todo));
            case "addToToDoList": return addTo(r.u.todo, r.p("oid"));
            case "removeFromToDoList": return removeFrom(r.u.todo, r.p("oid"));
            case "getRecentCommunicationParticipants": return ok(recent(r.u));
            case "getCommunication": return getCommunication(r);
            case "getMissedCommunicationCount": return ok(new StringHolder("" + missed(r.u).size()));
            case "setCommunicationFlagging": return setFlagging(r);
            case "identifyUnknownAddressable": return identify(r.p("unknownAddressable"), r.p("addressable"));
            case "addAttachment": return addAttachment(r);
            case "getAttachment": return getAttachment(r.p("oid"));
            case "getAttachments": return ok(attachments(JsonParser.parseString(r.body), new ArrayList<>()));
            case "getCapabilities": return ok(r.u.capabilities);
            case "getUserPresenceInformation": return ok(presence(r.u));
            case "setLocation": return setLocation(r);
            case "getUserPhoneLineSettings": return ok(r.u.lineSettings);
            case "setUserStatus": return setUserStatus(r);
            case "setMessageString": r.u.lineSettings.setMessage(r.p("message")); return ok(null);
            case "setRedirectNumber": return setRedirectNumber(r);
            case "setRedirectFlag": return setRedirectFlag(r);
            case "setPhoneLineFallbackLine": return setFallbackLine(r);
            case "setPhoneLineVoicemailActive": r.u.lineSettings.setVoicemailActive("1".equals(r.p("value"))); return ok(null);
            case "setPhoneLineExternalCallerId": return setExternalCallerId(r);
            case "searchPhoneLine": return ok(searchPhoneLine(r));
            case "getUserExternalPhone": return getUserExternalPhone(r);
            case "getAvailableTwinPhones": return ok(r.u.externalPhones);
            case "setTwinPhone": return setTwinPhone(r);
            case "dispatchDial": return dial(r, false);
            case "prepareForwardDialing": return dial(r, true);
            case "initiateTwinnedPhoneCall": return twinnedCall(r);
            case "getRunningCalls": return ok(runningCalls(r.p("phoneNumber"), false));
            case "transferRunningCalls": runningCalls(r.p("phoneNumber"), true); return ok(null);
            case "dispatchSMS": return dispatchSMS(r);
            case "getChatSession": return getChatSession(r);
            case "addToChat": return addToChat(r);
            case "getCallQueues": return ok(callQueues(r.u));
            case "getCallQueueWallboardDefinitions": return wallboard(r.p("oid"));
            case "getCallQueueStatistics": return statistics(r.p("oid"));
            case "registerPushService": return registerPush(r);
            case "unregisterPushService": r.u.push.remove(gson.fromJson(r.body, ExternalPhoneDefinition.class).getUUID()); return ok(null);
            default: return fail("Unsupported request: " + name);
        }
    }

    /*-------------------------------- session --------------------------------*/

    private HttpResponseStruct<LoginResultStruct> login(Reply reply, String body)
    {
        IxrivikCredentials c = StaticHttpUtil.ungsonize(body, IxrivikCredentials.class);
        if (c == null) return fail(ReturnCodes.ERR_REQUEST_DECODE_FAILED);
        String plain = password(c.ixrivikEncryptedPassword);
        User u = null;
        for (User x : data.users)
            if (x.userName.equalsIgnoreCase(c.ixrivikUserName) && x.password.equals(plain)) u = x;
        if (u == null) return fail("Wrong username or password");

        String session = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        sessions.put(session, u);
        reply.cookie = COOKIE + "=" + session + "; Path=/android; HttpOnly";

        Person p = StubData.byOid(data.persons, u.personOid);
        AddressablePresenceInfo presence = presence(u);
        LoginResultStruct l = new LoginResultStruct();
        l.setPerson(p.getOid(), p.getGivenName(), p.getFamilyName(), p.getCommonName());
        l.personIconId = p.getIconId();
        l.userMessage = presence.getMessage();
        l.userStatus = u.lineSettings.getUserStatus();
        l.presenceStatus = presence.getStatus();
        l.myMobileNumber = u.mobile;
        l.location = u.location;
        l.mappingVersionMajor = CommonMapping.mappingVersionMajor;
        l.mappingVersionMinor = CommonMapping.mappingVersionMinor;
        return ok(l);
    }

    /** Reverses StaticUtil.encryptedBase64: Base64 of the AES/CBC-encrypted UTF-8 password. */
    private static String password(String wire)
    {
        try
        {
            Cipher cipher = Cipher.getInstance(StaticUtil.PASSWORD_CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(StaticUtil.PASSWORD_WIRE_KEY.getBytes(UTF_8), "AES"),
                    new IvParameterSpec(StaticUtil.PASSWORD_WIRE_IV.getBytes(UTF_8)));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(wire)), UTF_8);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    private AddressablePresenceInfo presence(User u)
    {
        UserStatus s = u.lineSettings.getUserStatus();
        String status = s == UserStatus.automatic ? AddressablePresenceInfo.PresenceStatus.available.name() : s.name();
        Person p = StubData.byOid(data.persons, u.personOid);
        boolean busy = false;
        for (TelecomAddress t : StubData.numbers(p))
            busy |= !runningCalls(t.getAddress(), false).isEmpty();
        return new AddressablePresenceInfo(status, status, u.lineSettings.getMessage(), busy, u.location);
    }

    /*-------------------------------- objects --------------------------------*/

    private HttpRequestParameters params(Req r)
    {
        return gson.fromJson(r.body, HttpRequestParameters.class);
    }

    private String param(Req r, String name)
    {
        return params(r).getStringParameter(name);
    }

    private HttpResponseStruct<?> readObject(Req r)
    {
        String oid = param(r, "oid");
        if (oid == null) return ok(null);
        IxrivikObject o = data.find(oid);
        if (o == null) return fail("Object not found: " + oid);
        if (o instanceof Communication)
        {
            // Reading a call is seeing it: a missed call stops counting as missed.
            Communication c = (Communication) o;
            if (takesPart(c, r.u.personOid, AddresseeRole.rtTo)) c.setDisplayed(true);
            c.setChangeType(ChangeType.Unmodified);
            return ok(fresh(c));
        }
        return ok(expand(o));
    }

    /** Fills references with the current objects: an employment's organisation, an X1's owner. */
    private IxrivikObject expand(IxrivikObject o)
    {
        if (o instanceof Person)
            for (Employee e : ((Person) o).getEmployments())
                if (e.getOrganisation() != null)
                {
                    Organisation org = StubData.byOid(data.organisations, e.getOrganisation().getOid());
                    if (org != null) e.setOrganisation(org);
                    e.setChangeType(ChangeType.Unmodified);
                }
        if (o instanceof X1Object && ((X1Object) o).getBelongsTo() != null)
            ((X1Object) o).setBelongsTo(data.ref(((X1Object) o).getBelongsTo().getOid()));
        return o;
    }

    /**
     * Nested lists arrive complete: entries marked Removed are dropped, new ones get an oid, and
     * everything is stored Unmodified. A person's or organisation's name follows its name fields.
     */
    private HttpResponseStruct<?> writeObject(Req r)
    {
        IxrivikObject in = params(r).getParameter("object").getIxrivikObject();
        if (in == null) return fail(ReturnCodes.ERR_REQUEST_DECODE_FAILED);
        JsonObject tree = gson.toJsonTree(in).getAsJsonObject();
        settle(tree);
        if (in instanceof CallLog)
        {
            // A call report: only its subject and text change.
            Communication c = (Communication) data.find(in.getOid());
            if (c == null) return fail("Object not found: " + in.getOid());
            CallLog report = gson.fromJson(tree, CallLog.class);
            c.setSubject(report.getSubject());
            if (report.getContents() != null) c.setContents(report.getContents());
            c.setChangeType(ChangeType.Unmodified);
            return ok(fresh(c));
        }
        if (in instanceof Person)
        {
            StringBuilder name = new StringBuilder();
            for (String part : new String[] { "givenName", "namePrefix", "familyName" })
                if (tree.has(part) && !tree.get(part).getAsString().trim().isEmpty())
                    name.append(name.length() > 0 ? " " : "").append(tree.get(part).getAsString().trim());
            if (name.length() > 0) tree.addProperty("commonName", name.toString());
            Person p = gson.fromJson(tree, Person.class);
            StubData.put(data.persons, p);
            return ok(expand(p));
        }
        if (in instanceof Organisation)
        {
            if (tree.has("name")) tree.add("commonName", tree.get("name"));
            Organisation o = gson.fromJson(tree, Organisation.class);
            StubData.put(data.organisations, o);
            return ok(o);
        }
        if (in instanceof X1Object)
        {
            X1Object x = gson.fromJson(tree, X1Object.class);
            StubData.put(data.x1Objects, x);
            return ok(expand(x));
        }
        return fail("Cannot write " + in.getObjectType());
    }

    private void settle(JsonElement e)
    {
        if (e.isJsonArray())
        {
            JsonArray a = e.getAsJsonArray();
            for (int i = a.size() - 1; i >= 0; i--)
                if (a.get(i).isJsonObject() && a.get(i).getAsJsonObject().has("changeType")
                        && "Removed".equals(a.get(i).getAsJsonObject().get("changeType").getAsString()))
                    a.remove(i);
                else
                    settle(a.get(i));
        }
        else if (e.isJsonObject())
        {
            JsonObject o = e.getAsJsonObject();
            if (o.has("objectType"))
            {
                if (!o.has("oid") || o.get("oid").getAsString().isEmpty())
                    o.addProperty("oid", data.newOid(o.get("objectType").getAsString().substring(0, 1)));
                o.addProperty("changeType", ChangeType.Unmodified.name());
                // The edit screens change only the address of a number.
                if ("TelecomAddress".equals(o.get("objectType").getAsString()) && o.has("address"))
                    o.add("commonName", o.get("address"));
            }
            for (Map.Entry<String, JsonElement> m : o.entrySet()) settle(m.getValue());
        }
    }

    /** Merges an unknown caller into the addressable it turned out to be. */
    private HttpResponseStruct<?> identify(String unknownOid, String oid)
    {
        UnknownAddressable unknown = StubData.byOid(data.unknownAddressables, unknownOid);
        Addressable known = data.ref(oid);
        if (unknown == null || known == null || known.getObjectType() == IxrivikObjectType.UnknownAddressable)
            return fail("Object not found: " + (unknown == null ? unknownOid : oid));
        for (Communication c : data.communications)
        {
            for (Addressee a : c.getParticipants())
                if (a.getAddressable() != null && unknownOid.equals(a.getAddressable().getOid())) a.setAddressable(known);
            if (c.getAssociatedAddressable() != null && unknownOid.equals(c.getAssociatedAddressable().getOid()))
                c.setAssociatedAddressable(known);
        }
        for (User u : data.users)
        {
            u.favorites.replaceAll(f -> f.equals(unknownOid) ? oid : f);
            u.todo.replaceAll(f -> f.equals(unknownOid) ? oid : f);
        }
        data.unknownAddressables.remove(unknown);
        return ok(null);
    }

    /*-------------------------------- lists --------------------------------*/

    private AddressableInfo info(Addressable a, String phoneNumber)
    {
        AddressableInfo i = new AddressableInfo(data.ref(a.getOid()));
        if (a instanceof Person)
            for (Employee e : ((Person) a).getEmployments())
            {
                Organisation o = e.getOrganisation() == null ? null : StubData.byOid(data.organisations, e.getOrganisation().getOid());
                if (o != null && i.getOrganisation() == null) i.setOrganisation(new Organisation(o.getOid(), o.getName()));
            }
        for (TelecomAddress t : StubData.numbers(a))
            if (phoneNumber == null && t.getAddressType() != TelecomAddress.TelecomType.Email && t.getAddressType() != TelecomAddress.TelecomType.URL)
                phoneNumber = t.getAddress();
        i.setPhoneNumber(phoneNumber);
        User u = data.user(a.getOid());
        if (u != null)
        {
            i.setIsUser(true);
            i.setPresenceInfo(presence(u));
        }
        return i;
    }

    private List<AddressableInfo> infos(List<String> oids)
    {
        List<AddressableInfo> l = new ArrayList<>();
        for (String oid : oids)
        {
            IxrivikObject o = data.find(oid);
            if (o instanceof Addressable) l.add(info((Addressable) o, null));
        }
        return l;
    }

    private HttpResponseStruct<?> addTo(List<String> list, String oid)
    {
        if (oid == null || !(data.find(oid) instanceof Addressable)) return fail("Object not found: " + oid);
        if (!list.contains(oid)) list.add(oid);
        return ok(null);
    }

    private HttpResponseStruct<?> removeFrom(List<String> list, String oid)
    {
        return list.remove(oid) ? ok(null) : fail("Object not in list: " + oid);
    }

    /**
     * Matches searchString on names, organisation names and numbers, or phoneNumber on numbers;
     * an empty text matches all. Chattable: other users and the chat groups one is in.
     */
    private List<AddressableInfo> search(Req r, boolean chattable)
    {
        String text = r.q.getOrDefault("searchString", "").trim().toLowerCase(), number = StubData.digits(r.p("phoneNumber"));
        String type = r.p("objectType"), me = r.u.personOid;
        List<AddressableInfo> l = new ArrayList<>();
        for (Addressable a : data.addressables())
        {
            String group = data.groupChats.get(a.getOid());
            if (type != null ? !a.getObjectType().name().equals(type)
                    : chattable && (a.getOid().equals(me) || data.user(a.getOid()) == null)
                            && (group == null || !member(StubData.byOid(data.chatSessions, group), me)))
                continue;
            String hay = a.getCommonName().toLowerCase(), phone = null;
            if (a instanceof Person)
                for (Employee e : ((Person) a).getEmployments())
                    if (e.getOrganisation() != null && data.ref(e.getOrganisation().getOid()) != null)
                        hay += "\n" + data.ref(e.getOrganisation().getOid()).getCommonName().toLowerCase();
            String digits = number.isEmpty() ? StubData.digits(text) : number;
            for (TelecomAddress t : StubData.numbers(a))
                if (digits.length() >= 3 && StubData.digits(t.getAddress()).contains(digits) || StubData.sameNumber(t.getAddress(), digits))
                    phone = t.getAddress();
            if (number.isEmpty() ? hay.contains(text) || phone != null : phone != null)
            {
                AddressableInfo i = info(a, phone);
                if (chattable) i.setChatSessionId(group != null ? group : userSession(me, a.getOid(), false));
                l.add(i);
            }
        }
        l.sort((x, y) -> x.getCommonName().compareToIgnoreCase(y.getCommonName()));
        return l.size() > 50 ? l.subList(0, 50) : l;
    }

    /*-------------------------------- communications --------------------------------*/

    private static boolean takesPart(Communication c, String oid, AddresseeRole role)
    {
        for (Addressee a : c.getParticipants())
            if (a.getAddressable() != null && a.getAddressable().getOid().equals(oid) && (role == null || role == a.getRole()))
                return true;
        return false;
    }

    private static boolean isMissed(Communication c, String me)
    {
        return c.getObjectType() == IxrivikObjectType.CallLog && MISSED.contains(c.getStatus()) && takesPart(c, me, AddresseeRole.rtTo);
    }

    /** Undisplayed missed calls to the user, newest first. */
    private List<Communication> missed(User u)
    {
        List<Communication> l = new ArrayList<>();
        for (Communication c : data.communications)
            if (isMissed(c, u.personOid) && !c.isDisplayed()) l.add(fresh(c));
        l.sort(new StaticHttpUtil.CommunicationDateComparator());
        return l;
    }

    /** Points the participants at the current addressables (names may have changed). */
    private Communication fresh(Communication c)
    {
        for (Addressee a : c.getParticipants())
            if (a.getAddressable() != null && data.ref(a.getAddressable().getOid()) != null)
            {
                a.setAddressable(data.ref(a.getAddressable().getOid()));
                a.setChangeType(ChangeType.Unmodified);
            }
        if (c.getAssociatedAddressable() != null && data.ref(c.getAssociatedAddressable().getOid()) != null)
            c.setAssociatedAddressable(data.ref(c.getAssociatedAddressable().getOid()));
        return c;
    }

    private HttpResponseStruct<?> getCommunication(Req r)
    {
        if ("1".equals(r.p("missed"))) return ok(missed(r.u));
        IxrivikObject target = data.find(String.valueOf(r.p("oid")));
        if (!(target instanceof Addressable)) return fail("Object not found: " + r.p("oid"));
        List<String> parties = new ArrayList<>();
        parties.add(target.getOid());
        if (target instanceof Organisation)
            for (Person p : data.persons)
                for (Employee e : p.getEmployments())
                    if (e.getOrganisation() != null && target.getOid().equals(e.getOrganisation().getOid())) parties.add(p.getOid());
        List<Communication> l = new ArrayList<>();
        for (Communication c : data.communications)
            if (takesPart(c, r.u.personOid, null) && (r.p("objectType") == null || c.getObjectType().name().equals(r.p("objectType"))))
                for (String party : parties)
                    if (takesPart(c, party, null) && !l.contains(c)) l.add(fresh(c));
        l.sort(new StaticHttpUtil.CommunicationDateComparator());
        int max = r.i("maxResults", 50);
        return ok(l.size() > max ? l.subList(0, max) : l);
    }

    private HttpResponseStruct<?> setFlagging(Req r)
    {
        IxrivikObject o = data.find(String.valueOf(r.p("oid")));
        if (!(o instanceof Communication)) return fail("Object not found: " + r.p("oid"));
        ((Communication) o).setFlagged("1".equals(r.p("value")));
        o.setChangeType(ChangeType.Unmodified);
        return ok(null);
    }

    /**
     * One entry per other party (the chat group for a group chat, the number for an unknown
     * caller), with the newest communication, newest first; unseen items are counted.
     */
    private List<CommunicationParticipant> recent(User u)
    {
        String me = u.personOid;
        List<Communication> all = new ArrayList<>();
        for (Communication c : data.communications)
            if (takesPart(c, me, null)) all.add(fresh(c));
        for (XCCChatSession s : data.chatSessions)
            if (member(s, me) && !s.getChats().isEmpty()) all.add(chatCommunication(s, me));
        all.sort(new StaticHttpUtil.CommunicationDateComparator());
        Map<String, CommunicationParticipant> parties = new LinkedHashMap<>();
        for (Communication c : all)
        {
            Addressee other = null;
            for (Addressee a : c.getParticipants())
                if (other == null && (a.getAddressable() == null || !a.getAddressable().getOid().equals(me))) other = a;
            Addressable party = c instanceof XCCUserChat && c.getAssociatedAddressable() != null ? c.getAssociatedAddressable()
                    : other == null ? null : other.getAddressable();
            String key = party != null ? party.getOid() : other != null ? other.getAddress() : c.getOid();
            if (!parties.containsKey(key))
                parties.put(key, party != null ? new CommunicationParticipant(party, c) : new CommunicationParticipant(key, c));
            if (!c.isDisplayed() && (isMissed(c, me) || c instanceof XCCUserChat)) parties.get(key).increaseNotificationsCount();
        }
        return new ArrayList<>(parties.values());
    }

    /*-------------------------------- attachments and audio --------------------------------*/

    private HttpResponseStruct<?> addAttachment(Req r)
    {
        Attachment a = gson.fromJson(r.body, Attachment.class);
        if (a == null || a.getContentsB64String() == null) return fail(ReturnCodes.ERR_REQUEST_DECODE_FAILED);
        a.setPersistentInformation(data.newOid("A"));
        a.setChangeType(ChangeType.Unmodified);
        data.attachments.add(a);
        return ok(new StringHolder(a.getOid()));
    }

    private HttpResponseStruct<?> getAttachment(String oid)
    {
        Attachment a = StubData.byOid(data.attachments, String.valueOf(oid));
        return a == null ? fail("Object not found: " + oid) : ok(a);
    }

    /** The attachments whose oids are the strings of the body (a list of oids, or an object holding one). */
    private List<Attachment> attachments(JsonElement e, List<Attachment> found)
    {
        if (e.isJsonPrimitive() && StubData.byOid(data.attachments, e.getAsString()) != null)
            found.add(StubData.byOid(data.attachments, e.getAsString()));
        else if (e.isJsonArray())
            for (JsonElement c : e.getAsJsonArray()) attachments(c, found);
        else if (e.isJsonObject())
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) attachments(m.getValue(), found);
        return found;
    }

    /** Base64 of a Java-serialized HttpResponseStruct of AvatarStruct, as StaticUtil.decodeObject reads it. */
    private String avatar(Req r) throws IOException
    {
        String oid = r.p("oid");
        Attachment a = StubData.byOid(data.attachments, String.valueOf(data.avatars.get(oid)));
        AvatarStruct s = null;
        if (a != null)
        {
            s = new AvatarStruct();
            s.oid = oid;
            s.metaClass = r.p("MetaClass");
            s.commonName = data.ref(oid).getCommonName();
            s.lastModified = new SimpleDateFormat(HttpRequestParameters.DATE_TIME_FORMAT).format(data.loaded);
            s.avatar = Base64.getDecoder().decode(a.getContentsB64String());
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes))
        {
            out.writeObject(ok(s));
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    /** A recorded call of the user's, as a short WAV tone (8 kHz, 8 bit, at most 2 seconds). */
    private void audio(Reply reply, Req r)
    {
        IxrivikObject o = r.u == null ? null : data.find(String.valueOf(r.p("oid")));
        if (!(o instanceof Communication) || !((Communication) o).isRecorded() || !takesPart((Communication) o, r.u.personOid, null))
        {
            reply.code = r.u == null ? 403 : 404;
            return;
        }
        int n = 8000 * Math.max(1, Math.min(2, ((Communication) o).getDurationSec()));
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(UTF_8)).putInt(36 + n).put("WAVEfmt ".getBytes(UTF_8)).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(UTF_8)).putInt(n);
        for (int i = 0; i < n; i++)
            b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        reply.type = "audio/wav";
        reply.body = b.array();
    }

    /*-------------------------------- user settings --------------------------------*/

    private HttpResponseStruct<?> setLocation(Req r)
    {
        r.u.location = Double.parseDouble(r.p("latitude")) + "," + Double.parseDouble(r.p("longitude"));
        return ok(null);
    }

    private HttpResponseStruct<?> setUserStatus(Req r)
    {
        UserStatus s = UserStatus.fromString(r.p("userStatus"));
        if (s == null) return fail("Unknown user status: " + r.p("userStatus"));
        r.u.lineSettings.setUserStatus(s);
        r.u.lineSettings.setDoNotDisturb(s == UserStatus.dont_disturb);
        return ok(null);
    }

    private HttpResponseStruct<?> setRedirectNumber(Req r)
    {
        String number = r.q.getOrDefault("number", "").trim();
        r.u.lineSettings.setRedirection(number.isEmpty() ? null : number);
        if (number.isEmpty()) r.u.lineSettings.setRedirectionActive(false);
        return ok(null);
    }

    private HttpResponseStruct<?> setRedirectFlag(Req r)
    {
        boolean on = Boolean.parseBoolean(r.p("flag"));
        if (on && r.u.lineSettings.getRedirection() == null) return fail("No redirect number set");
        r.u.lineSettings.setRedirectionActive(on);
        return ok(null);
    }

    private HttpResponseStruct<?> setFallbackLine(Req r)
    {
        XCCPhoneLine line = r.q.containsKey("oid") ? StubData.byOid(data.phoneLines, r.p("oid")) : null;
        if (r.q.containsKey("oid") && line == null) return fail("Object not found: " + r.p("oid"));
        r.u.lineSettings.setFallback(line);
        r.u.lineSettings.setFallbackActive(line != null);
        return ok(null);
    }

    private HttpResponseStruct<?> setExternalCallerId(Req r)
    {
        UserPhoneLineSettings s = r.u.lineSettings;
        String number = r.p("phoneNumber");
        if (number != null)
        {
            String allowed = null;
            for (String a : s.getAllowedExternalCallerIds())
                if (StubData.sameNumber(a, number)) allowed = a;
            if (allowed == null) return fail("Number not allowed as caller id: " + number);
            s.setExternalCallerId(allowed);
        }
        else if ("1".equals(r.p("default")) || "1".equals(r.p("anonymous")))
            s.setExternalCallerId(null);
        else
            return fail(ReturnCodes.ERR_REQUEST_DECODE_FAILED);
        s.setAnonymous("1".equals(r.p("anonymous")));
        return ok(null);
    }

    private List<XCCPhoneLine> searchPhoneLine(Req r)
    {
        String text = r.q.getOrDefault("searchString", "").trim().toLowerCase();
        List<XCCPhoneLine> l = new ArrayList<>();
        for (XCCPhoneLine line : data.phoneLines)
            if (line.getCommonName().toLowerCase().contains(text) && l.size() < r.i("maxResults", 20)) l.add(line);
        return l;
    }

    /*-------------------------------- devices and twinning --------------------------------*/

    private HttpResponseStruct<?> registerPush(Req r)
    {
        ExternalPhoneDefinition d = gson.fromJson(r.body, ExternalPhoneDefinition.class);
        if (d == null || d.getUUID() == null || d.getUUID().isEmpty())
            return fail("Failed to register push service: no device id");
        if (d.getPushServiceRegistrationId() == null || d.getPushServiceRegistrationId().isEmpty())
            return fail("Failed to register push service: no registration id");
        r.u.push.put(d.getUUID(), d);
        return ok(null);
    }

    /** This device as an external phone, with the number it is twinned with. */
    private HttpResponseStruct<?> getUserExternalPhone(Req r)
    {
        String uuid = r.p("uuid");
        if (uuid == null || uuid.isEmpty()) return fail("No device id");
        ExternalPhoneDefinition d = r.u.push.get(uuid);
        return ok(new XCCExternalPhone(uuid, "Android " + uuid, d != null ? d.getPhoneNumber() : r.u.mobile, r.u.twins.get(uuid)));
    }

    private HttpResponseStruct<?> setTwinPhone(Req r)
    {
        JsonObject tree = JsonParser.parseString(r.body).getAsJsonObject();
        String uuid = gson.fromJson(tree, ExternalPhoneDefinition.class).getUUID();
        if (uuid == null || uuid.isEmpty()) return fail("No device id");
        if (tree.get("twinPhone") == null)
        {
            r.u.twins.remove(uuid);
            return ok(null);
        }
        String number = gson.fromJson(tree.get("twinPhone"), XCCExternalPhone.class).getPhoneNumber();
        for (XCCExternalPhone p : r.u.externalPhones)
            if (p.getPhoneNumber().equals(number))
            {
                r.u.twins.put(uuid, number);
                return ok(null);
            }
        return fail("Unknown twin phone: " + number);
    }

    /*-------------------------------- calls --------------------------------*/

    private Addressee addressee(AddresseeRole role, Addressable a, String address)
    {
        return new Addressee(data.newOid("R"), role, address, a);
    }

    /** Records an outgoing call of the user's, set up by the server. */
    private void recordCall(User u, String from, String to)
    {
        Communication c = new CallLog(data.newOid("C"), "Gesprek");
        c.setSubject("");
        c.setDate(new Date());
        c.setStatus(CommunicationStatus.Scheduled);
        c.setDisplayed(true);
        c.addParticipant(addressee(AddresseeRole.rtFrom, data.ref(u.personOid), from));
        c.addParticipant(addressee(AddresseeRole.rtTo, data.party(to), to));
        c.setChangeType(ChangeType.Unmodified);
        data.communications.add(c);
    }

    /** Call back (the PBX rings caller, then callee) or call through (an access number to dial). */
    private HttpResponseStruct<?> dial(Req r, boolean through)
    {
        PBXStruct pbx = StaticHttpUtil.ungsonize(r.body, PBXStruct.class);
        if (pbx == null) return fail(ReturnCodes.ERR_PBX_STRUCT_EMPTY);
        if (pbx.caller == null || pbx.caller.trim().isEmpty()) return fail(ReturnCodes.ERR_CALLER_EMPTY);
        if (pbx.callee == null || pbx.callee.trim().isEmpty()) return fail(ReturnCodes.ERR_CALLEE_EMPTY);
        if (through && !r.u.capabilities.isCallThroughEnabled()) return fail("call forwarding not configured for this user");
        if (!through && !r.u.capabilities.isPbxCallInitiationEnabled()) return fail("call back not configured for this user");
        recordCall(r.u, pbx.caller.trim(), pbx.callee.trim());
        return ok(new StringHolder(through ? r.u.callThroughNumber : ReturnCodes.MSG_PBX_DISPATCHED));
    }

    private HttpResponseStruct<?> twinnedCall(Req r)
    {
        String twin = r.u.twins.get(String.valueOf(r.p("uuid")));
        String number = String.valueOf(r.p("phoneNumber")).trim();
        if (twin == null) return fail("No twin phone set for this device");
        if (number.isEmpty()) return fail(ReturnCodes.ERR_CALLEE_EMPTY);
        recordCall(r.u, twin, number);
        return ok(null);
    }

    /** The calls running on a number; a transfer connects them to each other and ends them here. */
    private List<Caller> runningCalls(String phoneNumber, boolean transfer)
    {
        List<Caller> l = new ArrayList<>();
        for (RunningCall c : new ArrayList<>(data.runningCalls))
            if (StubData.sameNumber(c.phoneNumber, phoneNumber))
            {
                l.add(new Caller(c.id, c.number, new Date(data.loaded.getTime() - c.secondsAgo * 1000L), data.party(c.number)));
                if (transfer) data.runningCalls.remove(c);
            }
        return l;
    }

    private HttpResponseStruct<?> dispatchSMS(Req r)
    {
        if (r.body.trim().isEmpty()) return fail(ReturnCodes.ERR_SMS_STRUCT_EMPTY);
        SMSDetail sms;
        try
        {
            sms = StaticHttpUtil.ungsonize(r.body, SMSDetail.class);
        }
        catch (RuntimeException e)
        {
            return fail(ReturnCodes.ERR_SMS_DECODE_FAILED);
        }
        if (!r.u.capabilities.isSmsServiceAvailable()) return fail(ReturnCodes.ERR_SMS_NO_GATEWAY);
        if (sms.toNumber == null || StubData.digits(sms.toNumber).isEmpty()) return fail(ReturnCodes.ERR_SMS_NO_NUMBER);
        if (sms.messageText == null || sms.messageText.trim().isEmpty()) return fail(ReturnCodes.ERR_SMS_EMPTY_TEXT);
        Addressable to = sms.toPersonOid != null && data.ref(sms.toPersonOid) != null ? data.ref(sms.toPersonOid) : data.party(sms.toNumber);
        Communication c = new Communication(data.newOid("C"), IxrivikObjectType.SMSMessage, "SMS");
        c.setSubject(sms.messageText);
        c.setDate(new Date());
        c.setStatus(CommunicationStatus.Sent);
        c.setDisplayed(true);
        c.addParticipant(addressee(AddresseeRole.rtFrom, data.ref(r.u.personOid), r.u.mobile));
        c.addParticipant(addressee(AddresseeRole.rtTo, to, sms.toNumber));
        c.setChangeType(ChangeType.Unmodified);
        data.communications.add(c);
        return ok(null);
    }

    /*-------------------------------- chat --------------------------------*/

    private static boolean member(XCCChatSession s, String oid)
    {
        if (s != null)
            for (Addressable a : s.getParticipants())
                if (a.getOid().equals(oid)) return true;
        return false;
    }

    /** The oid of the one-to-one session of two users; made when asked for and missing. */
    private String userSession(String me, String other, boolean create)
    {
        if (me.equals(other) || data.user(other) == null) return null;
        for (XCCChatSession s : data.chatSessions)
            if (s.getSessionType() == XCCChatSession.ChatSessionType.user && member(s, me) && member(s, other)) return s.getOid();
        if (!create) return null;
        XCCChatSession s = new XCCChatSession(data.newOid("S"), data.ref(me).getCommonName() + " - " + data.ref(other).getCommonName(),
                XCCChatSession.ChatSessionType.user);
        s.addParticipant(data.ref(me));
        s.addParticipant(data.ref(other));
        data.chatSessions.add(s);
        return s.getOid();
    }

    /** Person: the one-to-one chat; X1Object: its group chat; else a session oid. Null: not chattable. */
    private HttpResponseStruct<?> getChatSession(Req r)
    {
        String me = r.u.personOid, oid = String.valueOf(r.p("oid")), type = String.valueOf(r.p("objectType"));
        String session = type.equals("Person") ? userSession(me, oid, true) : type.equals("X1Object") ? data.groupChats.get(oid) : oid;
        XCCChatSession s = StubData.byOid(data.chatSessions, String.valueOf(session));
        if (!member(s, me)) return ok(null);
        XCCChatSession v = new XCCChatSession(s.getOid(), s.getCommonName(), s.getSessionType());
        for (Addressable a : s.getParticipants()) v.addParticipant(data.ref(a.getOid()));
        List<XCCChat> chats = s.getChats();
        for (XCCChat c : chats.subList(Math.max(0, chats.size() - r.i("maxResults", 50)), chats.size()))
        {
            boolean incoming = !c.getCreator().getOid().equals(me);
            v.addChat(new XCCChat(c.getOid(), null, data.ref(c.getCreator().getOid()), c.getContents(), c.getReference(),
                    c.getDate(), incoming, c.isRead() || !incoming, c.getClientId()));
            if (incoming) c.setRead(true);
        }
        v.setLastChat(s.getLastChat());
        return ok(v);
    }

    private HttpResponseStruct<?> addToChat(Req r)
    {
        XCCChat in = gson.fromJson(r.body, XCCChat.class);
        XCCChatSession s = in == null || in.getChatSession() == null ? null
                : StubData.byOid(data.chatSessions, String.valueOf(in.getChatSession().getOid()));
        if (!member(s, r.u.personOid)) return fail("Unknown chat session");
        Entity ref = in.getReference();
        if (ref != null && StubData.byOid(data.attachments, String.valueOf(ref.getOid())) == null)
            return fail("Object not found: " + ref.getOid());
        if (ref == null && (in.getContents() == null || in.getContents().trim().isEmpty())) return fail("Empty chat message");
        s.addChat(new XCCChat(data.newOid("M"), null, data.ref(r.u.personOid), in.getContents(), ref, new Date(), false, false,
                in.getClientId()));
        s.setLastChat(ref != null ? ref.getCommonName() : in.getContents());
        return ok(null);
    }

    /** A session's newest chat as the XCCUserChat communication of the recent list. */
    private Communication chatCommunication(XCCChatSession s, String me)
    {
        List<XCCChat> chats = s.getChats();
        XCCChat last = chats.get(chats.size() - 1);
        Communication c = new XCCUserChat(s.getOid(), s.getCommonName());
        c.setSubject(last.getContents() != null ? last.getContents() : last.getReference().getCommonName());
        c.setDate(last.getDate());
        boolean mine = last.getCreator().getOid().equals(me), unread = false;
        for (XCCChat x : chats)
            unread |= !x.isRead() && !x.getCreator().getOid().equals(me);
        c.setStatus(mine ? CommunicationStatus.Sent : CommunicationStatus.Received);
        c.setDisplayed(!unread);
        for (Addressable a : s.getParticipants())
            c.addParticipant(addressee(a.getOid().equals(last.getCreator().getOid()) ? AddresseeRole.rtFrom : AddresseeRole.rtTo,
                    data.ref(a.getOid()), data.ref(a.getOid()).getCommonName()));
        for (Map.Entry<String, String> g : data.groupChats.entrySet())
            if (g.getValue().equals(s.getOid())) c.setAssociatedAddressable(data.ref(g.getKey()));
        c.setChangeType(ChangeType.Unmodified);
        return c;
    }

    /*-------------------------------- call queues --------------------------------*/

    private List<XCCPhoneLine> callQueues(User u)
    {
        List<XCCPhoneLine> l = new ArrayList<>();
        for (CallQueue q : data.callQueues)
            if (q.agents.contains(u.personOid)) l.add(StubData.byOid(data.phoneLines, q.oid));
        return l;
    }

    private CallQueue queue(String oid)
    {
        for (CallQueue q : data.callQueues)
            if (q.oid.equals(oid)) return q;
        return null;
    }

    private HttpResponseStruct<?> wallboard(String oid)
    {
        CallQueue q = queue(String.valueOf(oid));
        if (q == null) return fail("Object not found: " + oid);
        JsonObject w = q.wallboard.deepCopy();
        w.addProperty("id", q.oid);
        w.addProperty("name", data.ref(q.oid).getCommonName());
        JsonArray agents = new JsonArray();
        for (String a : q.agents)
        {
            JsonObject agent = new JsonObject();
            agent.addProperty("id", a);
            agent.addProperty("name", data.ref(a).getCommonName());
            agents.add(agent);
        }
        w.add("agents", agents);
        return ok(gson.fromJson(w, CallQueueWallboardDefinitions.class));
    }

    /**
     * Counters of the queue from its waiting callers and from the calls made through it (calls
     * whose associated addressable is the queue); a call from an agent counts as outgoing.
     */
    private HttpResponseStruct<?> statistics(String oid)
    {
        CallQueue q = queue(String.valueOf(oid));
        if (q == null) return fail("Object not found: " + oid);
        long since = (System.currentTimeMillis() - data.loaded.getTime()) / 1000;
        int longest = 0, waited = 0, total = 0, answered = 0;
        for (int w : q.waitingSeconds)
        {
            longest = (int) Math.max(longest, w + since);
            waited += w + since;
        }
        int[] talk = new int[2], count = new int[2];
        JsonArray agents = new JsonArray();
        Map<String, int[]> perAgent = new HashMap<>();
        for (String a : q.agents) perAgent.put(a, new int[2]);
        for (Communication c : data.communications)
        {
            if (c.getAssociatedAddressable() == null || !q.oid.equals(c.getAssociatedAddressable().getOid())) continue;
            total++;
            if (c.getStatus() != CommunicationStatus.Answer) continue;
            answered++;
            boolean outgoing = false;
            for (Addressee a : c.getParticipants())
                if (a.getAddressable() != null && perAgent.containsKey(a.getAddressable().getOid()))
                {
                    outgoing |= a.getRole() == AddresseeRole.rtFrom;
                    perAgent.get(a.getAddressable().getOid())[0]++;
                    perAgent.get(a.getAddressable().getOid())[1] += c.getDurationSec();
                }
            talk[outgoing ? 1 : 0] += c.getDurationSec();
            count[outgoing ? 1 : 0]++;
        }
        for (String a : q.agents)
        {
            JsonObject s = new JsonObject();
            s.addProperty("id", a);
            s.addProperty("name", data.ref(a).getCommonName());
            s.addProperty("connected", q.connectedAgents.contains(a));
            s.addProperty("numCalls", perAgent.get(a)[0]);
            s.addProperty("totalCallDuration", perAgent.get(a)[1] * 1000L);
            int active = 0;
            for (TelecomAddress t : StubData.numbers((Addressable) data.find(a)))
                active += runningCalls(t.getAddress(), false).size();
            s.addProperty("activeCalls", active);
            agents.add(s);
        }
        JsonArray values = new JsonArray();
        Object[][] stats = { { "WAITING", q.waitingSeconds.size() }, { "LONGEST_WAITING", longest },
                { "AVERAGE_WAITING", q.waitingSeconds.isEmpty() ? 0 : waited / q.waitingSeconds.size() },
                { "TOTAL_CALLS", total }, { "ANSWERED", answered }, { "ABANDONED", total - answered },
                { "AGENTS_CONNECTED", q.connectedAgents.size() },
                { "AVERAGE_TALK_TIME_INCOMING", count[0] == 0 ? 0 : talk[0] / count[0] },
                { "AVERAGE_TALK_TIME_OUTGOING", count[1] == 0 ? 0 : talk[1] / count[1] },
                { "AVERAGE_TALK_TIME_INCOMINGANDOUTGOING", answered == 0 ? 0 : (talk[0] + talk[1]) / answered } };
        for (Object[] s : stats)
        {
            JsonObject v = new JsonObject();
            v.addProperty("id", (String) s[0]);
            v.addProperty("value", (Integer) s[1]);
            values.add(v);
        }
        JsonObject result = new JsonObject();
        result.addProperty("id", q.oid);
        result.add("accumulatedStatistics", values);
        result.add("agentsStatistics", agents);
        return ok(gson.fromJson(result, CallQueueStatistics.class));
    }
}
