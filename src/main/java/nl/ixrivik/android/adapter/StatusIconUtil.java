/*
 * Picks a presence icon for an ImageView from a presence status and a phone-call flag, and hides
 * the view for any status it has no icon for.
 */
package nl.ixrivik.android.adapter;

import android.view.View;
import android.widget.ImageView;

import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.containers.AddressablePresenceInfo.PresenceStatus;

public class StatusIconUtil {
    public static void setStatusIconImageView(PresenceStatus presenceStatus, String statusText, boolean hasPhoneCalls, ImageView iconView) {
        // A null status text or null status returns before the view is touched, so it keeps its
        // previous image and visibility; statusText is not read otherwise.
        if( statusText == null )  return;
        if( presenceStatus == null ) return;

        // The view is made visible first so each matched branch only sets the image; the final
        // else turns it back to GONE.
        iconView.setVisibility(View.VISIBLE);
        // unavailable and offline share one icon, as online and available share one pair, so nine
        // statuses map to seven drawables.
        if (presenceStatus.equals(PresenceStatus.unavailable)) {
            iconView.setImageResource(R.drawable.ic_stat_unavailable);
        } else if (presenceStatus.equals(PresenceStatus.offline)) {
            iconView.setImageResource(R.drawable.ic_stat_unavailable);
        } else if (presenceStatus.equals(PresenceStatus.online)) {
            // The phone-call flag only matters for online and available; for example, available
            // with hasPhoneCalls true shows ic_stat_phone_call_available.
            if (hasPhoneCalls == false) {
                iconView.setImageResource(R.drawable.ic_stat_available);
            } else {
                iconView.setImageResource(R.drawable.ic_stat_phone_call_available);
            }
        } else if (presenceStatus.equals(PresenceStatus.available)) {
            if (hasPhoneCalls == false) {
                iconView.setImageResource(R.drawable.ic_stat_available);
            } else {
                iconView.setImageResource(R.drawable.ic_stat_phone_call_available);
            }
        } else if (presenceStatus.equals(PresenceStatus.dont_disturb)) {
            iconView.setImageResource(R.drawable.ic_stat_dnd);
        } else if (presenceStatus.equals(PresenceStatus.at_appointment)) {
            iconView.setImageResource(R.drawable.ic_stat_appointment);
        } else if (presenceStatus.equals(PresenceStatus.short_out_of_office)) {
            iconView.setImageResource(R.drawable.ic_stat_short_ooo);
        } else if (presenceStatus.equals(PresenceStatus.long_out_of_office)) {
            iconView.setImageResource(R.drawable.ic_stat_long_ooo);
        } else {
            // Any other PresenceStatus constant hides the view rather than leaving an earlier
            // image shown.
            iconView.setVisibility(View.GONE);
        }
    }
}
