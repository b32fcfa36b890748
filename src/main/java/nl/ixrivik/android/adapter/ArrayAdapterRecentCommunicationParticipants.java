/*
 * Shows recent communication participants as rows, each drawn by a CommunicationViewHolder from
 * that participant's last communication, and keeps an external date header view in step with
 * scrolling. On every getView call it picks a reference item, writes that item's date header into
 * the shared view, then computes the row's own header by comparing the item's date with the one
 * before it. previousDate and currentDate are instance fields rewritten on each call, so they only
 * carry meaning within one getView.
 */
package nl.ixrivik.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.containers.CommunicationParticipant;

public class ArrayAdapterRecentCommunicationParticipants extends ArrayAdapter<CommunicationParticipant> {
    private Activity activity;

    private List<CommunicationParticipant> alCommunicationParticipant;

    private LayoutInflater layoutInflater;

    TextView tvCommunicationDateHeader;

    ListView listView;

    private Date previousDate, currentDate;

    public ArrayAdapterRecentCommunicationParticipants(final Activity activity, final List<CommunicationParticipant> alCommunicationParticipant,
            final TextView tvCommunicationDateHeader, final ListView listView) {
        super(activity, R.layout.detail_communication, alCommunicationParticipant);
        this.activity = activity;
        this.alCommunicationParticipant = alCommunicationParticipant;
        this.layoutInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.tvCommunicationDateHeader = tvCommunicationDateHeader;
        this.listView = listView;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final CommunicationViewHolder communicationViewHolder;

        if (convertView == null) {
            convertView = this.layoutInflater.inflate(R.layout.detail_communication, null);
            communicationViewHolder = new CommunicationViewHolder(convertView, this.activity);
            convertView.setTag(communicationViewHolder);
        } else {
            communicationViewHolder = (CommunicationViewHolder) convertView.getTag();
        }

        // Example: with rows 3..9 visible and position 5 requested, pos becomes 3, so the shared
        // header shows the top visible item's date; when 0 or 9 is requested, pos equals position.
        int pos = -1;
        if (position == 0 || position == this.listView.getLastVisiblePosition()) {
            // first item or last visible item
            pos = position;
        } else {
            pos = this.listView.getFirstVisiblePosition();
        }

        final CommunicationParticipant dummyParticipant = this.alCommunicationParticipant.get(pos);

        final String dateHeader = StaticUtil.createDateHeader(dummyParticipant.getLastCommunication().getDate(), null);
        // The shared header is rewritten on every bind, so the row bound last decides what it
        // shows.
        this.tvCommunicationDateHeader.setText(dateHeader);

        // The first item has no predecessor, so previousDate is null; any other row compares with
        // the item just above it, and the holder shows the resulting string only when it is
        // non-empty and position is above 0.
        if (position == 0) {
            this.previousDate = null;
        } else {
            final CommunicationParticipant previousParticipant = this.alCommunicationParticipant.get(position - 1);
            this.previousDate = previousParticipant.getLastCommunication().getDate();
        }

        final CommunicationParticipant communicationParticipant = this.alCommunicationParticipant.get(position);

        this.currentDate = communicationParticipant.getLastCommunication().getDate();

        final String itemDateHeader = StaticUtil.createDateHeader(this.currentDate, this.previousDate);
        // Every participant needs a last communication, since its date is read here without a null
        // check; size() - 1 is the last index, which the holder uses to show its end-of-list
        // notice on the final row only.
        communicationViewHolder.loadData(communicationParticipant.getLastCommunication(), communicationParticipant, position,
                this.alCommunicationParticipant.size() - 1, itemDateHeader);

        return convertView;
    }
}
