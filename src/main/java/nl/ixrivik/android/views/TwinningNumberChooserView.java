/*
 * Shows a spinner for choosing the phone number that this device is twinned with, filled from the
 * server and written back to it when the user picks an entry. The constructor starts a chain of
 * calls. GetUserExternalPhone fetches the currently twinned number, then LoadTwinning fetches the
 * available phones, rebuilds the shared list behind the spinner's adapter and preselects the
 * current one. After that, OnSpinnerChanged sends each later user pick to the server through
 * SetTwinningNumber. Each HTTP callback first removes its class name from MainActivity.httpQueue
 * and records byte metrics, and only then checks whether the fragment is still attached.
 */
package nl.ixrivik.android.views;

import android.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.adapter.ArrayAdapterXCCExternalPhone;
import nl.ixrivik.android.gcm.GcmRegistrationIntentService;
import nl.ixrivik.android.http.HTTPCallback;
import nl.ixrivik.android.http.HTTPTransportRequest;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.HTTPIxrivikRequest;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.interfaces.CallbackRefreshView;
import nl.ixrivik.android.transport.CommonMapping;
import nl.ixrivik.android.transport.ExternalPhoneDefinition;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.XCCExternalPhone;

public class TwinningNumberChooserView extends LinearLayout {
    private Fragment fragment;
    private CallbackRefreshView listener;

    private Spinner spChooseTwinningNumber;

    /**
     * Backs the spinner adapter, which is given this same instance at construction, so
     * LoadTwinning clears and refills it in place rather than assigning a new list.
     */
    private List<MyXCCExternalPhone> alMyXCCExternalPhone;
    private ArrayAdapterXCCExternalPhone mArrayAdapterXCCExternalPhone;

    /**
     * The localized label serves twice: it is the display text of the first "no twinning" entry,
     * and SetTwinningNumber compares against it to tell that entry apart from a real phone.
     */
    private String no_twinning_text;

    /**
     * The requests start inside the constructor, so the fragment must already be attached
     * (getActivity() non-null), and v must be the layout that holds spChooseTwinningNumber.
     */
    public TwinningNumberChooserView(android.app.Fragment fragment, CallbackRefreshView callbackRefreshView, View v) {
        super(fragment.getActivity());

        this.fragment = fragment;
        this.listener = callbackRefreshView;

        no_twinning_text = fragment.getResources().getText(R.string.no_twinning).toString();

        spChooseTwinningNumber = v.findViewById(R.id.spChooseTwinningNumber);
        spChooseTwinningNumber.setOnItemSelectedListener(new OnSpinnerChanged());

        alMyXCCExternalPhone = new ArrayList<MyXCCExternalPhone>();
        mArrayAdapterXCCExternalPhone = new ArrayAdapterXCCExternalPhone(fragment.getActivity(), alMyXCCExternalPhone);
        spChooseTwinningNumber.setAdapter(mArrayAdapterXCCExternalPhone);

        // run only hands the request to HTTPIxrivikRequest.execute; the result arrives later in
        // httpCallback, which in turn starts LoadTwinning.
        GetUserExternalPhone phone = new GetUserExternalPhone();
        phone.run();
    }

    private class GetUserExternalPhone implements HTTPCallback {

        public void run() {
            String url = MainActivity.ixrivikPreferences.urlGetUserExternalPhone;
            // The device id is appended with "&", so the configured URL is expected to already
            // carry a query string.
            url += "&uuid=" + MainActivity.uniqueDeviceId;

            HTTPTransportRequest getUserExternalPhoneXHTTP = new HTTPTransportRequest();
            getUserExternalPhoneXHTTP.setUrlString(url);
            getUserExternalPhoneXHTTP.setInCookies(MainActivity.xis.getCookies());

            new HTTPIxrivikRequest(fragment.getActivity().getApplicationContext(), this).execute(new HTTPTransportRequest[]{getUserExternalPhoneXHTTP});
        }

        @Override
        public void httpCallback(HTTPTransportResult httpTransportResult) {
            // Queue removal and metrics come before the isAdded check so that this bookkeeping is
            // done even when the fragment has gone away.
            MainActivity.httpQueue.remove(getClass().getName());
            MainActivity.xis.updateMetrics(httpTransportResult.getBytesSent(), httpTransportResult.getBytesReceived());

            // A detached fragment has no activity to show errors in or spinner to fill, so the
            // result is dropped.
            if (!fragment.isAdded())
                return;

            if (httpTransportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
                StaticHttpUtil.processHttpErrorResonse(fragment.getActivity(), httpTransportResult);
                return;
            }

            // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson can
            // build HttpResponseStruct<XCCExternalPhone> and not a raw map.
            Type collectionType = new TypeToken<HttpResponseStruct<XCCExternalPhone>>() {
            }.getType();

            StaticHttpUtil.ProcessHttpResponse<XCCExternalPhone> processor = new StaticHttpUtil.ProcessHttpResponse<XCCExternalPhone>(collectionType, fragment.getActivity(), httpTransportResult);
            if (!processor.isSuccess())
                return;

            XCCExternalPhone xccExternalPhone = processor.getResponseObject();

            LoadTwinning lt = new LoadTwinning();
            // The list of available phones is requested only after the current twin has been read,
            // so that the current twin can be preselected; a null twinned number is tolerated in
            // the loop below.
            lt.run(xccExternalPhone.getTwinnedPhoneNumber());
        }
    }

    private class LoadTwinning implements HTTPCallback {
        String twinnedPhoneNumber;

        public void run(String twinnedPhoneNumber) {
            this.twinnedPhoneNumber = twinnedPhoneNumber;

            String urlGetAvailableTwinPhones = MainActivity.ixrivikPreferences.urlGetAvailableTwinPhones;

            HTTPTransportRequest getAvailableTwinPhonesXHTTP = new HTTPTransportRequest();
            getAvailableTwinPhonesXHTTP.setUrlString(urlGetAvailableTwinPhones);
            getAvailableTwinPhonesXHTTP.setInCookies(MainActivity.xis.getCookies());

            new HTTPIxrivikRequest(fragment.getActivity().getApplicationContext(), this).execute(new HTTPTransportRequest[]{getAvailableTwinPhonesXHTTP});
        }

        @Override
        public void httpCallback(HTTPTransportResult httpTransportResult) {
            MainActivity.httpQueue.remove(getClass().getName());
            MainActivity.xis.updateMetrics(httpTransportResult.getBytesSent(), httpTransportResult.getBytesReceived());

            if (!fragment.isAdded())
                return;

            if (httpTransportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
                StaticHttpUtil.processHttpErrorResonse(fragment.getActivity(), httpTransportResult);
                return;
            }

            Type collectionType = new TypeToken<HttpResponseStruct<List<XCCExternalPhone>>>() {
            }.getType();

            StaticHttpUtil.ProcessHttpResponse<List<XCCExternalPhone>> processor = new StaticHttpUtil.ProcessHttpResponse<List<XCCExternalPhone>>(collectionType, fragment.getActivity(), httpTransportResult);
            if (!processor.isSuccess())
                return;

            List<XCCExternalPhone> xccExternalPhoneList = processor.getResponseObject();

            // The list is rebuilt from scratch on each response, with the placeholder always at
            // position 0 ahead of the server's phones.
            alMyXCCExternalPhone.clear();

            // The placeholder is an ordinary XCCExternalPhone whose phone number is replaced by
            // the "no twinning" label, so the adapter can show it like any other row.
            XCCExternalPhone xccExternalPhone = new XCCExternalPhone("", "");
            xccExternalPhone.setPhoneNumber(no_twinning_text);
            MyXCCExternalPhone myXCCExternalPhone = new MyXCCExternalPhone(xccExternalPhone);
            alMyXCCExternalPhone.add(myXCCExternalPhone);

            // idx is incremented before the comparison, so it equals the phone's spinner position.
            // For example, with phones [A, B, C] and twinned number B, the list becomes [none, A,
            // B, C] and storedIdx is 2. With no match or a null number it stays 0, the
            // placeholder; with duplicates the last match wins.
            int idx = 0;
            int storedIdx = 0;
            for (XCCExternalPhone xcce : xccExternalPhoneList) {
                idx++;
                myXCCExternalPhone = new MyXCCExternalPhone(xcce);
                alMyXCCExternalPhone.add(myXCCExternalPhone);

                if (twinnedPhoneNumber != null && twinnedPhoneNumber.equals(xcce.getPhoneNumber()))
                    storedIdx = idx;
            }
            spChooseTwinningNumber.setSelection(storedIdx);

            mArrayAdapterXCCExternalPhone.notifyDataSetChanged();
        }
    }

    protected class OnSpinnerChanged implements AdapterView.OnItemSelectedListener {
        /**
         * A Spinner reports a selection when it first lays out its adapter, without any user
         * action; that first callback is swallowed so no set-twin request is sent at startup.
         */
        boolean initialized = false;

        @Override
        public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
            if (!initialized) {
                initialized = true;
                return;
            }

            // The row view's tag is the adapter's view holder; if the tag, the wrapped phone or
            // its XCCExternalPhone is missing, the pick is ignored and nothing is sent.
            ArrayAdapterXCCExternalPhone.MyXCCExternalPhoneViewHolder holder = (ArrayAdapterXCCExternalPhone.MyXCCExternalPhoneViewHolder) v.getTag();
            if (holder == null)
                return;

            MyXCCExternalPhone myXCCExternalPhone = holder.getMyXCCExternalPhone();
            if (myXCCExternalPhone == null)
                return;

            XCCExternalPhone xccExternalPhone = myXCCExternalPhone.getXccExternalPhone();
            if (xccExternalPhone == null)
                return;

            SetTwinningNumber setTwinningNumber = new SetTwinningNumber();
            setTwinningNumber.run(xccExternalPhone);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

    }

    private class SetTwinningNumber implements HTTPCallback {

        /**
         * The payload has the push registration id, the GCM service name, this phone's own number
         * from shared preferences ("" if unset), the device id and the chosen twin. The chosen
         * twin is null for the placeholder, which the server receives as "no twinning".
         */
        public void run(XCCExternalPhone xccExternalPhone) {
            String urlSetTwinPhone = MainActivity.ixrivikPreferences.urlSetTwinPhone;

            String registrationId = GcmRegistrationIntentService.getRegistrationId();

            String myMobileNumber = MainActivity.sharedPreferences.getString("keyMyMobileNumber", "");

            ExternalPhoneDefinition ePD = new ExternalPhoneDefinition();
            ePD.setPushServiceRegistrationId(registrationId);
            ePD.setPushServiceId(CommonMapping.PushService.GoogleCloudMessaging.name());
            ePD.setPhoneNumber(myMobileNumber);
            // A phone is recognised as the placeholder only by its number text, so any entry whose
            // number equals the label would also clear twinning.
            if (xccExternalPhone.getPhoneNumber().equals(no_twinning_text))
                ePD.setTwinPhone(null);
            else
                ePD.setTwinPhone(xccExternalPhone);
            ePD.setUUID(MainActivity.uniqueDeviceId);

            // The definition is serialised to JSON and sent as the request body.
            String registerNumberPayload = StaticHttpUtil.gsonize(ePD);

            HTTPTransportRequest setTwinningPhoneXHTTP = new HTTPTransportRequest();
            setTwinningPhoneXHTTP.setUrlString(urlSetTwinPhone);
            setTwinningPhoneXHTTP.setInCookies(MainActivity.xis.getCookies());
            setTwinningPhoneXHTTP.setSentPayload(registerNumberPayload);

            new HTTPIxrivikRequest(fragment.getActivity(), this).execute(new HTTPTransportRequest[]{setTwinningPhoneXHTTP});
        }

        @Override
        public void httpCallback(HTTPTransportResult httpTransportResult) {
            MainActivity.httpQueue.remove(getClass().getName());
            MainActivity.xis.updateMetrics(httpTransportResult.getBytesSent(), httpTransportResult.getBytesReceived());

            // The callback interface passed to the constructor must also be a Fragment, or this
            // cast throws ClassCastException.
            if (!( (Fragment)listener).isAdded())
                return;

            if (httpTransportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
                StaticHttpUtil.processHttpErrorResonse(fragment.getActivity(), httpTransportResult);
                return;
            }

            Type collectionType = new TypeToken<HttpResponseStruct<Object>>() {
            }.getType();

            // The processor is built only for the handling its constructor does on the response;
            // the result itself is not kept.
            new StaticHttpUtil.ProcessHttpResponse<Object>(collectionType, fragment.getActivity(), httpTransportResult);
        }
    }
}
