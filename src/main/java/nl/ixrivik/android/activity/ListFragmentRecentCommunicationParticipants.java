package nl.ixrivik.android.activity;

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

import nl.ixrivik.android.adapter.ArrayAdapterRecentCommunicationParticipants;
import nl.ixrivik.android.adapter.CommunicationViewHolder;
import nl.ixrivik.android.dialogs.DialogAddUnknownAddressable;
import nl.ixrivik.android.http.HTTPAddToTODOList;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.interfaces.CallbackUnknownAddressableAdded;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.containers.AddressableInfo;
import nl.ixrivik.httpif.containers.CommunicationParticipant;
import nl.ixrivik.httpif.model.Addressable;
import nl.ixrivik.httpif.model.Communication;
import nl.ixrivik.httpif.model.IxrivikObjectType;

public class ListFragmentRecentCommunicationParticipants extends IxrivikListFragment {
    private static final String TAG = "Ixrivik: ListFragmentRecentCP";

    private ArrayAdapterRecentCommunicationParticipants mAdapter;
    /**
     * Backing list shared with mAdapter; updateView clears and refills it in place so the adapter
     * keeps the same instance.
     */
    private List<CommunicationParticipant> alCommunicationParticipant;

    /**
     * Date header view handed to the adapter together with the list view.
     */
    private TextView tvCommunicationDateHeader;
    private View view;

    public static final ListFragmentRecentCommunicationParticipants newInstance() {
        StaticUtil.TRACE_D(TAG, "newInstance()");
        return new ListFragmentRecentCommunicationParticipants();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_list_communication, container, false);
        TextView tvListCommunicationHeader = (TextView) view.findViewById(R.id.tvListCommunicationHeader);
        this.tvCommunicationDateHeader = (TextView) view.findViewById(R.id.tvCommunicationDateHeader);

        tvListCommunicationHeader.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Called before super so the fragment instance is kept across configuration changes; the
        // list and adapter are still rebuilt on every onActivityCreated.
        this.setRetainInstance(true);
        super.onActivityCreated(savedInstanceState);

        alCommunicationParticipant = new ArrayList<CommunicationParticipant>();
        mAdapter = new ArrayAdapterRecentCommunicationParticipants(getActivity(),
                alCommunicationParticipant, tvCommunicationDateHeader, this.getListView());

        setListAdapter(mAdapter);
        getListView().setOnItemLongClickListener(new ItemLongClickListener());

        // load data from server
        if (!MainActivity.httpAvailable())
            return;
        // Only reached when MainActivity.httpAvailable() is true; otherwise the list stays empty.
        loadData();
    }

    private void loadData() {
        reload(MainActivity.ixrivikPreferences.urlGetRecentCommunicationParticipants, null);
    }

    @Override
    protected void updateView(HTTPTransportResult result) {
        // A result can arrive after the fragment was detached, when getActivity() would no longer
        // give a usable context.
        if (!isAdded())
            return;

        // error from HTTP protocol
        if (result.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
            StaticHttpUtil.processHttpErrorResonse(getActivity(),result);
            return;
        }

        // process results
        Type type = new TypeToken<HttpResponseStruct<List<CommunicationParticipant>>>() {
        }.getType();
        // The anonymous TypeToken subclass keeps the full generic type
        // HttpResponseStruct<List<CommunicationParticipant>>, which erasure would otherwise drop
        // before the response is parsed.
        StaticHttpUtil.ProcessHttpResponse<List<CommunicationParticipant>> ph = new StaticHttpUtil.ProcessHttpResponse<List<CommunicationParticipant>>(
                type, getActivity(), result);
        if (!ph.isSuccess())
            return;
        List<CommunicationParticipant> objectList = ph.getResponseObject();
        // A null payload leaves the previously shown rows untouched.
        if (objectList == null)
            return;

        // update screen
        alCommunicationParticipant.clear();
        alCommunicationParticipant.addAll(objectList);
        // Redraws the rows only after the list has been fully replaced.
        mAdapter.notifyDataSetChanged();
    }



    @Override
    public void onListItemClick(ListView l, View v, int pos, long id) {
        super.onListItemClick(l, v, pos, id);

        StaticUtil.vibrate(getActivity());

        // Relies on every row view carrying a CommunicationViewHolder as its tag.
        CommunicationViewHolder holder = (CommunicationViewHolder) v.getTag();
        CommunicationParticipant cp = holder.getCommunicationParticipant();
        listener.onCommunicationParticipantClicked(cp);
    }

    // LONG CLICK
    protected class ItemLongClickListener implements AdapterView.OnItemLongClickListener, CallbackUnknownAddressableAdded {
        /**
         * Holder of the last long-pressed row.
         */
        CommunicationViewHolder communicationViewHolder;
        boolean newFlag;

        @Override
        public boolean onItemLongClick(AdapterView<?> a, View v, int pos, long id) {
            communicationViewHolder = (CommunicationViewHolder) v.getTag();
            Communication communication = communicationViewHolder.getCommunication();

            // The oid starts empty and is taken from the communication's associated addressable if
            // present, otherwise from the other side of the communication; if neither exists, the
            // empty oid is what gets passed on.
            String oid = "";
            if(communication.getAssociatedAddressable()!=null){
                oid = communication.getAssociatedAddressable().getOid();
            } else {
                Addressable addressable = StaticUtil.getOtherSideFromCommunication(communication);
                if (addressable != null) {
                    if (addressable.getObjectType().equals(IxrivikObjectType.UnknownAddressable) &&
                            StaticUtil.isPhoneNumber(addressable.getCommonName())) {
                        AddressableInfo info = new AddressableInfo(addressable);
                        info.setCommonName(addressable.getCommonName());
                        // The common name is also copied as the phone number, so the dialog gets
                        // the number directly.
                        info.setPhoneNumber(addressable.getCommonName());
                        DialogAddUnknownAddressable.newInstance(getActivity(), info, this).show();
                        return true;
                    }
                    oid = addressable.getOid();
                }
            }
            new HTTPAddToTODOList(getActivity()).run(oid);
            // Returning true consumes the long press so no normal click follows.
            return true;
        }

        @Override
        public void unknownAddressableAdded() {
        }
    }
}
