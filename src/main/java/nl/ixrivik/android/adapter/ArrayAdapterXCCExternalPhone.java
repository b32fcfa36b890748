/*
 * Presents MyXCCExternalPhone items as spinner rows whose single label is the item's toString
 * text. getView inflates layout_spinner_item only when no recycled row is offered, caching the
 * label view in a holder kept as the row's tag. It then lets the holder load the item at the
 * position. The holder keeps the loaded item, so a caller with a row can get the phone it shows.
 */
package nl.ixrivik.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import nl.ixrivik.android.views.MyXCCExternalPhone;
import nl.ixrivik.gcmandroid.R;

public class ArrayAdapterXCCExternalPhone extends ArrayAdapter<MyXCCExternalPhone> {
    private Activity activity;

    private List<MyXCCExternalPhone> alMyXCCExternalPhone;

    private LayoutInflater layoutInflater;

    /**
     * The Activity serves as the context for both the superclass and the inflater lookup.
     */
    public ArrayAdapterXCCExternalPhone(final Activity activity, final List<MyXCCExternalPhone> alMyXCCExternalPhone) {
        super(activity, R.layout.layout_spinner_item, alMyXCCExternalPhone);
        this.activity = activity;
        this.alMyXCCExternalPhone = alMyXCCExternalPhone;
        this.layoutInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final MyXCCExternalPhoneViewHolder myXCCPhoneViewHolder;
        if (convertView == null) {
            convertView = this.layoutInflater.inflate(R.layout.layout_spinner_item, null);
            myXCCPhoneViewHolder = new MyXCCExternalPhoneViewHolder();
            myXCCPhoneViewHolder.tvLayoutSpinnerItemLabel = (TextView) convertView.findViewById(R.id.tvLayoutSpinnerItemLabel);
            convertView.setTag(myXCCPhoneViewHolder);
        } else {
            myXCCPhoneViewHolder = (MyXCCExternalPhoneViewHolder) convertView.getTag();
        }

        // position must be a valid index into the kept list, or get throws.
        final MyXCCExternalPhone myXCCPhone = this.alMyXCCExternalPhone.get(position);
        myXCCPhoneViewHolder.loadData(this.activity, myXCCPhone);

        return convertView;
    }

    public static class MyXCCExternalPhoneViewHolder {
        private TextView tvLayoutSpinnerItemLabel;

        private MyXCCExternalPhone myXCCExternalPhone;

        public MyXCCExternalPhone getMyXCCExternalPhone() {
            return this.myXCCExternalPhone;
        }

        /**
         * The displayed text is whatever MyXCCExternalPhone.toString returns, so changing that
         * method changes what the spinner shows.
         */
        private void loadData(final Activity activity, final MyXCCExternalPhone myXCCExternalPhone) {
            this.myXCCExternalPhone = myXCCExternalPhone;

            this.tvLayoutSpinnerItemLabel.setText(myXCCExternalPhone.toString());
        }
    }
}
