/*
 * Shows one organisation, fetched from the server by its oid and drawn into a detail layout. The
 * host creates the fragment through newInstance, which stores the oid. Once the activity exists,
 * the oid and a cached organisation are read back from saved state, and reload posts a read
 * request when HTTP is available. httpCallback parses the reply, stores the organisation and fills
 * the views through makeAndShowOrganisationView and addTelecomAddress. The root view stays
 * invisible until a successful reply arrives. Tapping a phone-type row passes the organisation
 * name and that address to the host's TriggerFragmentInterface.
 */
package nl.ixrivik.android.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.List;

import nl.ixrivik.android.http.HTTPCallback;
import nl.ixrivik.android.http.HTTPTransportRequest;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.HTTPIxrivikRequest;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.interfaces.TriggerFragmentInterface;
import nl.ixrivik.android.transport.HttpRequestParameters;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.DeliveryAddress;
import nl.ixrivik.httpif.model.Organisation;
import nl.ixrivik.httpif.model.TelecomAddress;
import nl.ixrivik.httpif.model.IxrivikObjectType;

public class DetailFragmentOrganisation extends Fragment implements HTTPCallback {
    private static final String TAG = "Ixrivik: " + DetailFragmentOrganisation.class.getSimpleName();

    /**
     * Root of the inflated layout; httpCallback makes it visible and the address helper is built
     * on it.
     */
    private View view;
    private LayoutInflater layoutInflater;
    private IxrivikIncludeAddressable ixrivikIncludeAddressable;
    /**
     * The host activity, cast in onAttach, so the host must implement TriggerFragmentInterface or
     * attaching throws ClassCastException.
     */
    protected TriggerFragmentInterface listener;

    private Organisation organisation;
    private String oid;

    public Organisation getOrganisation() {
        return organisation;
    }

    /**
     * Sets the oid of the organisation to show.
     */
    public void setOid(String oid) {
        this.oid = oid;
    }

    /**
     * Required by the framework.
     */
    public DetailFragmentOrganisation() {
        StaticUtil.TRACE_D(TAG, "Default constructor()");
    }

    /**
     * Creates a fragment for the organisation with the given oid.
     */
    public static final DetailFragmentOrganisation newInstance(String oid) {
        StaticUtil.TRACE_D(TAG, "newInstance()");

        DetailFragmentOrganisation detailFragmentOrganisation = new DetailFragmentOrganisation();
        detailFragmentOrganisation.setOid(oid);
        return detailFragmentOrganisation;
    }

    @TargetApi(23)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            // The instanceof check skips contexts that are not activities, which leaves listener
            // unset.
            listener = (TriggerFragmentInterface) context;
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        listener = (TriggerFragmentInterface) activity;
    }


    private TextView tvFullName;
    private ImageView ivOrganisationIcon;
    private TextView tvStreetAndNumber;
    private TextView tvPostalCodeAndCity;
    private TextView tvCountry;
    private LinearLayout llTelecomAddressContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;

        view = inflater.inflate(R.layout.detail_fragment_organisation, container, false);
        // Kept hidden so an empty layout is never shown; only httpCallback reveals it, so the view
        // stays hidden while offline or after a failed request.
        view.setVisibility(View.INVISIBLE);

        tvFullName = (TextView) view.findViewById(R.id.tvFullName);
        ivOrganisationIcon = (ImageView) view.findViewById(R.id.ivOrganisationIcon);
        tvStreetAndNumber = (TextView) view.findViewById(R.id.tvStreetAndNumber);
        tvPostalCodeAndCity = (TextView) view.findViewById(R.id.tvPostalCodeAndCity);
        tvCountry = (TextView) view.findViewById(R.id.tvCountry);
        llTelecomAddressContainer = (LinearLayout) view.findViewById(R.id.llTelecomAddressContainer);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Retaining the instance keeps oid and organisation in fields across configuration
        // changes.
        setRetainInstance(true);
        super.onActivityCreated(savedInstanceState);

        // On first creation the bundle is null, so the oid given to newInstance is kept.
        restoreArgumentsFromBundle(savedInstanceState);

        if (!MainActivity.httpAvailable()) {
            return;
        }

        reload();
    }

    private void reload() {
        // The request body is JSON naming the oid and the "Organisation" metaclass, and it is sent
        // with the session cookies held by MainActivity.xis.
        String url = MainActivity.ixrivikPreferences.urlReadObject;
        HttpRequestParameters.RequestParameter requestParameter = new HttpRequestParameters.RequestParameter("oid", oid);
        HttpRequestParameters.RequestParameter requestType = new HttpRequestParameters.RequestParameter("metaclass", IxrivikObjectType.Organisation.name());
        String jsonString = StaticHttpUtil.gsonize(new HttpRequestParameters(requestParameter, requestType));

        HTTPTransportRequest transportRequest = new HTTPTransportRequest();
        transportRequest.setUrlString(url);
        transportRequest.setSentPayload(jsonString);
        transportRequest.setInCookies(MainActivity.xis.getCookies());

        HTTPIxrivikRequest ixrivikRequest = new HTTPIxrivikRequest(getActivity().getApplicationContext(), this);
        // The queue entry is keyed by this class name, and httpCallback removes it under the same
        // key.
        MainActivity.httpQueue.add(this.getClass().getName(), ixrivikRequest);
        ixrivikRequest.execute(transportRequest);
    }

    @Override
    public void httpCallback(HTTPTransportResult transportResult) {
        // Queue cleanup and traffic metrics run before the isAdded check, so they are recorded
        // even after the fragment has been detached.
        MainActivity.httpQueue.remove(this.getClass().getName());

        MainActivity.xis.updateMetrics(transportResult.getBytesSent(), transportResult.getBytesReceived());

        if (!isAdded()) {
            return;
        }

        if (transportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
            StaticHttpUtil.processHttpErrorResonse(getActivity(), transportResult);
            return;
        }

        // The anonymous TypeToken subclass keeps the generic type HttpResponseStruct<Organisation>
        // so Gson can rebuild the nested object.
        Type type = new TypeToken<HttpResponseStruct<Organisation>>() {
        }.getType();
        StaticHttpUtil.ProcessHttpResponse<Organisation> httpResponse = new StaticHttpUtil.ProcessHttpResponse<Organisation>(type, getActivity(), transportResult);
        if (!httpResponse.isSuccess()) {
            return;
        }

        // A null organisation skips filling the views, but the layout is still made visible below.
        organisation = httpResponse.getResponseObject();
        if (organisation != null) {
            makeAndShowOrganisationView();
        }
        view.setVisibility(View.VISIBLE);
    }

    private void makeAndShowOrganisationView() {
        // A local helper, not the field, is built on the root view in addressBook mode and given
        // the organisation.
        IxrivikIncludeAddressable ixrivikIncludeAddressable = new IxrivikIncludeAddressable(getActivity(), this, view, IxrivikIncludeAddressable.ACTION.addressBook);
        ixrivikIncludeAddressable.setOrganisation(getActivity(), organisation);

        tvFullName.setText(organisation.getCommonName());

        // address
        List<DeliveryAddress> deliveryAddresses = organisation.getAddresses();
        // Only the first delivery address is shown, as "street number" and "zip city"; when there
        // is no address, those fields keep their layout text.
        if (deliveryAddresses != null && deliveryAddresses.size() > 0) {
            DeliveryAddress deliveryAddress = deliveryAddresses.get(0);

            tvStreetAndNumber.setText(deliveryAddress.getStreet() + " " + deliveryAddress.getStreetNumber());
            tvPostalCodeAndCity.setText(deliveryAddress.getZipCode() + " " + deliveryAddress.getCity());
            if (deliveryAddress.getCountry() != null) {
                tvCountry.setText(deliveryAddress.getCountry().label());
            }
        }

        // telecom addresses
        List<TelecomAddress> telecomAddresses = organisation.getTelecomAddresses();
        if (telecomAddresses != null) {
            // Old rows are cleared first so a repeated call doesn't duplicate them; a null list
            // leaves any existing rows in place.
            llTelecomAddressContainer.removeAllViews();

            for (TelecomAddress address : telecomAddresses) {
                addTelecomAddress(address);
            }
        }

    }

    private void addTelecomAddress(TelecomAddress address) {
        // Rows with neither a common name nor a label are skipped; for example, a name of "" and a
        // null label adds nothing.
        if ((address.getCommonName() == null || address.getCommonName().length() == 0)
                && (address.getLabel() == null || address.getLabel().length() == 0)) {
            return;
        }

        // The row is inflated without a parent and attached to the container at the end.
        LinearLayout detailTelecomAddress = (LinearLayout) layoutInflater.inflate(R.layout.detail_telecom_address, null, false);

        ImageView ivDetailTelecomIcon = (ImageView) detailTelecomAddress.findViewById(R.id.ivDetailTelecomIcon);
        TelecomAddress.TelecomType telecomType = address.getAddressType();
        int resourceId = StaticUtil.getTelecomIcon(telecomType);
        // A zero resource id leaves the layout's default icon and attaches no click handler.
        if (resourceId != 0) {
            ivDetailTelecomIcon.setImageResource(resourceId);

            // Only Mobile, Telephone, Telephone_and_SMS and Fax rows are clickable; any other type
            // with an icon is display-only.
            switch (telecomType) {
                case Mobile:
                case Telephone:
                case Telephone_and_SMS:
                case Fax:
                    detailTelecomAddress.setOnClickListener(new OnNumberCLicked(address));
                    break;
            }
        }

        TextView tvDetailTelecomCommonName = (TextView) detailTelecomAddress.findViewById(R.id.tvDetailTelecomCommonName);
        TextView tvDetailTelecomLabel = (TextView) detailTelecomAddress.findViewById(R.id.tvDetailTelecomLabel);
        tvDetailTelecomCommonName.setText(address.getCommonName());
        tvDetailTelecomLabel.setText(address.getLabel());

        llTelecomAddressContainer.addView(detailTelecomAddress);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        saveArgumentsToBundle(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Saves the oid and the encoded organisation under the keys "oid" and "Organisation", which
     * restoreArgumentsFromBundle reads back.
     */
    private void saveArgumentsToBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        // If encoding throws, the empty string is stored, and restore skips it, so the
        // organisation is left unset.
        String json = "";
        try {
            json = StaticUtil.encodeObject(organisation);
        } catch (IOException e) {
            e.printStackTrace();
        }

        bundle.putString("oid", oid);
        bundle.putString(IxrivikObjectType.Organisation.name(), json);
    }

    private void restoreArgumentsFromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        oid = bundle.getString("oid");
        String base64String = bundle.getString(IxrivikObjectType.Organisation.name());
        if (base64String != null && base64String.length() > 0) {
            // The decoded object is cast to Organisation, matching what saveArgumentsToBundle
            // encoded.
            organisation = (Organisation) StaticUtil.decodeObject(base64String);
        }
    }


    /**
     * Click handler for a single telecom row; it keeps the address it was built with.
     */
    private class OnNumberCLicked implements View.OnClickListener {
        TelecomAddress ta;

        public OnNumberCLicked(TelecomAddress telecomAddress) {
            this.ta = telecomAddress;
        }

        @Override
        public void onClick(View v) {
            StaticUtil.vibrate(getActivity());
            // Vibrates first, then hands the organisation's common name and this address to the
            // host listener.
            listener.onTelecomAddressShortClicked(organisation.getCommonName(), ta);
        }
    }

}
