package nl.ixrivik.android.activity;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import nl.ixrivik.android.http.HTTPCallback;
import nl.ixrivik.android.http.HTTPTransportRequest;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.HTTPIxrivikRequest;
import nl.ixrivik.android.interfaces.TriggerFragmentInterface;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;

/**
 * Abstract superclass for fragments that show lists
 *
 */
public abstract class IxrivikListFragment extends ListFragment implements HTTPCallback
{
    protected String TAG = "";

    protected HTTPIxrivikRequest httpIxrivikRequest;

    /** If set to true by {@link #cancel()}, {@link #httpCallback(HTTPTransportResult)} will bypass processing of the result. */
    private boolean cancelled;

    protected TextView empty;

    protected TriggerFragmentInterface listener;

    /** Standard onAttach that gets an {@link TriggerFragmentInterface} from the specified context. */
    @Override public void onAttach(Context context)
    {
        super.onAttach(context);

        if (context instanceof Activity)
        {
            // A Context that is not an Activity leaves listener unchanged. A non-matching Activity
            // throws ClassCastException.
            listener = (TriggerFragmentInterface) context;
        }
    }

    @SuppressWarnings("deprecation")
    @Override public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Also assigned on older platforms that call only this overload. It throws if the activity
        // does not implement TriggerFragmentInterface.
        listener = (TriggerFragmentInterface) activity;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Requires the list view to have an empty view. Otherwise empty is null and reload and
        // httpCallback will throw.
        this.empty = (TextView) getListView().getEmptyView();
    }

    /** Cancels the last HTTP request. */
    protected void cancel()
    {
        // Only marks the flag. The request keeps running and its callback clears the flag, so one
        // cancel skips exactly one result.
        this.cancelled = true;
    }

    /**
     * Generic reload method: instantiate a request for the specified URL and data, and wait for it to call back.
     * <p>
     * @param mapping_url The URL to request.
     * @param dataString The data to send with the request.
     */
    protected void reload(String mapping_url, String dataString)
    {
        // Skips the request when detached, because getResources and getActivity need an attached
        // fragment.
        if (!isAdded()) return;
        if (!MainActivity.httpAvailable()) return;
        empty.setText(getResources().getText(R.string.fetching_data));
        HTTPTransportRequest httpTransportRequest = new HTTPTransportRequest();
        httpTransportRequest.setUrlString(mapping_url);
        httpTransportRequest.setSentPayload(dataString);
        httpTransportRequest.setInCookies(MainActivity.xis.getCookies());

        StaticUtil.TRACE_D(TAG, "HTTP Queue size: " + MainActivity.httpQueue.getQueueSize());

        httpIxrivikRequest = new HTTPIxrivikRequest(this.getActivity().getApplicationContext(), this);
        // Requests are tagged by class name, so two instances of the same fragment class share one
        // tag.
        MainActivity.httpQueue.add(this.getClass().getName(), httpIxrivikRequest); // queue this request under the class name as tag
        httpIxrivikRequest.execute(httpTransportRequest);
    }

    /**
     * Callback from {@link HTTPIxrivikRequest}. If {@link #cancel()} was called prior to now, does nothing.
     */
    @Override public void httpCallback(HTTPTransportResult httpResult)
    {
        // Removed before the cancel check so that cancelled requests also leave the queue, and
        // traffic still counts in the metrics.
        MainActivity.httpQueue.remove(this.getClass().getName()); // remove this request from the HTTP queue by its tag

        MainActivity.xis.updateMetrics(httpResult.getBytesSent(), httpResult.getBytesReceived());

        if (cancelled)
        {
            // cancel() was called while the request was executing. Do nothing.
            cancelled = false;
            return;
        }
        // The fragment may have detached while the request ran. Touching resources then would
        // fail.
        if (!isAdded()) return;

        empty.setText(getResources().getText(R.string.no_data));
        updateView(httpResult);
    }

    /**
     * Update the view from the result. This method is only called when the outstanding request is <b>not</b> cancelled.
     * <p>
     * @param httpResult The {@link HTTPTransportResult}.
     */
    protected abstract void updateView(HTTPTransportResult httpResult);
}
