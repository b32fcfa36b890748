/*
 * Fills list rows from XCCPhoneLine objects, showing each line's common name in the
 * detail_phone_line layout. getView reuses a recycled row when the list offers one. Otherwise it
 * inflates the layout and caches the name view in a holder set as the row's tag. Either way the
 * holder then loads the item at the given position and keeps it, so code handed a row can get the
 * phone line behind it through getXCCPhoneLine.
 */
package nl.ixrivik.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.XCCPhoneLine;

public class ArrayAdapterPhoneLine extends ArrayAdapter<XCCPhoneLine> {
    private Context context;

    private List<XCCPhoneLine> alXCCPhoneLine;

    private LayoutInflater layoutInflater;

    public ArrayAdapterPhoneLine(final Context context, final List<XCCPhoneLine> alXCCPhoneLine) {
        super(context, R.layout.detail_phone_line, alXCCPhoneLine);
        this.context = context;
        this.alXCCPhoneLine = alXCCPhoneLine;
        this.layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final XCCPhoneLineViewHolder xccPhoneLineViewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the inflater applies no layout params from a
            // parent to the row's root view.
            convertView = this.layoutInflater.inflate(R.layout.detail_phone_line, null);
            xccPhoneLineViewHolder = new XCCPhoneLineViewHolder();
            xccPhoneLineViewHolder.tvCommonName = (TextView) convertView.findViewById(R.id.tvCommonName);
            convertView.setTag(xccPhoneLineViewHolder);
        } else {
            xccPhoneLineViewHolder = (XCCPhoneLineViewHolder) convertView.getTag();
        }

        // position indexes the kept list directly, so it must lie in 0..size()-1 or get throws.
        final XCCPhoneLine xccPhoneLine = this.alXCCPhoneLine.get(position);
        xccPhoneLineViewHolder.loadData(this.context, xccPhoneLine);

        return convertView;
    }

    public static class XCCPhoneLineViewHolder {
        private TextView tvCommonName;

        private XCCPhoneLine xccPhoneLine;

        public XCCPhoneLine getXCCPhoneLine() {
            return this.xccPhoneLine;
        }

        /**
         * The line is recorded first so the holder's stored object and the shown text stay paired
         * when the row is recycled.
         */
        private void loadData(final Context context, final XCCPhoneLine xccPhoneLine) {
            this.xccPhoneLine = xccPhoneLine;

            this.tvCommonName.setText(xccPhoneLine.getCommonName());
        }
    }
}
