/*
 * Renders one communication row: date header, time, other party, type icon, per-type details and
 * an end-of-list notice. The constructor looks up every child view once and resets them. loadData
 * must then run for each bind, and it resets again before drawing because the holder is reused
 * across rows. It applies the shared parts first, then a type-specific render chosen by the
 * communication's object type, which may overwrite the label or extra info written earlier.
 */
package nl.ixrivik.android.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.containers.CommunicationParticipant;
import nl.ixrivik.httpif.model.Addressable;
import nl.ixrivik.httpif.model.Addressee;
import nl.ixrivik.httpif.model.Communication;

public class CommunicationViewHolder {
    private Activity activity;

    private TextView tvCommunicationItemDateHeader;

    private ImageView ivCommunicationListIcon;

    private TextView tvCommunicationLabel;

    private TextView tvCommunicationTime;

    private ImageView ivCommunicationTypeIcon;

    private TextView tvCommunicationInformation;

    private ImageView ivCommunicationRecordingIcon;

    private ImageView ivCommunicationFlaggedIcon;

    private TextView tvCommunicationExtraInfo;

    private LinearLayout llCommIncStatus;

    private TextView tvCommIncCounter;

    private TextView tvNoMoreInfo;

    private Communication communication;

    private CommunicationParticipant communicationParticipant;

    public Communication getCommunication() {
        return this.communication;
    }

    public CommunicationParticipant getCommunicationParticipant() {
        return this.communicationParticipant;
    }

    /**
     * view must come from a layout containing all twelve ids looked up here; a missing id leaves
     * its field null and the first call that touches it throws a NullPointerException.
     */
    public CommunicationViewHolder(final View view, final Activity activity) {
        this.activity = activity;

        this.tvCommunicationItemDateHeader = (TextView) view.findViewById(R.id.tvCommunicationItemDateHeader);
        this.ivCommunicationListIcon = (ImageView) view.findViewById(R.id.ivCommunicationListIcon);
        this.tvCommunicationLabel = (TextView) view.findViewById(R.id.tvCommunicationLabel);
        this.tvCommunicationTime = (TextView) view.findViewById(R.id.tvCommunicationTime);
        this.ivCommunicationTypeIcon = (ImageView) view.findViewById(R.id.ivCommunicationTypeIcon);
        this.tvCommunicationInformation = (TextView) view.findViewById(R.id.tvCommunicationInformation);
        this.ivCommunicationRecordingIcon = (ImageView) view.findViewById(R.id.ivCommunicationRecordingIcon);
        this.ivCommunicationFlaggedIcon = (ImageView) view.findViewById(R.id.ivCommunicationFlaggedIcon);
        this.tvCommunicationExtraInfo = (TextView) view.findViewById(R.id.tvCommunicationExtraInfo);
        this.llCommIncStatus = (LinearLayout) view.findViewById(R.id.llCommIncStatus);
        this.tvCommIncCounter = (TextView) view.findViewById(R.id.tvCommIncCounter);
        this.tvNoMoreInfo = (TextView) view.findViewById(R.id.tvNoMoreInfo);

        reset();
    }

    /**
     * communication must not be null, since its object type, date and participants are read
     * unconditionally; communicationParticipant may be null, in which case the status area stays
     * hidden and chats fall back to the communication's own name.
     */
    public void loadData(final Communication communication, final CommunicationParticipant communicationParticipant, final int position,
            final int lastPosition, final String dateHeader) {

        this.communication = communication;
        this.communicationParticipant = communicationParticipant;

        // Resetting before any rendering makes a recycled row drop the header, icons, extra info,
        // information text and end notice left by the item it showed before.
        reset();
        
        if (this.communicationParticipant != null) {
            renderParticipantInfo();
        }

        // The first row never gets an inline header, and a null or empty string also leaves it
        // hidden; for example position 4 with a non-empty header shows it, while position 0 hides
        // it whatever it holds.
        if (position > 0 && dateHeader != null && dateHeader.length() > 0) {
            this.tvCommunicationItemDateHeader.setVisibility(View.VISIBLE);
            this.tvCommunicationItemDateHeader.setText(dateHeader);
        }
        // With lastPosition as the final index, only the bottom row shows the no-more-info notice.
        if (position == lastPosition) {
            this.tvNoMoreInfo.setVisibility(View.VISIBLE);
        }
        renderCommunicationTime();
        // Addressees are rendered before the type switch so the per-type methods can replace the
        // label and extra info written here; object types not listed in the switch keep only this
        // shared content.
        renderAddressees();

        switch (this.communication.getObjectType()) {
        case CallLog:
            renderCallLog();
            break;

        case XCCUserChat:
            renderXccUserChat();
            break;

        case EmailMessage:
            renderEmailMessage();
            break;

        case SMSMessage:
            renderSMSMessage();
            break;
        }
    }

    private void reset() {
        this.tvCommunicationItemDateHeader.setVisibility(View.GONE);
        this.tvCommunicationInformation.setVisibility(View.VISIBLE);
        this.tvCommunicationInformation.setText("");
        this.ivCommunicationRecordingIcon.setVisibility(View.INVISIBLE);
        this.ivCommunicationFlaggedIcon.setVisibility(View.INVISIBLE);
        this.llCommIncStatus.setVisibility(View.INVISIBLE);
        this.tvNoMoreInfo.setVisibility(View.GONE);
        this.tvCommunicationExtraInfo.setText("");
        this.ivCommunicationListIcon.setImageDrawable(null);
    }

    /**
     * Builds the information text as the localized duration word, a colon and the formatted
     * length, for example the duration string, then ": ", then callDurationToString applied to the
     * seconds.
     */
    private void renderCallLog() {
        this.ivCommunicationTypeIcon.setImageResource(R.drawable.ic_list_call);

        final String duration = activity.getResources().getText(R.string.duration).toString();
        String s = duration + ": ";
        s += StaticUtil.callDurationToString(this.communication.getDurationSec());
        this.tvCommunicationInformation.setText(s);

        // label with the first other participant that has an addressable, else the last raw address seen
        for (final Addressee addressee : this.communication.getParticipants()) {
            if (!StaticUtil.isAddressableMe(MainActivity.xis.getPersonOid(), addressee)) {
                if (addressee.getAddressable() != null) {
                    this.tvCommunicationLabel.setText(addressee.getAddressable().getCommonName());
                    break;
                }
                // Writing the raw address also overwrites the label renderAddressees set, and the
                // loop keeps going, so a later participant with an addressable still replaces it.
                this.tvCommunicationLabel.setText(addressee.getAddress());
            }
        }

        // The subject replaces any extra info renderAddressees wrote for the other side.
        this.tvCommunicationExtraInfo.setText(this.communication.getSubject());

        if (this.communication.isRecorded()) {
            this.ivCommunicationRecordingIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Without a participant or its inner participant, the chat falls back to the communication's
     * common name. Otherwise the last communication drives the text: more than two participants
     * mark a group chat, prefixed with the associated addressable's name or an empty string, so
     * three participants give that name, a space and the group_chat text.
     */
    private void renderXccUserChat() {
        this.ivCommunicationTypeIcon.setImageResource(R.drawable.ic_stat_chat);

        if (this.communicationParticipant == null || this.communicationParticipant.getParticipant() == null) {
            this.tvCommunicationInformation.setText(this.communication.getCommonName());
            renderAddressees();

        } else {
            final Communication lastCommunication = this.communicationParticipant.getLastCommunication();

            if (lastCommunication != null) {

                final Addressable addressable = lastCommunication.getAssociatedAddressable();

                String associatedAdressable = "";
                if (addressable != null) {
                    associatedAdressable = addressable.getCommonName();
                }
                if (lastCommunication.getParticipants().size() > 2) {
                    this.tvCommunicationInformation.setText(associatedAdressable + " " + activity.getResources().getText(R.string.group_chat));
                } else {
                    this.tvCommunicationInformation.setText("");
                }

                final String subject = lastCommunication.getSubject();

                this.tvCommunicationExtraInfo.setText(this.communicationParticipant.getLastCommunication().getSubject());
            }
        }
    }

    /**
     * Email rows hide the information line with GONE, and reset makes it visible again on the next
     * bind.
     */
    private void renderEmailMessage() {
        this.tvCommunicationInformation.setVisibility(View.GONE);
        this.ivCommunicationTypeIcon.setImageResource(R.drawable.ic_stat_email);
    }

    private void renderSMSMessage() {
        this.tvCommunicationInformation.setText(this.communication.getSubject());
        this.ivCommunicationTypeIcon.setImageResource(R.drawable.ic_stat_sms);
    }

    /**
     * The other side is looked up only when there is at least one participant; if none is found,
     * the label, extra info and list icon are left as they were.
     */
    private void renderAddressees() {
        if (this.communication.getParticipants().size() > 0) {
            final Addressable addressable = StaticUtil.getOtherSideFromCommunication(this.communication);

            if (addressable != null) {
                StaticUtil.renderAddressable(activity.getApplicationContext(), addressable, this.tvCommunicationLabel, this.tvCommunicationExtraInfo,
                        this.ivCommunicationListIcon);
            }
        }
    }

    private void renderParticipantInfo() {
        this.llCommIncStatus.setVisibility(View.VISIBLE);
    }

    private void renderCommunicationTime() {
        final String communicationTime = StaticUtil.getTimeFromDateString(this.communication.getDate());
        this.tvCommunicationTime.setText(communicationTime);
    }
}
