/*
 * Binds a list of MyPersonTitle items to spinner rows, and each row shows one item's label in a
 * single text view. getView inflates the spinner-item layout only when the list offers no recycled
 * row. It caches the looked-up text view in a holder stored as the row's tag, then has the holder
 * load the item at the requested position. The holder keeps the item it last showed, so a caller
 * holding a row can read which title the row stands for.
 */
package nl.ixrivik.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import nl.ixrivik.android.views.MyPersonTitle;
import nl.ixrivik.gcmandroid.R;

public class ArrayAdapterPersonTitle extends ArrayAdapter<MyPersonTitle> {
    private Context context;

    private List<MyPersonTitle> alMyPersonTitle;

    private LayoutInflater layoutInflater;

    /**
     * The same list object goes to the superclass and is kept here, and getView reads items from
     * this reference, so both see one shared list.
     */
    public ArrayAdapterPersonTitle(final Context context, final List<MyPersonTitle> alMyPersonTitle) {
        super(context, R.layout.layout_spinner_item, alMyPersonTitle);
        this.context = context;
        this.alMyPersonTitle = alMyPersonTitle;
        this.layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final PersonTitleViewHolder personTitleViewHolder;
        if (convertView == null) {
            convertView = this.layoutInflater.inflate(R.layout.layout_spinner_item, null);
            personTitleViewHolder = new PersonTitleViewHolder();
            personTitleViewHolder.tvLayoutSpinnerItemLabel = (TextView) convertView.findViewById(R.id.tvLayoutSpinnerItemLabel);
            convertView.setTag(personTitleViewHolder);
        } else {
            // Rows this adapter hands out are built by the branch above, so a recycled row's tag
            // is the holder created there.
            personTitleViewHolder = (PersonTitleViewHolder) convertView.getTag();
        }

        final MyPersonTitle myPersonTitle = this.alMyPersonTitle.get(position);
        personTitleViewHolder.loadData(this.context, myPersonTitle);

        return convertView;
    }

    public static class PersonTitleViewHolder {
        private TextView tvLayoutSpinnerItemLabel;

        private MyPersonTitle myPersonTitle;

        public MyPersonTitle getMyPersonTitle() {
            return this.myPersonTitle;
        }

        /**
         * Storing the item before writing its label keeps getMyPersonTitle in step with the text
         * shown when a row is reused for another position.
         */
        private void loadData(final Context context, final MyPersonTitle myPersonTitle) {
            this.myPersonTitle = myPersonTitle;

            this.tvLayoutSpinnerItemLabel.setText(myPersonTitle.getLabel());
        }
    }
}
