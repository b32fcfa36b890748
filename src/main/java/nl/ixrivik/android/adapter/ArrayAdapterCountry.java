/*
 * Shows MyCountry items in a spinner, one row per country, with each row's label taken from
 * getLabel. A view holder in the row's tag keeps the single TextView lookup to the first inflation
 * of each row. Only getView is overridden, so the drop-down list is built by ArrayAdapter's own
 * getDropDownView from the same layout.
 */
package nl.ixrivik.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import nl.ixrivik.android.views.MyCountry;
import nl.ixrivik.gcmandroid.R;

/**
 * This is the adapter for spinners showing countries.
 *
 */
public class ArrayAdapterCountry extends ArrayAdapter<MyCountry> {

	private Context             context;

	private List<MyCountry>     alMyCountry;

	private LayoutInflater      layoutInflater;


	public ArrayAdapterCountry(Context context, List<MyCountry> alMyCountry) {
		// The layout passed here is also the one ArrayAdapter uses by default for the drop-down
		// rows.
		super(context, R.layout.layout_spinner_item, alMyCountry);
		this.context = context;
		this.alMyCountry = alMyCountry;
		this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CountryViewHolder holder;

		// A new row is inflated only when no recycled view is supplied; otherwise its stored
		// holder is reused.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.layout_spinner_item, null);
			holder = new CountryViewHolder();

			holder.tvLayoutSpinnerItemLabel = (TextView) convertView.findViewById(R.id.tvLayoutSpinnerItemLabel);

			convertView.setTag(holder);
		}
		else {
			holder = (CountryViewHolder) convertView.getTag();
		}

		MyCountry myCountry = alMyCountry.get(position);
		holder.loadData(context, myCountry);

		return convertView;
	}

	public static class CountryViewHolder {

		private TextView    tvLayoutSpinnerItemLabel;

		private MyCountry   myCountry;


		public CountryViewHolder() {
			super();
		}


		public MyCountry getMyCountry() {
			return myCountry;
		}


		/**
		 * The holder keeps the bound country so getMyCountry can return the selection behind a
		 * row.
		 */
		private void loadData(Context context, MyCountry myCountry) {
			this.myCountry = myCountry;
			tvLayoutSpinnerItemLabel.setText(myCountry.getLabel());
		}
	}
}
