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
import nl.ixrivik.httpif.model.Communication;

/**
 * This is the communication adapter for the listview on the detail screen of an addressable.
 *
 */
public class ArrayAdapterCommunication extends ArrayAdapter<Communication> {

	private Activity            activity;

	private List<Communication> alCommunication;

	private LayoutInflater      layoutInflater;

	private TextView            tvCommunicationDateHeader;

	private ListView            listView;

	private Date                currentDate;

	private Date                previousDate;


	/**
	 * @param activity
	 * @param alCommunication
	 * @param view the view containing the date header
	 * @param listView
	 * @param firstVisibleDate
	 */
	public ArrayAdapterCommunication(Activity activity, List<Communication> alCommunication, View view, ListView listView, String firstVisibleDate) {
		super(activity, R.layout.detail_communication, alCommunication);
		this.activity = activity;
		this.alCommunication = alCommunication;
		this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The date header sits outside the list, in the view passed in; every getView call
		// overwrites its text.
		this.tvCommunicationDateHeader = (TextView) view.findViewById(R.id.tvCommunicationDateHeader);
		// The list is used to read its visible range so the header can follow scrolling.
		this.listView = listView;
	}


	public void hideDateHeader() {
		tvCommunicationDateHeader.setVisibility(View.GONE);
	}


	public void showDateHeader() {
		tvCommunicationDateHeader.setVisibility(View.VISIBLE);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CommunicationViewHolder holder;

		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.detail_communication, null);
			holder = new CommunicationViewHolder(convertView, activity);

			convertView.setTag(holder);
		}
		else {
			holder = (CommunicationViewHolder) convertView.getTag();
		}

		Date firstVisibleDate;
		Communication communication;

		// Pick the date for the big date header: the item itself for the first
		// and last visible positions, otherwise the first visible item.
		if (position == 0) {
			firstVisibleDate = ((Communication) alCommunication.get(position)).getDate();
		}
		else if (position != listView.getLastVisiblePosition()) {
			// The visible positions are taken from the list at bind time, so during a fast scroll
			// the header can lag one frame.
			firstVisibleDate = ((Communication) alCommunication.get(listView.getFirstVisiblePosition())).getDate();
		}
		else {
			firstVisibleDate = ((Communication) alCommunication.get(position)).getDate();
		}

		// Create a date header for sorting the calls into days.
		String dateHeader = StaticUtil.createDateHeader(firstVisibleDate, null);
		tvCommunicationDateHeader.setText(dateHeader);

		// For the first item there is no previous date, so createDateHeader receives null and
		// treats it as a new day.
		if (position == 0) {
			previousDate = null;
		}
		else {
			communication = (Communication) alCommunication.get(position - 1);
			previousDate = communication.getDate();
		}

		communication = (Communication) alCommunication.get(position);
		currentDate = communication.getDate();
		dateHeader = StaticUtil.createDateHeader(currentDate, previousDate);
		// The last index is passed so the holder can treat the final row differently; for a list
		// of 5 items it is 4.
		holder.loadData(communication, null, position, alCommunication.size() - 1, dateHeader);

		return convertView;
	}
}
