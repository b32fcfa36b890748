package nl.ixrivik.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import nl.ixrivik.android.adapter.ArrayAdapterAddressableInfo;
import nl.ixrivik.android.http.HTTPCallback;
import nl.ixrivik.android.http.HTTPTransportRequest;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.HTTPIxrivikRequest;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.containers.AddressableInfo;
import nl.ixrivik.httpif.model.IxrivikObjectType;

/**
 * Displays the list of flagged addressables
 */
public class ListFragmentFlagged extends IxrivikListFragment {

    private static final String TAG = "Ixrivik: " + ListFragmentFlagged.class.getSimpleName();
    private List<AddressableInfo> alAddressableInfo;
    private ArrayAdapterAddressableInfo mAdapter;
    /**
     * Root view kept from onCreateView.
     */
    private View view;

    /**
     * Creates and returns a new instance of this fragment
     *
     * @return A new instance of this fragment
     */
    public static final ListFragmentFlagged newInstance() {
        StaticUtil.TRACE_D(TAG, "newInstance()");
        return new ListFragmentFlagged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Get the fragment view from R.layout...
        view = inflater.inflate(R.layout.fragment_list_to_do, container, false);

        // Return this view
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Keep instance
        setRetainInstance(true);

        // Call super
        super.onActivityCreated(savedInstanceState);

        // Create a list for the addressable info items
        alAddressableInfo = new ArrayList<>();

        // Create the adapter
        mAdapter = new ArrayAdapterAddressableInfo(getActivity(), alAddressableInfo, R.layout.detail_addressable_info);

        // Assign adapter
        setListAdapter(mAdapter);

        // Add long click listener
        getListView().setOnItemLongClickListener(new ItemLongClickListener());

        // Check if we are online
        if (MainActivity.xis.isOnline() && MainActivity.xis.getCookies() != null) {
            // Loads only when online and session cookies exist; otherwise the list stays empty
            // until loadData runs.
            loadData();
        }
    }

    /**
     * Loads the 'flagged addressables' list
     */
    private void loadData() {

        // Get flagged addressables items
        reload(MainActivity.ixrivikPreferences.urlGetToDoList, null);
    }

    /**
     * Handles the flagged list response. It can arrive after detaching, so isAdded is checked
     * first.
     */
    @Override
    protected void updateView(HTTPTransportResult result) {

        // Stop if activity is not attached anymore
        if (!isAdded()) {
            return;
        }

        // Check the response code
        if (result.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
            // Statuses other than 200 go to the shared error handler and leave the list unchanged.
            StaticHttpUtil.processHttpErrorResonse(getActivity(), result);
            return;
        }

        // Definition
        Type type = new TypeToken<HttpResponseStruct<List<AddressableInfo>>>() {
        }.getType();

        // Check the response from the server
        StaticHttpUtil.ProcessHttpResponse<List<AddressableInfo>> processHttpResponse = new StaticHttpUtil.ProcessHttpResponse<>(type, getActivity(), result);

        // We only continue the parsing if it is a success response
        if (!processHttpResponse.isSuccess()) {
            return;
        }

        // Get response object
        List<AddressableInfo> alFav = processHttpResponse.getResponseObject();

        // A null list keeps the previous entries. No scroll position is restored here, unlike the
        // favorites list.
        if (alFav != null) {
            alAddressableInfo.clear();
            alAddressableInfo.addAll(alFav);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The item is read from the row's view holder. The item and its addressable are checked
        // for null; the object type is dereferenced without a null check.
        super.onListItemClick(l, v, position, id);

        // Give feedback to user
        StaticUtil.vibrate(getActivity());

        // Get AddressableInfoViewHolder
        ArrayAdapterAddressableInfo.AddressableInfoViewHolder addressableInfoViewHolder = (ArrayAdapterAddressableInfo.AddressableInfoViewHolder) v.getTag();

        // Get the addressable info
        AddressableInfo ai = addressableInfoViewHolder.getAddressableInfo();

        // Stop if there is no addressable
        if (ai == null || ai.getAddressable() == null) {
            return;
        }

        // Get the OID
        String oid = ai.getAddressable().getOid();

        // Only Person, Organisation and X1Object open a screen; other types do nothing.
        if (ai.getAddressable().getObjectType().equals(IxrivikObjectType.Person)) {
            // launch contact details screen
            listener.onShowPerson(oid);

        } else if (ai.getAddressable().getObjectType().equals(IxrivikObjectType.Organisation)) {
            // launch org details screen
            listener.onShowOrganisation(oid);

        } else if (ai.getAddressable().getObjectType().equals(IxrivikObjectType.X1Object)
                && ai.getAddressable() != null) {
            // launch Ixrivik One details screen
            listener.onShowX1Object(oid);
        }
    }

    /**
     * When the item is long clicked
     */
    protected class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

        /**
         * Holder of the last long-clicked row, read when OK is pressed; a later long click
         * replaces it.
         */
        ArrayAdapterAddressableInfo.AddressableInfoViewHolder addressableInfoViewHolder;
        /**
         * Not set or read here.
         */
        boolean newFlag;

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int arpg2, long arg3) {

            // Get the view holder
            addressableInfoViewHolder = (ArrayAdapterAddressableInfo.AddressableInfoViewHolder) view.getTag();

            // Ask if this item should be removed from the flagged list
            String title = getResources().getText(R.string.remove_flagged).toString();

            // Get the name
            String name = addressableInfoViewHolder.getAddressableInfo().getCommonName();

            // Create a name dialog
            AlertDialog askDialog = new AlertDialog.Builder(getActivity()).create();
            askDialog.setTitle(title);
            askDialog.setMessage(name);
            // OK sends the unflag request; Cancel does nothing.
            askDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getText(R.string.ok), new OnOkClicked());
            askDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getText(R.string.cancel), new OnCancelClicked());
            askDialog.show();

            // Consumes the long click so a plain item click does not also fire.
            return true;
        }


        /**
         * Remove the item from the flagged list
         */
        private class OnOkClicked implements DialogInterface.OnClickListener, HTTPCallback {
            /**
             * Sends the oid as a query parameter on the remove URL with no body. There is no
             * online check here, unlike the favorites screen.
             */
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Stop if there is no addressable
                if (addressableInfoViewHolder.getAddressableInfo() == null || addressableInfoViewHolder.getAddressableInfo().getAddressable() == null) {
                    return;
                }

                // Get OID
                String oid = addressableInfoViewHolder.getAddressableInfo().getAddressable().getOid();

                // URL
                String url = MainActivity.ixrivikPreferences.urlRemoveFromToDoList;
                // Appended with "&", so the stored URL is assumed to already contain a query
                // string.
                url += "&oid=" + oid;

                // Create the transport request
                HTTPTransportRequest httpTransportRequest = new HTTPTransportRequest();
                httpTransportRequest.setUrlString(url);
                httpTransportRequest.setSentPayload(null);
                httpTransportRequest.setInCookies(MainActivity.xis.getCookies());

                // Create async task
                HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(getActivity().getApplicationContext(), this);
                // Entry keyed by class name; overlapping removals share the key.
                MainActivity.httpQueue.add(this.getClass().getName(), httpIxrivikRequest);
                httpIxrivikRequest.execute(httpTransportRequest);
            }

            /**
             * The queue entry is removed and the metrics are updated before the isAdded check, so
             * they run even after detaching.
             */
            @Override
            public void httpCallback(HTTPTransportResult result) {

                // Remove callback from queue
                MainActivity.httpQueue.remove(this.getClass().getName());

                // Update the consumption metrics
                MainActivity.xis.updateMetrics(result.getBytesSent(), result.getBytesReceived());

                // Stop if activity is not attached anymore
                if (!ListFragmentFlagged.this.isAdded()) {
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
                StaticHttpUtil.ProcessHttpResponse<Object> processHttpResponse = new StaticHttpUtil.ProcessHttpResponse<>(type, getActivity(), result);

                // We only continue the parsing if it is a success response
                if (!processHttpResponse.isSuccess()) {
                    // Only a successful response reloads the list.
                    return;
                }

                // Reload the data
                loadData();
            }
        }


        /**
         * Keep the item in the flagged list
         */
        private class OnCancelClicked implements DialogInterface.OnClickListener {
            /**
             * Dismissing the dialog keeps the item flagged.
             */
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing, just return
            }
        }
    }

}
