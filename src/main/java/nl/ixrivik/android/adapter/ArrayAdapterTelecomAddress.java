/*
 * Lists telecom addresses, and each row shows an icon, a common name and a label. getView builds
 * or recycles a row with three cached views and hands the address at the position to the holder.
 * The holder restores the default name size and icon visibility, fills the texts, then picks the
 * icon from the address type through StaticUtil.getTelecomIcon. When no icon is found, the row
 * enlarges the name and hides the icon, which still keeps its space.
 */
package nl.ixrivik.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.TelecomAddress;

public class ArrayAdapterTelecomAddress extends ArrayAdapter<TelecomAddress> {
    Context context;

    List<TelecomAddress> alTelecomAddress;

    LayoutInflater layoutInflater;

    public ArrayAdapterTelecomAddress(final Context context, final List<TelecomAddress> alTelecomAddress) {
        super(context, R.layout.detail_telecom_address, alTelecomAddress);
        this.context = context;
        this.alTelecomAddress = alTelecomAddress;
        this.layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final TelecomAddressViewHolder telecomAddressViewHolder;
        if (convertView == null) {
            convertView = this.layoutInflater.inflate(R.layout.detail_telecom_address, null);
            telecomAddressViewHolder = new TelecomAddressViewHolder();
            telecomAddressViewHolder.ivDetailTelecomIcon = (ImageView) convertView.findViewById(R.id.ivDetailTelecomIcon);
            telecomAddressViewHolder.tvDetailTelecomCommonName = (TextView) convertView.findViewById(R.id.tvDetailTelecomCommonName);
            telecomAddressViewHolder.tvDetailTelecomLabel = (TextView) convertView.findViewById(R.id.tvDetailTelecomLabel);
            convertView.setTag(telecomAddressViewHolder);
        } else {
            telecomAddressViewHolder = (TelecomAddressViewHolder) convertView.getTag();
        }

        // position must lie within the kept list's bounds, and getView reads this reference rather
        // than the superclass's copy of the items.
        final TelecomAddress telecomAddress = this.alTelecomAddress.get(position);
        telecomAddressViewHolder.loadData(this.context, telecomAddress);

        return convertView;
    }

    public static class TelecomAddressViewHolder {
        private ImageView ivDetailTelecomIcon;

        private TextView tvDetailTelecomCommonName;

        private TextView tvDetailTelecomLabel;

        private TelecomAddress telecomAddress;

        public TelecomAddress getTelecomAddress() {
            return this.telecomAddress;
        }

        /**
         * Size 13 and VISIBLE are set on every load because a recycled row may still carry size 20
         * and INVISIBLE from an address without an icon; without this, rows that do have an icon
         * would inherit that state.
         */
        private void loadData(final Context context, final TelecomAddress telecomAddress) {
            this.telecomAddress = telecomAddress;

            this.tvDetailTelecomCommonName.setTextSize(13);
            this.ivDetailTelecomIcon.setVisibility(View.VISIBLE);
            this.tvDetailTelecomCommonName.setText(telecomAddress.getCommonName());
            this.tvDetailTelecomLabel.setText(telecomAddress.getLabel());

            final int iconId = StaticUtil.getTelecomIcon(telecomAddress.getAddressType());
            // A result of 0 means no icon for this type. Example: an address whose type yields 0
            // shows its common name at size 20 with the icon INVISIBLE, so the image still
            // occupies space and the text keeps its position.
            if (iconId != 0) {
                this.ivDetailTelecomIcon.setImageResource(iconId);
            } else {
                this.tvDetailTelecomCommonName.setTextSize(20);
                this.ivDetailTelecomIcon.setVisibility(View.INVISIBLE);
            }
        }
    }
}
