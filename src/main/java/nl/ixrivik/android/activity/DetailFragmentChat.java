/*
 * Shows one chat session for the object given by an oid and object type, and lets the user add
 * text or image lines to it. onActivityCreated starts ChatSessionLoader, which fetches the
 * session, stores it in xccChatSession, rebuilds the list through updateView and fills the header
 * through ixrivikIncludeAddressable (via AddressableLoader for X1Object chats). Sending text goes
 * through ChatSender, which appends the sent line locally. Sending an image chains the picker,
 * onActivityResult, AttachmentWriter and SendChatImage, then reloads the whole session. Each HTTP
 * helper registers its request in MainActivity.httpQueue under its class name, and a
 * "REFRESH_CHAT" broadcast received while resumed also triggers a reload.
 */
package nl.ixrivik.android.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.ixrivik.android.dialogs.DialogAddChatMessage;
import nl.ixrivik.android.dialogs.DialogImagePicker;
import nl.ixrivik.android.dialogs.DialogShowNeedPermission;
import nl.ixrivik.android.http.HTTPCallback;
import nl.ixrivik.android.http.HTTPTransportRequest;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.HTTPIxrivikRequest;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.http.StaticHttpUtil.ProcessHttpResponse;
import nl.ixrivik.android.interfaces.CallbackAddChatMessage;
import nl.ixrivik.android.transport.HttpRequestParameters;
import nl.ixrivik.android.transport.HttpRequestParameters.RequestParameter;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.transport.StringHolder;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.android.util.IxrivikAttachment;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.Addressable;
import nl.ixrivik.httpif.model.Addressee;
import nl.ixrivik.httpif.model.Attachment;
import nl.ixrivik.httpif.model.Entity;
import nl.ixrivik.httpif.model.Organisation;
import nl.ixrivik.httpif.model.Person;
import nl.ixrivik.httpif.model.X1Object;
import nl.ixrivik.httpif.model.XCCChat;
import nl.ixrivik.httpif.model.XCCChatSession;
import nl.ixrivik.httpif.model.IxrivikObjectType;

public class DetailFragmentChat extends Fragment {
    /**
     * Prefix for every trace line written by this fragment and its helpers.
     */
    private static final String TAG = "Ixrivik: " + DetailFragmentChat.class.getSimpleName();

    /**
     * Kept from onCreateView so the render methods can inflate rows later, including from HTTP
     * callbacks long after onCreateView returned.
     */
    private LayoutInflater layoutInflater;
    private View view;
    /**
     * Header for the chat partner, filled through setPerson, setOrganisation or setX1Object once
     * the session or the addressed object has been read.
     */
    private IxrivikIncludeAddressable ixrivikIncludeAddressable;
    private LinearLayout llIncludeAddressableButtonBar;
    private ScrollView svChatScrollView;
    /**
     * Holds date headers and chat rows in the order they were appended; updateView empties it
     * before each full rebuild, while ChatSender only appends to it.
     */
    private LinearLayout llChatContentContainer;
    private Button btChatAddMessage;
    private Button btChatAddImage;
    /**
     * Together with ixrivikObjectType this identifies whose chat is shown; both go into every
     * session request and are written to and read back from the saved-instance bundle.
     */
    private String oid;
    private IxrivikObjectType ixrivikObjectType;
    /**
     * Last session returned by the server, null until the first successful load. Incoming rows
     * read its session type, and ChatSender and SendChatImage embed it as the target of new lines,
     * so it must be loaded before anything is sent.
     */
    private XCCChatSession xccChatSession;
    /**
     * Static, so it is shared by all instances and holds the picker that onResume created last;
     * onActivityResult reads the camera target URI from it.
     */
    private static DialogImagePicker dialogImagePicker;
    /**
     * Registered in onResume and unregistered in onPause, so refresh broadcasts only reload the
     * chat while the fragment is resumed.
     */
    private BroadcastReceiver chatRefreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            new ChatSessionLoader().run();
            svChatScrollView.postDelayed(new Runnable() {
                public void run() {
                    svChatScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 50L);
        }

    };

    /**
     * init is private, so this factory is the only way the shown code sets oid and object type on
     * a new instance; objectType must be non-null because its name() is traced here.
     */
    public static final DetailFragmentChat newInstance(String oid, IxrivikObjectType objectType) {
        StaticUtil.TRACE_D(TAG, "oid: " + oid + ", objectType: " + objectType.name());
        final DetailFragmentChat detailFragmentChat = new DetailFragmentChat();
        detailFragmentChat.init(oid, objectType);
        return detailFragmentChat;
    }

    private void init(String oid, IxrivikObjectType objectType) {
        this.oid = oid;
        this.ixrivikObjectType = objectType;
    }

    /**
     * Besides registering the receiver, the picker is recreated on each resume so it is bound to
     * this fragment; chatInProgress stays true until onPause or onDestroy clears it.
     */
    @Override
    public void onResume() {
        MainActivity.registerAppReceiver(getActivity(), chatRefreshReceiver, new IntentFilter("REFRESH_CHAT"));
        MainActivity.chatInProgress = true;
        dialogImagePicker = DialogImagePicker.newInstance(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        // Unregisters directly on the activity the receiver that onResume registered through
        // MainActivity.registerAppReceiver, keeping the two calls paired.
        getActivity().unregisterReceiver(chatRefreshReceiver);
        MainActivity.chatInProgress = false;
        super.onPause();
    }

    /**
     * ixrivikObjectType must already be set, by newInstance or by the restore below, because it is
     * compared right after the layout is inflated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;

        /* Handle arguments */
        restoreArgumentsFromBundle(savedInstanceState);

        view = layoutInflater.inflate(R.layout.detail_fragment_chat, container, false);

        ixrivikIncludeAddressable = new IxrivikIncludeAddressable(getActivity(), this, view,
                IxrivikIncludeAddressable.ACTION.chat);

        llIncludeAddressableButtonBar = (LinearLayout) view.findViewById(R.id.llIncludeAddressableButtonBar);
        // X1Object chats get no button bar in the included addressable header.
        if (this.ixrivikObjectType.equals(IxrivikObjectType.X1Object)) {
            llIncludeAddressableButtonBar.setVisibility(View.GONE);
        }

        svChatScrollView = (ScrollView) view.findViewById(R.id.svChatScrollView);
        llChatContentContainer = (LinearLayout) view.findViewById(R.id.llChatContentContainer);

        btChatAddMessage = (Button) view.findViewById(R.id.btChatAddMessage);
        btChatAddMessage.setOnClickListener(new OnChatAddMessageClicked());

        btChatAddImage = (Button) view.findViewById(R.id.btChatAddImage);
        btChatAddImage.setOnClickListener(new OnChatAddImageClicked());

        return view;
    }

    /**
     * With the instance retained, fields such as xccChatSession survive a configuration change
     * instead of being rebuilt.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        /* Retain instance for example when changing screen orientation */
        setRetainInstance(true);

        super.onActivityCreated(savedInstanceState);

        // Restores again from the same bundle, which yields the same oid and type as the restore
        // in onCreateView.
        restoreArgumentsFromBundle(savedInstanceState);

        // The first load starts only when isOnline() is true and getCookies() returns non-null,
        // because every request carries those cookies; otherwise the list stays empty until a
        // refresh broadcast arrives.
        if (MainActivity.xis.isOnline() && MainActivity.xis.getCookies() != null) {
            new ChatSessionLoader().run();
        }
    }

    /**
     * Handles only RESULT_OK results with the two picker request codes; the bitmap stays null when
     * decoding throws, and then nothing is uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Bitmap bitmap = null;

            /* 1: picture taken with the camera, 2: picture picked from the gallery */
            if (requestCode == DialogImagePicker.PICK_FROM_CAMERA) {
                // A camera result without a picker or a stored target URI carries nothing to read,
                // so it is ignored.
                if (dialogImagePicker == null || dialogImagePicker.uriToCapturedImage == null) {
                    return;
                }
                // Tells content observers of the captured image URI that it changed before the
                // bitmap is read from it.
                getActivity().getContentResolver().notifyChange(dialogImagePicker.uriToCapturedImage, null);
                ContentResolver cr = getActivity().getContentResolver();
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(cr, dialogImagePicker.uriToCapturedImage);
                } catch (Exception e) {
                    StaticUtil.TRACE_D(TAG, "onActivityResult() : " + e.getMessage());
                }
            } else if (requestCode == DialogImagePicker.PICK_FROM_FILE) {
                // For gallery picks the image URI comes from the returned intent, so data is
                // expected to be non-null here.
                Uri selectedImageUri = data.getData();
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImageUri);
                } catch (Exception e) {
                    StaticUtil.TRACE_D(TAG, "onActivityResult() : " + e.getMessage());
                }
            }

            // Only a successfully decoded image starts the upload chain of AttachmentWriter, then
            // SendChatImage, then a session reload.
            if (bitmap != null) {
                new AttachmentWriter().run(bitmap);
            }
        }
    }

    /**
     * Rebuilds the whole list from the given lines and inserts a date header whenever a line's
     * compact date differs from the previous line's. With compact dates A, A, B the container ends
     * up as header A, line, line, header B, line.
     */
    private void updateView(List<XCCChat> xccChatLines) {
        // The container is hidden while it is rebuilt and shown only in the delayed runnable
        // below, after it has been scrolled to the newest line.
        llChatContentContainer.setVisibility(View.INVISIBLE);
        llChatContentContainer.removeAllViews();

        String prevDate = "";

        // Paired with the trace after the loop, these timestamps bracket the time spent rendering
        // rows.
        StaticUtil.TRACE_D(TAG, new Date().toString());
        for (XCCChat xccChatLine : xccChatLines) {
            String date = StaticUtil.getCompactDate(xccChatLine.getDate());
            if (!date.equals(prevDate)) {
                prevDate = date;
                renderChatDateHeader(prevDate);
            }
            renderChatDetail(xccChatLine);
        }
        StaticUtil.TRACE_D(TAG, new Date().toString());

        // Waits 500 ms before scrolling to the bottom and making the container visible again.
        svChatScrollView.postDelayed(new Runnable() {
            public void run() {
                svChatScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                llChatContentContainer.setVisibility(View.VISIBLE);
            }
        }, 500L);
    }

    /**
     * Inflates the header without a parent and appends it, so it lands after all rows added so
     * far.
     */
    private void renderChatDateHeader(String date) {
        LinearLayout llDetailChatHeader = (LinearLayout) layoutInflater.inflate(
                R.layout.detail_chat_header, null, false);
        TextView tvDetailChatHeader = (TextView) llDetailChatHeader.findViewById(R.id.tvDetailChatHeader);
        tvDetailChatHeader.setText(date);

        llChatContentContainer.addView(llDetailChatHeader);
    }

    /**
     * Incoming lines use the incoming layout and show the creator's name only in group sessions,
     * which needs xccChatSession loaded; other lines use the outgoing layout. A line with a
     * reference shows an image view instead of text, and only Attachment references fetch an image
     * and get a tap handler.
     */
    private void renderChatDetail(XCCChat xccChatLine) {
        LinearLayout llChatDetail;
        if (xccChatLine.isIncoming()) {
            llChatDetail = (LinearLayout) layoutInflater.inflate(
                    R.layout.detail_chat_incoming, null, false);
            TextView tvDetailChatCreator = (TextView) llChatDetail.findViewById(R.id.tvDetailChatCreator);
            if (xccChatSession.getSessionType().equals(XCCChatSession.ChatSessionType.group)) {
                tvDetailChatCreator.setText(xccChatLine.getCreator().getCommonName());
            } else {
                tvDetailChatCreator.setVisibility(View.GONE);
            }
        } else {
            llChatDetail = (LinearLayout) layoutInflater.inflate(
                    R.layout.detail_chat_outgoing, null, false);
        }

        // Rows are appended in call order, which is why ChatSender's locally rendered line ends up
        // at the bottom.
        llChatContentContainer.addView(llChatDetail);

        TextView tvDetailChatContent = (TextView) llChatDetail.findViewById(R.id.tvDetailChatContent);
        TextView tvDetailChatTime = (TextView) llChatDetail.findViewById(R.id.tvDetailChatTime);
        ImageView ivDetailChatImage = (ImageView) llChatDetail.findViewById(R.id.ivDetailChatImage);

        tvDetailChatTime.setText(StaticUtil.getTimeFromDateString(xccChatLine.getDate()));

        Entity ref = xccChatLine.getReference();
        if (ref != null) {
            ivDetailChatImage.setVisibility(View.VISIBLE);
            tvDetailChatContent.setVisibility(View.GONE);
            if (ref.getObjectType().equals(IxrivikObjectType.Attachment)) {
                // 512 is passed as the maximum dimension, so the fetched bitmap is shrunk to that
                // bound for the row while the full-size copy is kept for BlowupImage.
                new AttachmentFetcher().run(ref, ivDetailChatImage, 512);
                // The tap opens the image only after AttachmentFetcher has stored its attachment
                // in the view's tag; before that the click does nothing.
                ivDetailChatImage.setOnClickListener(new BlowupImage(getActivity()));
            }
        } else {
            ivDetailChatImage.setVisibility(View.GONE);
            tvDetailChatContent.setVisibility(View.VISIBLE);
            CharSequence emoticonText = StaticUtil.renderEmoticons(xccChatLine.getContents());
            tvDetailChatContent.setText(emoticonText);

        }
    }

    /**
     * Clears chatInProgress again so the flag is false once this fragment is gone, even though
     * onPause normally does so first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MainActivity.chatInProgress = false;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        saveArgumentsToBundle(bundle);
        super.onSaveInstanceState(bundle);
    }

    /**
     * A null bundle is skipped; ixrivikObjectType must be non-null because its name is stored.
     */
    private void saveArgumentsToBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        bundle.putString("oid", oid);
        bundle.putString("objectType", ixrivikObjectType.name());
    }

    /**
     * A null bundle, as on first creation, leaves the values from init. IxrivikObjectType.valueOf
     * throws if the stored name is missing or matches no constant.
     */
    private void restoreArgumentsFromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        oid = bundle.getString("oid");
        ixrivikObjectType = IxrivikObjectType.valueOf(bundle.getString("objectType"));
    }

    /**
     * Loads the session for oid and type through a GET whose parameters are appended to
     * urlGetChatSession. For oid 42 and type Person the URL ends with
     * "&oid=42&objectType=Person&maxResults=50", so at most 50 lines are requested.
     */
    private class ChatSessionLoader implements HTTPCallback {

        public void run() {
            String oidParameter = "&oid=" + oid;
            String objectTypeParameter = "&objectType=" + ixrivikObjectType.name();
            String url = MainActivity.ixrivikPreferences.urlGetChatSession +
                    oidParameter + objectTypeParameter + "&maxResults=50";

            HTTPTransportRequest httpTransportRequest = new HTTPTransportRequest();
            httpTransportRequest.setUrlString(url);
            httpTransportRequest.setInCookies(MainActivity.xis.getCookies());

            HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(getActivity()
                    .getApplicationContext(), this);
            // The request is registered under this class's name, and the callback removes that
            // entry first.
            MainActivity.httpQueue.add(this.getClass().getName(), httpIxrivikRequest);
            httpIxrivikRequest.execute(httpTransportRequest);
        }

        @Override
        public void httpCallback(final HTTPTransportResult httpTransportResult) {
            MainActivity.httpQueue.remove(this.getClass().getName());
            MainActivity.xis.updateMetrics(httpTransportResult.getBytesSent(),
                    httpTransportResult.getBytesReceived());

            if (!isAdded()) {
                return;
            }

            // Any status other than 200 is handed to the shared error handler and the view is left
            // unchanged.
            if (httpTransportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
                StaticHttpUtil.processHttpErrorResonse(getActivity(), httpTransportResult);
                return;
            }

            // The anonymous TypeToken subclass keeps the generic type so the response body can be
            // parsed as HttpResponseStruct of XCCChatSession.
            Type type = new TypeToken<HttpResponseStruct<XCCChatSession>>() {
            }.getType();

            StaticHttpUtil.ProcessHttpResponse<XCCChatSession> processHttpResponse =
                    new ProcessHttpResponse<XCCChatSession>(type, getActivity(), httpTransportResult);
            if (!processHttpResponse.isSuccess()) {
                return;
            }

            // The session is stored before rendering because incoming rows read its session type
            // inside updateView.
            xccChatSession = processHttpResponse.getResponseObject();
            if (xccChatSession != null) {
                List<XCCChat> xccChatLines = xccChatSession.getChats();
                if (xccChatLines != null) {
                    updateView(xccChatLines);
                }

                // X1Object chats read the object itself, group chats show the session name with an
                // empty oid, and the rest pick the partner from the participants.
                if (ixrivikObjectType.equals(IxrivikObjectType.X1Object)) {
                    new AddressableLoader().run();
                } else {
                    if (xccChatSession != null && xccChatSession.getSessionType().equals(
                            XCCChatSession.ChatSessionType.group)) {
                        X1Object x1Object = new X1Object("", xccChatSession.getCommonName());
                        ixrivikIncludeAddressable.setX1Object(x1Object, true);
                    } else {
                        /* Set addressable name */
                        List<Addressable> participants = new ArrayList<Addressable>();
                        if (xccChatSession != null) {
                            participants = xccChatSession.getParticipants();
                        }
                        // The partner is the first participant unless that participant's oid
                        // equals getPersonOid(), in which case it is the second: [me, Ann] and
                        // [Ann, me] both give Ann. With fewer than two participants the header is
                        // not set.
                        if (participants.size() > 1) {
                            Addressable tmpAddressable = participants.get(0);
                            if (tmpAddressable != null &&
                                    tmpAddressable.getOid().equals(MainActivity.xis.getPersonOid())) {
                                tmpAddressable = participants.get(1);
                            }

                            Person person = new Person(tmpAddressable.getOid(),
                                    tmpAddressable.getCommonName());
                            person.setIconId(tmpAddressable.getIconId());
                            ixrivikIncludeAddressable.setPerson(getActivity(), person);
                        }
                    }
                }
            } else {
                // A successful response without a session object means the object cannot be
                // chatted with, which the user is told in a short toast.
                Toast.makeText(getActivity(), R.string.not_chattable, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Reads the addressed object by posting its oid and type as "oid" and "metaclass" JSON
     * parameters to urlReadObject, then passes the result to the header setter that matches
     * ixrivikObjectType.
     */
    private class AddressableLoader implements HTTPCallback {

        public void run() {
            String url = MainActivity.ixrivikPreferences.urlReadObject;
            RequestParameter oidRequestParameter = new RequestParameter(
                    "oid", DetailFragmentChat.this.oid);
            RequestParameter objectTypeRequestParameter = new RequestParameter(
                    "metaclass", DetailFragmentChat.this.ixrivikObjectType.name());

            HttpRequestParameters httpRequestParameters = new HttpRequestParameters(oidRequestParameter,
                    objectTypeRequestParameter);
            // The parameters are serialized to JSON and sent as the request payload rather than in
            // the URL.
            String json = StaticHttpUtil.gsonize(httpRequestParameters);

            HTTPTransportRequest httpTransportRequest = new HTTPTransportRequest();
            httpTransportRequest.setUrlString(url);
            httpTransportRequest.setSentPayload(json);
            httpTransportRequest.setInCookies(MainActivity.xis.getCookies());

            HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(getActivity()
                    .getApplicationContext(), this);
            MainActivity.httpQueue.add(this.getClass().getName(), httpIxrivikRequest);
            httpIxrivikRequest.execute(httpTransportRequest);
        }

        @Override
        public void httpCallback(final HTTPTransportResult httpTransportResult) {
            if (!isAdded()) {
                return;
            }

            if (httpTransportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
                StaticHttpUtil.processHttpErrorResonse(getActivity(), httpTransportResult);
                return;
            }

            // Parsed only to check success; the typed object is pulled out of the raw result by
            // the matching extract helper below.
            Type type = new TypeToken<HttpResponseStruct<Object>>() {
            }.getType();

            ProcessHttpResponse<Object> processHttpResponse =
                    new ProcessHttpResponse<Object>(type, getActivity(), httpTransportResult);
            if (!processHttpResponse.isSuccess()) {
                return;
            }

            if (DetailFragmentChat.this.ixrivikObjectType.equals(IxrivikObjectType.Person)) {
                Person person = StaticHttpUtil.extractPerson(httpTransportResult);
                ixrivikIncludeAddressable.setPerson(getActivity(), person);
            } else if (DetailFragmentChat.this.ixrivikObjectType.equals(IxrivikObjectType.Organisation)) {
                Organisation organisation = StaticHttpUtil.extractOrganisation(httpTransportResult);
                ixrivikIncludeAddressable.setOrganisation(getActivity(), organisation);
            } else if (DetailFragmentChat.this.ixrivikObjectType.equals(IxrivikObjectType.X1Object)) {
                X1Object x1Object = StaticHttpUtil.extractX1Object(httpTransportResult);
                ixrivikIncludeAddressable.setX1Object(x1Object, true);
            } else if (DetailFragmentChat.this.ixrivikObjectType.equals(IxrivikObjectType.XCCUserChat)) {
                /* Find the person that is not me */
                List<Addressee> addressees = StaticHttpUtil.extractXCCUserChat(httpTransportResult)
                        .getParticipants();
                Addressable addressable = null;

                // Same partner rule as in ChatSessionLoader, applied to the addressables of the
                // participants: the first one unless it is the current user, then the second;
                // fewer than two leaves the header unset.
                if (addressees != null && addressees.size() > 1) {
                    addressable = addressees.get(0).getAddressable();
                    if (addressable.getOid().equals(MainActivity.xis.getPersonOid())) {
                        addressable = addressees.get(1).getAddressable();
                    }
                }
                if (addressable != null) {
                    Person tmpPerson = new Person(addressable.getOid(), addressable.getCommonName());
                    tmpPerson.setIconId(addressable.getIconId());
                    ixrivikIncludeAddressable.setPerson(getActivity(), tmpPerson);
                }
            }
        }

    }

    /**
     * Opens the message dialog and acts as its callback; a null or empty message only shows a
     * toast and sends nothing.
     */
    private class OnChatAddMessageClicked implements View.OnClickListener, CallbackAddChatMessage {

        @Override
        public void onClick(View v) {
            StaticUtil.vibrate(getActivity());
            String title = getResources().getString(R.string.add_chat_message);
            DialogAddChatMessage.newInstance(getActivity(), this, title).show();
        }

        @Override
        public void onChatMessageAdded(String message) {
            if (message == null || message.length() == 0) {
                Toast.makeText(getActivity(), R.string.no_chat_text, Toast.LENGTH_SHORT).show();
                return;
            }
            new ChatSender().run(message);
        }

    }

    /**
     * Posts one text line to the loaded session and, on success, renders it locally instead of
     * reloading the session.
     */
    private class ChatSender implements HTTPCallback {
        /**
         * The text after emoticon resolution, kept so the callback renders exactly what was sent.
         */
        String txt;

        public void run(String txt) {
            /* Text may be encoded with common emoticons like :-) */
            txt = StaticUtil.resolveEmoticons(txt);
            this.txt = txt;

            String url = MainActivity.ixrivikPreferences.urlAddToChat;
            // Embeds xccChatSession as the target, so a session must have been loaded before a
            // message is sent.
            XCCChat sendChat = new XCCChat("", DetailFragmentChat.this.xccChatSession, txt, "");
            String json = StaticHttpUtil.gsonize(sendChat);

            HTTPTransportRequest httpTransportRequest = new HTTPTransportRequest();
            httpTransportRequest.setUrlString(url);
            httpTransportRequest.setSentPayload(json);
            httpTransportRequest.setInCookies(MainActivity.xis.getCookies());

            HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(getActivity()
                    .getApplicationContext(), this);
            MainActivity.httpQueue.add(this.getClass().getName(), httpIxrivikRequest);
            httpIxrivikRequest.execute(httpTransportRequest);
        }

        @Override
        public void httpCallback(final HTTPTransportResult httpTransportResult) {
            MainActivity.httpQueue.remove(this.getClass().getName());
            MainActivity.xis.updateMetrics(httpTransportResult.getBytesSent(),
                    httpTransportResult.getBytesReceived());

            if (!isAdded()) {
                return;
            }

            if (httpTransportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
                StaticHttpUtil.processHttpErrorResonse(getActivity(), httpTransportResult);
                return;
            }

            Type type = new TypeToken<HttpResponseStruct<Object>>() {
            }.getType();

            StaticHttpUtil.ProcessHttpResponse<Object> processHttpResponse =
                    new ProcessHttpResponse<Object>(type, getActivity(), httpTransportResult);
            if (!processHttpResponse.isSuccess()) {
                return;
            }

            /* Add the sent line immediately */
            XCCChat sendChat = new XCCChat("", null, txt, "");
            sendChat.setIncoming(false);
            sendChat.setDate(new Date());
            renderChatDetail(sendChat);
            // Scrolls 50 ms after appending so the new row is laid out before scrolling to the
            // bottom.
            svChatScrollView.postDelayed(new Runnable() {
                public void run() {
                    svChatScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 50L);
        }
    }

    /**
     * Opens the image picker only when write access to external storage is already granted;
     * otherwise it explains the need in a dialog or requests the permission, so the user taps
     * again after granting it.
     */
    private class OnChatAddImageClicked implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            StaticUtil.vibrate(getActivity());

            int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // Check if we have write permission
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // Permission has not been granted yet. Explain why it is needed or request it.
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    String message = getResources().getText(R.string.need_write_storage_permission).toString();
                    DialogShowNeedPermission.newInstance(getActivity(), message).show();
                } else {
                    String[] permissionsStr = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // 47 is the request code passed with this permission request.
                    ActivityCompat.requestPermissions(getActivity(), permissionsStr, 47);
                    Toast.makeText(getActivity(), R.string.need_write_storage_permission, Toast.LENGTH_LONG).show();
                }
            } else {
                // dialogImagePicker is recreated in onResume, so it is set whenever this button
                // can be tapped.
                dialogImagePicker.show();
            }
        }
    }

    /**
     * Uploads the picked image as a base64 JPEG attachment; the server replies with the new
     * attachment's oid, which SendChatImage then posts into the chat.
     */
    private class AttachmentWriter implements HTTPCallback {

        public void run(Bitmap bitmap) {
            String url = MainActivity.ixrivikPreferences.urlAddAttachment;

            String bitmapStr = StaticUtil.bitmapJpgToBase64(bitmap, 50);
            // The stored size is the length of the base64 string, not the byte count of the image.
            Attachment attachment = new Attachment("", "image.jpg", "android.jpg",
                    "image/jpeg", bitmapStr, bitmapStr.length());
            String json = StaticHttpUtil.gsonize(attachment);

            HTTPTransportRequest httpTransportRequest = new HTTPTransportRequest();
            httpTransportRequest.setUrlString(url);
            httpTransportRequest.setSentPayload(json);
            httpTransportRequest.setInCookies(MainActivity.xis.getCookies());

            HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(getActivity()
                    .getApplicationContext(), this);
            MainActivity.httpQueue.add(this.getClass().getName(), httpIxrivikRequest);
            httpIxrivikRequest.execute(httpTransportRequest);
        }

        @Override
        public void httpCallback(final HTTPTransportResult httpTransportResult) {
            MainActivity.httpQueue.remove(this.getClass().getName());
            MainActivity.xis.updateMetrics(httpTransportResult.getBytesSent(),
                    httpTransportResult.getBytesReceived());

            if (!isAdded()) {
                return;
            }

            if (httpTransportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
                StaticHttpUtil.processHttpErrorResonse(getActivity(), httpTransportResult);
                return;
            }

            Type type = new TypeToken<HttpResponseStruct<StringHolder>>() {
            }.getType();

            ProcessHttpResponse<StringHolder> processHttpResponse =
                    new ProcessHttpResponse<StringHolder>(type, getActivity(), httpTransportResult);
            if (!processHttpResponse.isSuccess()) {
                return;
            }

            StringHolder stringHolderOid = processHttpResponse.getResponseObject();
            /* Just send the oid of the stored attachment to the chat */
            new SendChatImage().run(stringHolderOid);
        }

    }

    /**
     * Posts a chat line that references the uploaded attachment by oid and then reloads the whole
     * session, so the image row comes from the server and its image is fetched through
     * AttachmentFetcher.
     */
    private class SendChatImage implements HTTPCallback {

        public void run(StringHolder stringHolderOid) {
            String url = MainActivity.ixrivikPreferences.urlAddToChat;
            Entity ref = new Entity(stringHolderOid.string,
                    IxrivikObjectType.Attachment, "androidImage");
            // Like ChatSender, this targets xccChatSession, so a session must be loaded before an
            // image is sent.
            XCCChat xccChat = new XCCChat("", DetailFragmentChat.this.xccChatSession, ref, "Android");
            String json = StaticHttpUtil.gsonize(xccChat);

            HTTPTransportRequest httpTransportRequest = new HTTPTransportRequest();
            httpTransportRequest.setUrlString(url);
            httpTransportRequest.setSentPayload(json);
            httpTransportRequest.setInCookies(MainActivity.xis.getCookies());

            HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(getActivity()
                    .getApplicationContext(), this);
            MainActivity.httpQueue.add(this.getClass().getName(), httpIxrivikRequest);
            httpIxrivikRequest.execute(httpTransportRequest);
        }

        @Override
        public void httpCallback(final HTTPTransportResult httpTransportResult) {
            MainActivity.httpQueue.remove(this.getClass().getName());
            MainActivity.xis.updateMetrics(httpTransportResult.getBytesSent(),
                    httpTransportResult.getBytesReceived());

            if (!isAdded()) {
                return;
            }

            if (httpTransportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
                StaticHttpUtil.processHttpErrorResonse(getActivity(), httpTransportResult);
                return;
            }

            Type type = new TypeToken<HttpResponseStruct<Object>>() {
            }.getType();

            ProcessHttpResponse<Object> processHttpResponse =
                    new ProcessHttpResponse<Object>(type, getActivity(), httpTransportResult);
            if (!processHttpResponse.isSuccess()) {
                return;
            }

            new ChatSessionLoader().run();
        }

    }

    /**
     * One instance per image row: it keeps the target view and size bound because the callback
     * only receives the HTTP result.
     */
    private class AttachmentFetcher implements HTTPCallback {
        ImageView iv;
        int maxDimension;

        public void run(Entity ref, ImageView iv, int maxDimension) {
            this.iv = iv;
            this.maxDimension = maxDimension;

            String oidParameter = "&oid=" + ref.getOid();
            String url = MainActivity.ixrivikPreferences.urlGetAttachment + oidParameter;

            HTTPTransportRequest httpTransportRequest = new HTTPTransportRequest();
            httpTransportRequest.setUrlString(url);
            httpTransportRequest.setInCookies(MainActivity.xis.getCookies());

            HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(getActivity()
                    .getApplicationContext(), this);
            MainActivity.httpQueue.add(this.getClass().getName(), httpIxrivikRequest);
            httpIxrivikRequest.execute(httpTransportRequest);
        }

        @Override
        public void httpCallback(final HTTPTransportResult httpTransportResult) {
            MainActivity.httpQueue.remove(this.getClass().getName());
            MainActivity.xis.updateMetrics(httpTransportResult.getBytesSent(),
                    httpTransportResult.getBytesReceived());

            if (!isAdded()) {
                return;
            }

            if (httpTransportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
                StaticHttpUtil.processHttpErrorResonse(getActivity(), httpTransportResult);
                return;
            }

            Type type = new TypeToken<HttpResponseStruct<Attachment>>() {
            }.getType();

            ProcessHttpResponse<Attachment> processHttpResponse =
                    new ProcessHttpResponse<Attachment>(type, getActivity(), httpTransportResult);
            if (!processHttpResponse.isSuccess()) {
                return;
            }

            Attachment attachment = processHttpResponse.getResponseObject();

            if (attachment != null) {
                // Only JPEG, progressive JPEG, PNG and GIF attachments are decoded; any other type
                // leaves the image view empty.
                if (attachment.getMimeType().equals("image/jpeg") ||
                        attachment.getMimeType().equals("image/pjpeg") ||
                        attachment.getMimeType().equals("image/png") ||
                        attachment.getMimeType().equals("image/gif")) {
                    Bitmap bitmap = StaticUtil.attachmentToBitmap(attachment);
                    IxrivikAttachment ixrivikAttachment = new IxrivikAttachment(attachment);
                    // The full-size bitmap is persisted before resizing, so the copy opened by
                    // BlowupImage is not limited to maxDimension.
                    ixrivikAttachment.persist(bitmap);
                    if (this.maxDimension > 0) {
                        bitmap = StaticUtil.resizeBitmap(bitmap, this.maxDimension);
                    }
                    iv.setImageBitmap(bitmap);
                    iv.setVisibility(ImageView.VISIBLE);
                    // The tag is what BlowupImage reads, so a row becomes tappable only after this
                    // point.
                    iv.setTag(ixrivikAttachment);
                }

                // Rows grow as images arrive, so the list is scrolled to the bottom again after
                // each non-null attachment.
                svChatScrollView.postDelayed(new Runnable() {
                    public void run() {
                        svChatScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 50L);
            }
        }

    }

    private class BlowupImage implements View.OnClickListener {
        private Activity activity;

        public BlowupImage(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            IxrivikAttachment ixrivikAttachment = (IxrivikAttachment) v.getTag();
            /* No image loaded (yet) */
            if (ixrivikAttachment == null) {
                return;
            }
            Uri data = Uri.parse(ixrivikAttachment.getUri());

            if (data != null) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(data, "image/*");
                this.activity.startActivity(intent);
            }
        }

    }

}
