package nl.ixrivik.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import nl.ixrivik.android.adapter.ArrayAdapterAddressableInfo;
import nl.ixrivik.android.dialogs.DialogSearchAddressableInfo;
import nl.ixrivik.android.enums.Enums;
import nl.ixrivik.android.http.HTTPCallback;
import nl.ixrivik.android.http.HTTPTransportRequest;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.HTTPIxrivikRequest;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.interfaces.CallbackSearchAddressableItem;
import nl.ixrivik.android.transport.HttpRequestParameters;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.containers.AddressableInfo;
import nl.ixrivik.httpif.model.Addressable;
import nl.ixrivik.httpif.model.IxrivikObjectType;

/**
 * Displays the list of favorite persons and organisations
 */
public class ListFragmentFavorites extends IxrivikListFragment implements CallbackSearchAddressableItem {

    private static final String TAG = "Ixrivik: " + ListFragmentFavorites.class.getSimpleName();
    /**
     * Backing list handed to mAdapter; it is cleared and refilled in place so the adapter keeps
     * the same list instance.
     */
    private List<AddressableInfo> alAddressableInfo;
    private ArrayAdapterAddressableInfo mAdapter;
    private TextView tvAddFavorite;
    /**
     * Scroll position saved just before a reload after a removal and restored by updateView; both
     * stay 0 until the first removal succeeds.
     */
    private int firstVisiblePosition;
    private int top;

    /**
     * Returns a new instance of this fragment
     *
     * @return A new instance of this fragment
     */
    public final static ListFragmentFavorites newInstance() {
        StaticUtil.TRACE_D(TAG, "newInstance()");
        return new ListFragmentFavorites();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Get the fragment view from R.layout...
        View view = inflater.inflate(R.layout.fragment_list_favorites, container, false);

        // Get the text from resources
        String sourceString = getResources().getText(R.string.favorites).toString();

        // Set header text
        TextView tvFragmentHead = (TextView) view.findViewById(R.id.tvFavoritesHeaderLine);
        tvFragmentHead.setText(sourceString);

        // Return this view
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Keep instance
        setRetainInstance(true);

        // Call super
        super.onActivityCreated(savedInstanceState);

        // Get view
        View view = getView();

        // Get Add Favorite view
        tvAddFavorite = (TextView) view.findViewById(R.id.tvAddFavorite);
        // Tapping the add label opens the search dialog; the chosen item comes back through
        // onAddressableInfoSelected.
        tvAddFavorite.setOnClickListener(new AddFavoriteClicked());

        // Add long click listener
        getListView().setOnItemLongClickListener(new ItemLongClickListener());

        // Create a list for the addressable info items
        alAddressableInfo = new ArrayList<>();

        // Create the adapter
        mAdapter = new ArrayAdapterAddressableInfo(getActivity(), alAddressableInfo, R.layout.detail_addressable_info);

        // Assign adapter
        setListAdapter(mAdapter);

        // Check if we are online
        if(!MainActivity.httpAvailable()){
            // Offline: the list stays empty and no favorites request is sent.
            return;
        }

        // Get list of favorites
        reload(MainActivity.ixrivikPreferences.urlGetFavorites, null);
    }

    /**
     * Called by the search dialog with the chosen item. The add request and this reload are both
     * sent at once, so this reload may finish before the add does; AddFavorite reloads again on
     * success.
     */
    @Override
    public void onAddressableInfoSelected(AddressableInfo addressableInfo) {

        // Try to add as favorite
        new AddFavorite().run(addressableInfo.getAddressable().getOid());

        // Reload list
        reload(MainActivity.ixrivikPreferences.urlGetFavorites, null);
    }

    /**
     * Handles the favorites list response. It may arrive after the fragment is detached, so
     * isAdded is checked before any view or resource is touched.
     */
    @Override
    protected void updateView(HTTPTransportResult result) {

        // Stop if activity is not attached anymore
        if(!this.isAdded()){
            return;
        }

        // Check the response code
        if (result.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
            // Any status other than 200 is handed to the shared error handler, and the current
            // list is left as it is.
            StaticHttpUtil.processHttpErrorResonse(getActivity(), result);
            return;
        }

        // Definition
        Type type = new TypeToken<HttpResponseStruct<List<AddressableInfo>>>() {
        }.getType();

        // Check the response from the server
        StaticHttpUtil.ProcessHttpResponse<List<AddressableInfo>> processHttpResponse = new StaticHttpUtil.ProcessHttpResponse<List<AddressableInfo>>(type, getActivity(), result);

        // We only continue the parsing if it is a success response
        if (!processHttpResponse.isSuccess()) {
            return;
        }

        // Get response object
        List<AddressableInfo> alFav = processHttpResponse.getResponseObject();
        // A null response object leaves the old entries shown rather than clearing the list.
        if (alFav != null) {
            alAddressableInfo.clear();
            alAddressableInfo.addAll(alFav);
            mAdapter.notifyDataSetChanged();
        }

        // Restore the previous scroll position
        getListView().setSelectionFromTop(firstVisiblePosition, top);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The clicked row's view holder supplies the item, so the position and id arguments are
        // not used.
        super.onListItemClick(l, v, position, id);

        // Give feedback to user
        StaticUtil.vibrate(getActivity());

        // Get AddressableInfoViewHolder
        ArrayAdapterAddressableInfo.AddressableInfoViewHolder addressableInfoViewHolder = (ArrayAdapterAddressableInfo.AddressableInfoViewHolder) v.getTag();

        // Get the addressable info
        AddressableInfo addressableInfo = addressableInfoViewHolder.getAddressableInfo();

        // Rows whose holder has no item, or whose item has no addressable, are ignored.
        if (addressableInfo == null) {
            return;
        }

        // Get the addreassable object
        Addressable addressable = addressableInfo.getAddressable();

        if (addressable == null) {
            return;
        }

        // Get the OID
        String oid = addressable.getOid();

        // Person, Organisation and X1Object open their detail screens. An UnknownAddressable is
        // dialled by its common name, but only if that name passes the phone number check. Any
        // other type does nothing.
        IxrivikObjectType ot = addressable.getObjectType();

        if (ot.equals(IxrivikObjectType.Person)) {
            // launch contact details screen
            listener.onShowPerson(oid);

        } else if (ot.equals(IxrivikObjectType.Organisation)) {
            // launch org details screen
            listener.onShowOrganisation(oid);

        } else if (ot.equals(IxrivikObjectType.X1Object)) {
            // launch Ixrivik One details screen
            listener.onShowX1Object(oid);

        } else if (ot.equals(IxrivikObjectType.UnknownAddressable)) {
            // Get common name
            String commonName = addressable.getCommonName();

            // Try to dial commonName (phone number)
            if (StaticUtil.isPhoneNumber(commonName)) {

                // Initiate call
                listener.onIxrivikDialerClicked(commonName, commonName);
            }
        }
    }

    /**
     * Try to add an addressable item as favorite
     */
    private class AddFavorite implements HTTPCallback {
        /**
         * Posts the oid as JSON to the add-favorite URL, reusing the session cookies. It sends
         * nothing when offline.
         */
        public void run(String oid) {

            // Check if we are online
            if(!MainActivity.httpAvailable()){
                return;
            }

            // URL
            String url = MainActivity.ixrivikPreferences.urlAddFavorite;

            // Create POST parameters
            HttpRequestParameters.RequestParameter requestParameter1 = new HttpRequestParameters.RequestParameter("oid", oid);
            HttpRequestParameters.RequestParameter[] requestParameters = {requestParameter1};
            HttpRequestParameters httpRequestParameters = new HttpRequestParameters(requestParameters);

            // Create JSON string
            String sentPayload = StaticHttpUtil.gsonize(httpRequestParameters);

            // Create the transport request
            HTTPTransportRequest httpTransportRequest = new HTTPTransportRequest();
            httpTransportRequest.setUrlString(url);
            httpTransportRequest.setSentPayload(sentPayload);
            httpTransportRequest.setInCookies(MainActivity.xis.getCookies());

            // Create async task
            HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(getActivity().getApplicationContext(), this);
            // The queue entry is keyed by class name, so a second add started before the first
            // returns uses the same key.
            MainActivity.httpQueue.add(this.getClass().getName(), httpIxrivikRequest);
            httpIxrivikRequest.execute(httpTransportRequest);
        }

        /**
         * The queue entry is removed and the metrics are updated before the isAdded check, so both
         * happen even if the fragment is gone.
         */
        @Override
        public void httpCallback(HTTPTransportResult result) {

            // Remove callback from queue
            MainActivity.httpQueue.remove(this.getClass().getName());

            // Update the consumption metrics
            MainActivity.xis.updateMetrics(result.getBytesSent(), result.getBytesReceived());

            // Stop if activity is not attached anymore
            if(!ListFragmentFavorites.this.isAdded()){
                // The fragment may have been detached while the request was running.
                return;
            }

            // Check the response code
            if (result.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
                StaticHttpUtil.processHttpErrorResonse(getActivity(), result);
                return;
            }

            // Definition
            Type type = new TypeToken<HttpResponseStruct<Object>>() {
            }.getType();

            // Check the response from the server
            StaticHttpUtil.ProcessHttpResponse<Object> processHttpResponse = new StaticHttpUtil.ProcessHttpResponse<Object>(type, getActivity(), result);

            // We only continue the parsing if it is a success response
            if (!processHttpResponse.isSuccess()) {
                return;
            }

            // Reload the data
            reload(MainActivity.ixrivikPreferences.urlGetFavorites, null);
        }
    }

    /**
     * Opens the search dialog to add a favorite
     */
    private class AddFavoriteClicked implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Give feedback to user
            StaticUtil.vibrate(getActivity());

            // Show the dialog search addressable info
            String title = getResources().getString(R.string.add_to_favorites);
            // The empty string and the null are passed through to the dialog unchanged;
            // newChoiceInListOff is the flag this screen uses.
            DialogSearchAddressableInfo.newInstance(getActivity(), ListFragmentFavorites.this, title, "", null, Enums.MY_FLAGS.newChoiceInListOff).show();
        }
    }

    /**
     * When a contact has been long-clicked, show an option to remove the contact from the list of favorites
     */
    protected class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

        /**
         * Holds the holder of the last long-clicked row so OnOkClicked can read it later. A new
         * long click overwrites it, even if an older dialog is still open.
         */
        ArrayAdapterAddressableInfo.AddressableInfoViewHolder addressableInfoViewHolder;

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int arpg2, long arg3) {

            // Get the view holder
            addressableInfoViewHolder = (ArrayAdapterAddressableInfo.AddressableInfoViewHolder) view.getTag();

            // Ask if this favorite should be removed
            String title = getResources().getText(R.string.remove_favorite).toString();

            // Get the name
            String name = addressableInfoViewHolder.getAddressableInfo().getCommonName();

            // Create a name dialog
            AlertDialog askDialog = new AlertDialog.Builder(getActivity()).create();
            askDialog.setTitle(title);
            askDialog.setMessage(name);
            // OK sends the remove request; Cancel only closes the dialog.
            askDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getText(R.string.ok), new OnOkClicked());
            askDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getText(R.string.cancel), new OnCancelClicked());
            askDialog.show();

            // Returning true consumes the long click, so onListItemClick is not fired as well.
            return true;

        }


        /**
         * Remove the favorite
         */
        private class OnOkClicked implements DialogInterface.OnClickListener, HTTPCallback {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Check if we are online
                if(!MainActivity.httpAvailable()){
                    // Offline: the dialog closes and nothing is removed.
                    return;
                }

                // Stop if there is no addressable
                if (addressableInfoViewHolder.getAddressableInfo() == null || addressableInfoViewHolder.getAddressableInfo().getAddressable() == null) {
                    // Guards against a row without an item or addressable before reading its oid.
                    return;
                }

                // Get OID
                String oid = addressableInfoViewHolder.getAddressableInfo().getAddressable().getOid();

                // URL
                String url = MainActivity.ixrivikPreferences.urlRemoveFavorite;

                // Create POST parameters
                HttpRequestParameters.RequestParameter requestParameter1 = new HttpRequestParameters.RequestParameter("oid", oid);
                HttpRequestParameters.RequestParameter[] requestParameters = {requestParameter1};
                HttpRequestParameters httpRequestParameters = new HttpRequestParameters(requestParameters);

                // Create JSON string
                String sentPayload = StaticHttpUtil.gsonize(httpRequestParameters);

                // Create the transport request
                HTTPTransportRequest httpTransportRequest = new HTTPTransportRequest();
                httpTransportRequest.setUrlString(url);
                httpTransportRequest.setSentPayload(sentPayload);
                httpTransportRequest.setInCookies(MainActivity.xis.getCookies());

                // Create async task
                HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(getActivity().getApplicationContext(), this);
                // Keyed by class name like the add request, so overlapping removals share one
                // queue entry.
                MainActivity.httpQueue.add(this.getClass().getName(), httpIxrivikRequest);
                httpIxrivikRequest.execute(httpTransportRequest);
            }

            @Override
            public void httpCallback(HTTPTransportResult result) {

                // Remove callback from queue
                MainActivity.httpQueue.remove(this.getClass().getName());

                // Update the consumption metrics
                MainActivity.xis.updateMetrics(result.getBytesSent(), result.getBytesReceived());

                // Stop if activity is not attached anymore
                if(!ListFragmentFavorites.this.isAdded()){
                    return;
                }

                // Check the response code
                if (result.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
                    StaticHttpUtil.processHttpErrorResonse(getActivity(), result);
                    return;
                }

                // Definition
                Type type = new TypeToken<HttpResponseStruct<Object>>() {
                }.getType();

                // Check the response from the server
                StaticHttpUtil.ProcessHttpResponse<Object> processHttpResponse = new StaticHttpUtil.ProcessHttpResponse<Object>(type, getActivity(), result);

                // We only continue the parsing if it is a success response
                if (!processHttpResponse.isSuccess()) {
                    return;
                }

                // Remember the first visible position
                firstVisiblePosition = getListView().getFirstVisiblePosition();
                // The offset is measured from the first visible child, minus the list's top
                // padding, so setSelectionFromTop in updateView puts the row back at the same
                // height. If there is no child, 0 is used.
                View v = getListView().getChildAt(0);
                top = (v == null) ? 0 : (v.getTop() - getListView().getPaddingTop());

                // Reload the data
                reload(MainActivity.ixrivikPreferences.urlGetFavorites, null);
            }
        }


        /**
         * Keep the favorite
         */
        private class OnCancelClicked implements DialogInterface.OnClickListener {
            /**
             * Nothing to do; dismissing the dialog is enough.
             */
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing, just return
            }
        }
    }

}
