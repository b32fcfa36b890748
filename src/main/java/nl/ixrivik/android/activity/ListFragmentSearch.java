/*
 * Searches the server for addressables or chattable objects as the user types in a search field
 * owned by MainActivity, and acts on the chosen result. Each keystroke restarts a Timer task, and
 * the last one posts doReload to myHandler, which builds the request URL for searchType and calls
 * reload. updateView then refills alAddressableInfo, which is shared with the adapter, putting
 * local 'dial' or 'add contact' entries ahead of the server results. Clicks route on searchType
 * and object type to listener callbacks or dialogs, and the dialogs call back into
 * ixrivikObjectTypeSelected or unknownAddressableAdded. searchType and showKeyboard are saved to
 * and restored from the instance-state Bundle.
 */
package nl.ixrivik.android.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import nl.ixrivik.android.adapter.ArrayAdapterAddressableInfo;
import nl.ixrivik.android.dialogs.DialogAddUnknownAddressable;
import nl.ixrivik.android.dialogs.DialogSelectIxrivikObjectType;
import nl.ixrivik.android.enums.Enums;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.interfaces.CallbackSearch;
import nl.ixrivik.android.interfaces.CallbackUnknownAddressableAdded;
import nl.ixrivik.android.interfaces.CallbackIxrivikObjectTypeSelected;
import nl.ixrivik.android.interfaces.TriggerFragmentInterface;
import nl.ixrivik.android.transport.CommonMapping;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.containers.AddressableInfo;
import nl.ixrivik.httpif.model.Addressable;
import nl.ixrivik.httpif.model.Organisation;
import nl.ixrivik.httpif.model.Person;
import nl.ixrivik.httpif.model.IxrivikObjectType;

public class ListFragmentSearch extends IxrivikListFragment implements
        CallbackUnknownAddressableAdded, CallbackIxrivikObjectTypeSelected {
    private static final String TAG = "Ixrivik: " + ListFragmentSearch.class.getSimpleName();
    private ArrayAdapterAddressableInfo mAdapter;
    private IxrivikEditText etSearchString = null;
    private ImageView ivCancelButton = null;
    /**
     * Selects the search field, the URL and the click handling; set by newInstance or restored
     * from the Bundle, and must be non-null before onActivityCreated.
     */
    private Enums.FRAGMENT_TYPE searchType = null;
    private TextWatcher textWatcher = null;
    /**
     * true makes onActivityCreated focus the field, open the soft keyboard and search at once;
     * false makes it reload directly.
     */
    private boolean showKeyboard = true;
    /**
     * Pending debounce task; replaced and cancelled on every keystroke.
     */
    private KeyStrokeTimeoutAction keyStrokeTimeoutAction;
    /**
     * Backing list shared with mAdapter and refilled in place by updateView.
     */
    private List<AddressableInfo> alAddressableInfo = new ArrayList<AddressableInfo>();
    /**
     * Only assigned in newInstance and not part of the saved Bundle.
     */
    CallbackSearch callback;
    public static final String dialNewNumber = "dialNewNumber";
    public static final String createNewObject = "createNewObject";
    private Timer timer = new Timer();
    /**
     * Row chosen by the last click; read later by ixrivikObjectTypeSelected when the type dialog
     * answers.
     */
    private AddressableInfo selectedAddressableInfo;

    public ListFragmentSearch() {
        StaticUtil.TRACE_D(TAG, "ListFragmentSearch() empty constructor");
    }

    public static final ListFragmentSearch newInstance(Enums.FRAGMENT_TYPE searchType, CallbackSearch cb) {
        StaticUtil.TRACE_D(TAG, "newInstance()");
        ListFragmentSearch f = new ListFragmentSearch();
        f.setSearchType(searchType);
        f.callback = cb;
        return f;
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        saveArgumentsToBundle(state);
        super.onSaveInstanceState(state);
    }

    private void doReload() {
        // The text is URL-encoded before it is appended, so spaces become '+'. Example: "jan smit"
        // in SEARCH_CHAT gives urlSearchChattable + "&searchString=jan+smit".
        String searchString = etSearchString.getText().toString();

        try {
            searchString = URLEncoder.encode(searchString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.d(TAG, "" + e);
        }
        String request = "";
        if (searchType.equals(Enums.FRAGMENT_TYPE.SEARCH_PHONE)) {
            String parameter = "";
            // In SEARCH_PHONE, text that StaticUtil.isPhoneNumber accepts is sent as phoneNumber
            // and anything else as searchString.
            if (StaticUtil.isPhoneNumber(searchString)) {
                parameter = "&phoneNumber=" + searchString;
            } else {
                parameter = "&searchString=" + searchString;
            }
            request = MainActivity.ixrivikPreferences.urlSearchAddressable + parameter;
        } else if (searchType.equals(Enums.FRAGMENT_TYPE.SEARCH_ADDRESS_BOOK)
                || searchType.equals(Enums.FRAGMENT_TYPE.SEARCH_SMS)) {
            String parameter = "&searchString=" + searchString;
            request = MainActivity.ixrivikPreferences.urlSearchAddressable + parameter;
        } else if (searchType.equals(Enums.FRAGMENT_TYPE.SEARCH_CHAT)) {
            String parameter = "&searchString=" + searchString;
            request = MainActivity.ixrivikPreferences.urlSearchChattable + parameter;
        } else if (searchType.equals(Enums.FRAGMENT_TYPE.SEARCH_SMS)) {
            String parameter = "&searchString=" + searchString;
            String searchtype = "&searchType=" + CommonMapping.SearchType.sms.name();
            request = MainActivity.ixrivikPreferences.urlSearchAddressable + parameter + searchtype;
        }
        // No request is made when no branch matched searchType.
        if (request.length() > 0) {
            reload(request, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StaticUtil.TRACE_D(TAG, "onCreateView()");
        return inflater.inflate(R.layout.fragment_list_search, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Set before super so the fragment, with its timer, handler and list, survives
        // configuration changes.
        this.setRetainInstance(true);
        super.onActivityCreated(savedInstanceState);
        StaticUtil.TRACE_D(TAG, "onActivityCreated()");

        // Restores searchType and showKeyboard again here, overriding the showKeyboard=true set in
        // onAttach when a Bundle exists.
        restoreArgumentsFromBundle(savedInstanceState);
        // Without the MainActivity search field the method stops before any listener or adapter is
        // set up.
        if (MainActivity.etSearchInPhone == null) {
            Log.e(TAG,
                    "FATAL error creating ListFragmentSearch. MainActivity.etSearchInPhone is NULL");
            return;
        }

        initSearchFieldHandling(); // add TextChanged Listener

        getListView().setOnItemLongClickListener(new ItemLongClickListener());

        mAdapter = new ArrayAdapterAddressableInfo(getActivity(), alAddressableInfo,
                R.layout.detail_addressable_info_small);

        setListAdapter(mAdapter);

        // showKeyboard is cleared once used, so a later onActivityCreated reloads instead of
        // refocusing.
        if (showKeyboard) {
            showKeyboard = false;
            etSearchString.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etSearchString, 0);
            // start the search right away
            activateKeystrokeTimer(true);
        } else {
            // The direct reload is skipped when MainActivity.httpAvailable() is false.
            if (!MainActivity.httpAvailable())
                return;
            doReload();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restore search type and keyboard state.
        if (savedInstanceState != null) {
            restoreArgumentsFromBundle(savedInstanceState);
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Every attach to an Activity resets showKeyboard to true; a saved value restored later
        // takes precedence.
        if (activity instanceof Activity) {
            listener = (TriggerFragmentInterface) activity;
            showKeyboard = true;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void updateView(HTTPTransportResult result) {
        // A result can arrive after the fragment was detached, when getActivity() and getView()
        // are no longer usable.
        if (!isAdded())
            return;
        // error from HTTP protocol
        if (result.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
            StaticHttpUtil.processHttpErrorResonse(getActivity(), result);
            return;
        }

        // process results
        List<AddressableInfo> objectList;
        // The anonymous TypeToken subclass keeps the full generic type
        // HttpResponseStruct<List<AddressableInfo>> for parsing.
        Type type = new TypeToken<HttpResponseStruct<List<AddressableInfo>>>() {
        }.getType();
        StaticHttpUtil.ProcessHttpResponse<List<AddressableInfo>> ph = new StaticHttpUtil.ProcessHttpResponse<List<AddressableInfo>>(
                type, this.getActivity(), result);
        if (!ph.isSuccess())
            return;

        // The list is cleared only after a successful parse, so a failed response keeps the old
        // rows.
        alAddressableInfo.clear();
        objectList = ph.getResponseObject();
        String searchString = etSearchString.getText().toString();

        // add the possibility to dial the number or add it as a new contact
        if(searchType == Enums.FRAGMENT_TYPE.SEARCH_PHONE &&
                searchString.length()>0){
            if (StaticUtil.isPhoneNumber(searchString)) {
                AddressableInfo dialAddressableInfo = createDialNumberEntry(searchString);
                alAddressableInfo.add(dialAddressableInfo);
                AddressableInfo addContactAddressableInfo = createAddContactEntry(searchString);
                alAddressableInfo.add(addContactAddressableInfo);
            }
        } else if(searchType == Enums.FRAGMENT_TYPE.SEARCH_ADDRESS_BOOK &&
                searchString.length()>0){
            AddressableInfo addContactAddressableInfo = createAddContactEntry(searchString);
            alAddressableInfo.add(addContactAddressableInfo);
        }

        alAddressableInfo.addAll(objectList);
        mAdapter.notifyDataSetChanged();
        // Makes the fragment view visible once results are in.
        getView().setVisibility(View.VISIBLE);
    }

    private AddressableInfo createDialNumberEntry(String searchString) {
        // Builds a local UnknownAddressable with an empty oid; its common name is the
        // promptDialNumber text formatted with the typed number.
        Addressable addressable = new Addressable("", IxrivikObjectType.UnknownAddressable,
                searchString);
        AddressableInfo addressableInfo = new AddressableInfo(addressable);
        String dialString = String.format(getResources().getText(R.string.promptDialNumber).toString(),
                searchString);

        addressableInfo.setCommonName(dialString);
        // The DIAL_NUMBER tag in information and the stored phone number let onListItemClick
        // recognise this entry and dial the number.
        addressableInfo.setInformation(UNKNOWN_ADDRESSABLE_RESULT_TYPE.DIAL_NUMBER.name());
        addressableInfo.setPhoneNumber(searchString);
        return addressableInfo;
    }

    private AddressableInfo createAddContactEntry(String searchString) {
        Addressable addressable = new Addressable("", IxrivikObjectType.UnknownAddressable,
                searchString);
        AddressableInfo addressableInfo = new AddressableInfo(addressable);
        // Local UnknownAddressable with an empty oid and the promptCreateNewObject text as its
        // displayed name.
        String createNewObject = String.format(
                getResources().getText(R.string.promptCreateNewObject).toString(), searchString);
        addressableInfo.setCommonName(createNewObject);
        addressableInfo.setInformation(UNKNOWN_ADDRESSABLE_RESULT_TYPE.ADD_NEW_CONTACT.name());
        // The phone number is set only for number-like text; onListItemClick in
        // SEARCH_ADDRESS_BOOK treats a null phone number as a typed name to be created as a new
        // Person or Organisation.
        if (StaticUtil.isPhoneNumber(searchString)) {
            addressableInfo.setPhoneNumber(searchString);
        }
        return addressableInfo;
    }

    @Override
    public void onDetach() {
        StaticUtil.TRACE_D(TAG, "onDetach()");
        super.onDetach();
        listener = null;
        // Removes the text watcher from the field, which MainActivity owns and which outlives this
        // attachment.
        unInit();
    }

    /**
     * Debounces typing: each call cancels the pending task and schedules a new one. Example:
     * typing "a", "b", "c" faster than MainActivity.keyStrokeDelay leaves only the last task to
     * run, so one request is made for "abc".
     */
    private void activateKeystrokeTimer(boolean startImmediately) {
        if (keyStrokeTimeoutAction != null)
            keyStrokeTimeoutAction.cancel();// cancel the old timer task
        keyStrokeTimeoutAction = new KeyStrokeTimeoutAction();
        // send http request after some delay
        if (startImmediately) {
            // Delay 0 is used for the first search and for the keyboard Done action.
            timer.schedule(keyStrokeTimeoutAction, 0);
        } else {
            timer.schedule(keyStrokeTimeoutAction, MainActivity.keyStrokeDelay);
        }
    }

    private class KeyWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            // Each text change restarts the delay.
            activateKeystrokeTimer(false);
        }

        // The methods below are required by TextWatcher
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    private class OnEditorAction implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            StaticUtil.TRACE_D(TAG, "IME_ACTION: " + actionId);
            // detect the enter button from the phone keyboard ( Done )
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                activateKeystrokeTimer(true);
            }
            // Returning false leaves the editor action unconsumed, so its default handling still
            // runs.
            return false;
        }
    }

    private class KeyStrokeTimeoutAction extends TimerTask {

        @Override
        public void run() {

            // Runs on the Timer thread; a request still in flight is cancelled so its result does
            // not replace newer results.
            if (httpIxrivikRequest != null) {
                // send cancel signal to the running request
                httpIxrivikRequest.cancel(true);
                this.cancel();// cancel the timed tread
            }
            // Trigger new http request in main thread anyway
            myHandler.post(myRunnable);
        }
    }

    final Runnable myRunnable = new Runnable() {
        public void run() {
            // Executed through myHandler, so doReload runs on the looper of the thread that
            // created the fragment, not on the Timer thread; isAdded skips it once the fragment is
            // detached.
            if (isAdded())
                doReload();
        }
    };
    /**
     * Created with the fragment and bound to that thread's looper.
     */
    final Handler myHandler = new Handler();

    // CLICK
    @Override
    public void onListItemClick(ListView l, View v, int pos, long id) {
        super.onListItemClick(l, v, pos, id);
        StaticUtil.vibrate(getActivity());
        // Cleared so that returning to this fragment reloads instead of reopening the keyboard.
        showKeyboard = false;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearchString.getWindowToken(), 0);

        // Relies on every row view carrying an AddressableInfoViewHolder as its tag.
        ArrayAdapterAddressableInfo.AddressableInfoViewHolder viewHolder = (ArrayAdapterAddressableInfo.AddressableInfoViewHolder) v.getTag();
        selectedAddressableInfo = viewHolder.getAddressableInfo();
        String oid = selectedAddressableInfo.getAddressable().getOid();

        if (searchType.equals(Enums.FRAGMENT_TYPE.SEARCH_PHONE)) {
            IxrivikObjectType type = selectedAddressableInfo.getAddressable().getObjectType();
            // An UnknownAddressable here is either a server result or the local dial/add entry. A
            // number-like common name is dialed directly. The dial entry, identified by its
            // DIAL_NUMBER tag, dials its stored phone number. Any other entry opens the save
            // dialog.
            if (type.equals(IxrivikObjectType.UnknownAddressable)) {
                // here, can be any UnknownAddressable object at random but also the 'dial' object
                String helper = selectedAddressableInfo.getInformation();
                String commonName = selectedAddressableInfo.getCommonName();
                if (StaticUtil.isPhoneNumber(commonName)) {
                    // start dialer;
                    listener.onIxrivikDialerClicked(commonName, commonName);
                } else if (helper != null && helper.equals(UNKNOWN_ADDRESSABLE_RESULT_TYPE.DIAL_NUMBER
                        .name())) {
                    // start dialer
                    String number = selectedAddressableInfo.getPhoneNumber();
                    if (StaticUtil.isPhoneNumber(number)) {
                        listener.onIxrivikDialerClicked(number, commonName);
                    }
                } else {
                    // add to address book
                    DialogAddUnknownAddressable.newInstance(getActivity(),
                            selectedAddressableInfo, this).show();
                }
            } else if (type.equals(IxrivikObjectType.Person)
                    || type.equals(IxrivikObjectType.Organisation)) {
                // Known Person and Organisation results open the telecom view.
                listener.onShowTelecom(selectedAddressableInfo);

            } else if (type.equals(IxrivikObjectType.X1Object)) {
                listener.onShowX1Object(selectedAddressableInfo.getAddressable().getOid());
            } else {
                Toast toast = Toast.makeText(getActivity(),
                        "Internal error. Unknown addressable type", Toast.LENGTH_SHORT);
                toast.show();
            }
        } else if (searchType.equals(Enums.FRAGMENT_TYPE.SEARCH_ADDRESS_BOOK)) {
            // A typed number goes to an existing contact (below); a typed name becomes a new one.
            if (UNKNOWN_ADDRESSABLE_RESULT_TYPE.ADD_NEW_CONTACT.name().equals(selectedAddressableInfo.getInformation())
                    && selectedAddressableInfo.getPhoneNumber() == null) {
                DialogSelectIxrivikObjectType.newInstance(getActivity(), this, selectedAddressableInfo.getCommonName());
            } else if (selectedAddressableInfo.getAddressable().getObjectType()
                    .equals(IxrivikObjectType.UnknownAddressable)) {
                DialogAddUnknownAddressable.newInstance(getActivity(), selectedAddressableInfo, this)
                        .show();
            } else if (selectedAddressableInfo.getAddressable().getObjectType()
                    .equals(IxrivikObjectType.Person)) {
                listener.onShowPerson(oid);
            } else if (selectedAddressableInfo.getAddressable().getObjectType()
                    .equals(IxrivikObjectType.Organisation)) {
                listener.onShowOrganisation(oid);
            } else if (selectedAddressableInfo.getAddressable().getObjectType()
                    .equals(IxrivikObjectType.X1Object)) {
                listener.onShowX1Object(oid);
            }
        } else if (searchType.equals(Enums.FRAGMENT_TYPE.SEARCH_SMS)) {
            Addressable addressable = selectedAddressableInfo.getAddressable();
            // In SMS and chat searches every row goes straight to the listener, whatever its
            // object type.
            listener.onComposeSMS(addressable);
        } else if (searchType.equals(Enums.FRAGMENT_TYPE.SEARCH_CHAT)) {
            listener.onOpenChat(selectedAddressableInfo.getAddressable());
        }
    }

    // LONG CLICK
    protected class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(AdapterView<?> a, View v, int position, long id) {
            ArrayAdapterAddressableInfo.AddressableInfoViewHolder viewHolder = (ArrayAdapterAddressableInfo.AddressableInfoViewHolder) v.getTag();
            AddressableInfo addressableInfo = viewHolder.getAddressableInfo();
            // Returning true consumes the long press so no click follows.
            listener.onToggleFlaggedState(addressableInfo);

            return true;
        }
    }

    /**
     * Values stored by name in AddressableInfo.information to tag the local entries created in
     * updateView.
     */
    public static enum UNKNOWN_ADDRESSABLE_RESULT_TYPE {
        /* @formatter:off */
        ADD_NEW_CONTACT,
        DIAL_NUMBER/* @formatter:on */
    }

    @Override
    public void ixrivikObjectTypeSelected(IxrivikObjectType type) {
        // Answer from the type dialog opened for a typed name. It uses the common name of the
        // wrapped Addressable of selectedAddressableInfo, not the displayed prompt, as the family
        // name of a new Person or as the name of a new Organisation; other types do nothing.
        switch (type) {
            case Person:
                Person person = new Person("");
                person.setFamilyName(selectedAddressableInfo.getAddressable().getCommonName());
                listener.onEditPersonClicked(person, null);
                break;
            case Organisation:
                Organisation organisation = new Organisation(selectedAddressableInfo
                        .getAddressable().getCommonName());
                listener.onEditOrganisationClicked(organisation);
                break;
            default:
                break;
        }

    }

    @Override
    public void unknownAddressableAdded() {
        // Reports the end of the search to the object passed to newInstance.
        callback.searchDone();
    }

    private void initSearchFieldHandling() {
        // Binds to the static search field and cancel button in MainActivity that match
        // searchType, and sets that field's hint.
        if (searchType.equals(Enums.FRAGMENT_TYPE.SEARCH_PHONE)) {
            etSearchString = MainActivity.etSearchInPhone;
            etSearchString.setHint(R.string.hint_search_call);
            ivCancelButton = MainActivity.ivCancelSearchInPhone;
        } else if (searchType.equals(Enums.FRAGMENT_TYPE.SEARCH_ADDRESS_BOOK)) {
            etSearchString = MainActivity.etSearchInAddressBook;
            etSearchString.setHint(R.string.hint_search_address_book);
            ivCancelButton = MainActivity.ivCancelSearchInAddressBook;
        } else if (searchType.equals(Enums.FRAGMENT_TYPE.SEARCH_SMS)) {
            etSearchString = MainActivity.etSearchInSMS;
            etSearchString.setHint(R.string.hint_search_sms);
            ivCancelButton = MainActivity.ivCancelSearchInSMS;
        } else if (searchType.equals(Enums.FRAGMENT_TYPE.SEARCH_CHAT)) {
            etSearchString = MainActivity.etSearchInChat;
            etSearchString.setHint(R.string.hint_search_chat);
            ivCancelButton = MainActivity.ivCancelSearchInChat;
        }

        etSearchString.setVisibility(View.VISIBLE);
        ivCancelButton.setVisibility(View.VISIBLE);

        // Transparent background and plain text input, whichever field was bound.
        etSearchString.setBackgroundColor(0);
        etSearchString.setInputType(InputType.TYPE_CLASS_TEXT);
        etSearchString.setOnEditorActionListener(new OnEditorAction());
        // The watcher is added only once; unInit removes it and sets it to null on detach, so a
        // later attach adds one again without duplicates.
        if (textWatcher == null) {
            textWatcher = new KeyWatcher();
            etSearchString.addTextChangedListener(textWatcher);
        }
    }

    private void unInit() {
        if (textWatcher != null) {
            etSearchString.removeTextChangedListener(textWatcher);
            textWatcher = null;
        }
    }

    



    private void setSearchType(Enums.FRAGMENT_TYPE searchType) {
        this.searchType = searchType;
    }

    
    private void saveArgumentsToBundle(Bundle bundle) {
        // Stored under the enum names of StaticUtil.KEYS; searchType must be non-null here because
        // its name() is called.
        bundle.putString(StaticUtil.KEYS.searchType.name(), searchType.name());
        bundle.putBoolean(StaticUtil.KEYS.showKeyboard.name(), showKeyboard);
    }

    private void restoreArgumentsFromBundle(Bundle bundle) {
        if (bundle == null)
            return;
        // The saved name is turned back into the enum with valueOf; a null Bundle leaves both
        // fields unchanged.
        searchType = Enums.FRAGMENT_TYPE.valueOf(bundle.getString(StaticUtil.KEYS.searchType.name()));
        showKeyboard = bundle.getBoolean(StaticUtil.KEYS.showKeyboard.name());
    }
}
