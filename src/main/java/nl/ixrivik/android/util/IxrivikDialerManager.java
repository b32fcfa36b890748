/*
 * Places an outgoing call by one of three strategies read from preferences: dialing directly on
 * the phone, asking the server for a callback, or asking the server for a number to dial through.
 * The public execute runs the guards first: empty number, tablet, absent SIM and missing own
 * mobile number. It then optionally asks for confirmation and hands off to the private execute.
 * Both server strategies post a caller/callee pair with the session cookies and finish in an inner
 * class's httpCallback. activity and resources are set on each public execute call and read later
 * by every inner class.
 */
package nl.ixrivik.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.http.HTTPCallback;
import nl.ixrivik.android.http.HTTPInitiateTwinningCall;
import nl.ixrivik.android.http.HTTPTransportRequest;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.HTTPIxrivikRequest;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.transport.PBXStruct;
import nl.ixrivik.android.transport.StringHolder;
import nl.ixrivik.android.util.IxrivikPreferences.DIALER_STRATEGY;
import nl.ixrivik.gcmandroid.R;

public class IxrivikDialerManager {
    private static final String TAG = "Ixrivik: "
            + IxrivikDialerManager.class.getSimpleName();
    /**
     * Each public execute call replaces this, so dialog listeners and HTTP callbacks use the
     * activity of the most recent request.
     */
    private Activity activity;
    private Resources resources;

    public IxrivikDialerManager() {
    }

    public void execute(Activity activity, String name, String number) {
        this.activity = activity;
        this.resources = activity.getResources();

        final String number2call = number;
        // A null or empty number ends the request with a short toast, and nothing is dialed.
        if (number2call == null || number2call.length() == 0) {
            if (activity != null) {
                CharSequence noNumber = "No number";
                Toast.makeText(activity, noNumber, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // On a tablet the twinning call takes over completely, and the SIM, strategy and
        // confirmation steps below are skipped.
        if (MainActivity.isTablet) {
            HTTPInitiateTwinningCall httpInitiateTwinningCall = new HTTPInitiateTwinningCall(activity);
            httpInitiateTwinningCall.run(number);
            return;
        }

        TelephonyManager tm = (TelephonyManager) activity
                .getSystemService(Context.TELEPHONY_SERVICE);
        int simState = tm.getSimState();
        // Only an absent SIM stops the call; any other SIM state passes this check.
        if (simState == TelephonyManager.SIM_STATE_ABSENT) {
            Toast.makeText(activity, R.string.no_sim, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        DIALER_STRATEGY dialerStrategy = MainActivity.ixrivikPreferences.dialerStrategy;

        // Both server strategies send the user's own number as caller, so they need
        // keyMyMobileNumber to be set; DIRECT does not.
        if (!dialerStrategy.equals(DIALER_STRATEGY.DIRECT)) {
            String myMobileNumber = MainActivity.sharedPreferences.getString(
                    "keyMyMobileNumber", "");
            if (myMobileNumber == null || myMobileNumber.length() == 0) {
                StaticUtil
                        .showDialog(activity, R.string.information,
                                MainActivity.noMobileNumber);
                return;
            }
        }

        if (MainActivity.ixrivikPreferences.dialConfirmation) {
            String strategyName = dialerStrategy.name();
            // The two arrays are read as parallel: the strategy's enum name is looked up in
            // listValues, and the entry at the same index in listArray becomes the label. For
            // example, if listValues[2] equals the name, listArray[2] is shown; with no match the
            // label stays empty.
            String[] tabTag = resources
                    .getStringArray(R.array.listArray);
            String[] tabValue = resources
                    .getStringArray(R.array.listValues);
            String label = "";

            for (int i = 0; i < tabValue.length; i++) {
                if (strategyName.equals(tabValue[i])) {
                    label = tabTag[i];
                }
            }

            // The message has three lines: the name, then the on-label with the number, then the
            // via-label with the strategy label.
            String msg = "";
            msg += name + '\n';
            msg += resources.getString(R.string.on);
            msg += ": " + number + '\n';
            msg += resources.getString(R.string.via);
            msg += ": " + label;

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            AlertDialog dialog = builder.create();
            dialog.setTitle(resources.getText(R.string.call_to).toString());
            dialog.setMessage(msg);

            // The positive button carries the strategy, name and number, so dialing happens only
            // when OK is pressed; Cancel just closes the dialog.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                    resources.getText(R.string.ok), new OnOkClicked(dialerStrategy, name, number));
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                    resources.getText(R.string.cancel),
                    new OnCancelClicked());

            dialog.show();

        } else {
            execute(dialerStrategy, name, number);
        }
    }

    /**
     * Runs the chosen strategy once the checks and any confirmation are done. DIRECT dials at
     * once, while the other two only start an HTTP request. For those, anything further happens in
     * that request's callback.
     */
    private void execute(final DIALER_STRATEGY dialerStrategy, final String name, final String number) {
        Toast.makeText(activity, R.string.processing_dial_request, Toast.LENGTH_SHORT).show();

        switch (dialerStrategy) {
            case DIRECT:
                dial(activity, number);
                break;

            case CALL_BACK:
                CallViaIxrivik xc = new CallViaIxrivik();
                xc.setNumber(name, number);
                break;

            case CALL_THROUGH:
                ForwardDialing fd = new ForwardDialing();
                fd.prepareNumber(name, number);
                break;
        }
    }

    /**
     * Uses ACTION_CALL, which places the call without showing the dialer. Spaces are stripped and
     * the rest is URL-encoded: "+31 20 123" becomes "+3120123" and then "%2B3120123" in the tel:
     * URI. An unsupported charset is logged, and no call starts.
     */
    private void dial(Activity activity, String number) {
        StaticUtil.TRACE_D(TAG, "dial(" + number + ")");

        Intent callIntent = new Intent(Intent.ACTION_CALL);
        try {
            Uri uri = Uri.parse("tel:"
                    + URLEncoder.encode(number.replace(" ", ""), MainActivity.charEncoding));
            callIntent.setData(uri);
            activity.startActivity(callIntent);
        } catch (UnsupportedEncodingException e) {
            String msg = "Number: " + number + "(encoding: "
                    + MainActivity.charEncoding + "), " + e.getMessage();
            StaticUtil.TRACE_D(TAG, msg);
        }
    }

    /**
     * Keeps the request's arguments until the user confirms, then passes them to the private
     * execute.
     */
    private class OnOkClicked implements DialogInterface.OnClickListener {

        DIALER_STRATEGY dialerStrategy;
        String name;
        String number;

        public OnOkClicked(DIALER_STRATEGY dialerStrategy, String name, String number) {
            this.dialerStrategy = dialerStrategy;
            this.name = name;
            this.number = number;
        }

        public void onClick(DialogInterface dialog, int which) {
            execute(dialerStrategy, name, number);
        }

    }

    private class OnCancelClicked implements DialogInterface.OnClickListener {

        public void onClick(DialogInterface dialog, int which) {
            //Do nothing
        }
    }

    /**
     * Callback strategy: posts the own number as caller and the target as callee to
     * urlDispatchDial. The reply is handled in httpCallback, and this class dials nothing on the
     * device.
     */
    private class CallViaIxrivik implements HTTPCallback {

        @SuppressWarnings("unchecked")
        private void setNumber(String name, String number) {
            PBXStruct json = new PBXStruct();
            json.caller = MainActivity.sharedPreferences.getString(
                    "keyMyMobileNumber", "");
            json.callee = number;
            String data = StaticHttpUtil.gsonize(json);

            String url = MainActivity.ixrivikPreferences.urlDispatchDial;

            HTTPTransportRequest httpRequest = new HTTPTransportRequest();
            httpRequest.setUrlString(url);
            httpRequest.setSentPayload(data);
            httpRequest.setInCookies(MainActivity.xis.getCookies());

            // Passing this as the callback makes httpCallback below the only place that handles
            // the reply.
            HTTPIxrivikRequest request = new HTTPIxrivikRequest(activity.getApplicationContext(), this);
            request.execute(httpRequest);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void httpCallback(HTTPTransportResult result) {
            // The queue entry keyed by this class's name is removed first, and traffic is counted
            // before the destroyed check. Both therefore happen even after the activity has gone.
            MainActivity.httpQueue.remove(this.getClass().getName());

            MainActivity.xis.updateMetrics(result.getBytesSent(),
                    result.getBytesReceived());

            if (activity.isDestroyed())
                return;

            // Any status other than 200 goes to the shared error handler, and nothing else runs.
            if (result.getHttpResponseCode() != HttpURLConnection.HTTP_OK) { // 200
                StaticHttpUtil.processHttpErrorResonse(activity, result);
                return;
            }

            // The payload is typed as Object because this callback reads only whether
            // ProcessHttpResponse reports success.
            Type type = new TypeToken<HttpResponseStruct<Object>>() {}.getType();
            StaticHttpUtil.ProcessHttpResponse<Object> gr = new StaticHttpUtil.ProcessHttpResponse<Object>(type, activity, result);

            if (!gr.isSuccess())
                return;

            // The acknowledgment dialog appears only when dial confirmation is on, and its OK
            // button just closes it.
            if (MainActivity.ixrivikPreferences.dialConfirmation) {
                String msg = activity.getResources().getString(R.string.pbx_request_sent);

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                        activity);
                dialogBuilder.setTitle("");
                dialogBuilder.setMessage(msg);
                dialogBuilder.setPositiveButton("OK", new OK());
                Dialog alertDialog = dialogBuilder.create();
                alertDialog.show();
            }
        }

        private class OK implements DialogInterface.OnClickListener {

            public void onClick(DialogInterface dialog, int which) {
            }

        }

    }

    /**
     * Call-through strategy: asks urlPrepareForwardDialing for a number, then dials that number
     * instead of the chosen one. name and number are kept as fields because the callback needs the
     * name after the reply arrives.
     */
    private class ForwardDialing implements HTTPCallback {

        String name;
        String number;

        @SuppressWarnings("unchecked")
        private void prepareNumber(String name, String number) {
            this.name = name;
            this.number = number;

            PBXStruct jsonObject = new PBXStruct();

            jsonObject.caller = MainActivity.sharedPreferences.getString("keyMyMobileNumber", "");
            jsonObject.callee = number;
            String data = StaticHttpUtil.gsonize(jsonObject);

            String url = MainActivity.ixrivikPreferences.urlPrepareForwardDialing;

            HTTPTransportRequest httpRequest = new HTTPTransportRequest();

            httpRequest.setUrlString(url);
            httpRequest.setSentPayload(data);
            httpRequest.setInCookies(MainActivity.xis.getCookies());

            HTTPIxrivikRequest request = new HTTPIxrivikRequest(activity.getApplicationContext(), this);
            request.execute(httpRequest);
        }

        @SuppressWarnings("unchecked")
        public void httpCallback(HTTPTransportResult result) {
            MainActivity.httpQueue.remove(this.getClass().getName());

            MainActivity.xis.updateMetrics(result.getBytesSent(),
                    result.getBytesReceived());

            // Any status other than 200 goes to the shared error handler, and nothing is dialed.
            if (result.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
                StaticHttpUtil.processHttpErrorResonse(activity, result);
                return;
            }

            // PrepareForwardDialer returns a StringHolder object

            Type type = new TypeToken<HttpResponseStruct<StringHolder>>() {}.getType();
            StaticHttpUtil.ProcessHttpResponse<StringHolder> gr = new StaticHttpUtil.ProcessHttpResponse<StringHolder>(type, activity, result);

            if (!gr.isSuccess())
                return;

            // A successful reply may still lack a StringHolder or its string. Each case is logged
            // and the call is dropped.
            StringHolder stringHolder = gr.getResponseObject();

            if (stringHolder == null) {
                StaticUtil.TRACE_D(TAG, "PrepareForwardDialer returned NULL StringHolder object");
                return;
            }

            String numberToDial = stringHolder.string;
            StaticUtil.TRACE_D(TAG, "=== NUMBER TO DIAL: " + numberToDial);
            if (numberToDial != null) {
                // Before dialing, a broadcast with action CREATE_HIDDEN_CONTACT carries the
                // original name and the server-returned number as the extras "name" and "number".
                final Intent intent = new Intent(
                        "nl.ixrivik.android.CREATE_HIDDEN_CONTACT");
                final Bundle b = new Bundle();
                b.putString("name", name);
                b.putString("number", numberToDial);
                intent.putExtras(b);
                activity.sendBroadcast(intent);

                // The server-returned number is dialed, not the one the user picked.
                dial(activity, numberToDial);

            } else {
                StaticUtil.TRACE_D(TAG, "PrepareForwardDialer returned NULL number");
            }

        }

    }

}
