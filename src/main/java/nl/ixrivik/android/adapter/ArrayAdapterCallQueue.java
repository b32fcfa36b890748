/*
 * Lists XCCPhoneLine call queue entries as rows of one fixed layout. A view holder kept in each
 * row's tag means the three child views are looked up only when a row is first inflated. Each bind
 * sets the same phone line icon, the entry's common name and an empty summary.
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

import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.XCCPhoneLine;

/**
 * This is the callQueue adapter for the listview on the detail screen of a callQueue.
 */
public class ArrayAdapterCallQueue extends ArrayAdapter<XCCPhoneLine> {

	private Context                     context;

	private List<XCCPhoneLine>          alCallQueue;

	private LayoutInflater              layoutInflater;


	public ArrayAdapterCallQueue(Context context, List<XCCPhoneLine> alCallQueue) {
		// The same layout id is inflated in getView; both must stay in step.
		super(context, R.layout.detail_call_queue_list_item, alCallQueue);
		this.context = context;
		this.alCallQueue = alCallQueue;
		this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CallQueueViewHolder holder;

		// A new row is inflated only when the list offers no recycled one. Otherwise the holder
		// from the tag avoids repeated findViewById calls.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.detail_call_queue_list_item, null);
			holder = new CallQueueViewHolder();

			holder.ivCallQueueListIcon = (ImageView) convertView.findViewById(R.id.ivCallQueueListIcon);
			holder.tvCallQueueCommonName = (TextView) convertView.findViewById(R.id.tvCallQueueCommonName);
			holder.tvCallQueueSummary = (TextView) convertView.findViewById(R.id.tvCallQueueSummary);

			convertView.setTag(holder);
		}
		else {
			holder = (CallQueueViewHolder) convertView.getTag();
		}

		XCCPhoneLine callQueue = alCallQueue.get(position);
		holder.loadData(context, callQueue);

		return convertView;
	}

	/**
	 * getCallQueue returns the phone line last bound to the row, so a click handler can recover it
	 * from the row's tag.
	 */
	public static class CallQueueViewHolder {

		private ImageView   ivCallQueueListIcon;

		private TextView    tvCallQueueCommonName;

		private TextView    tvCallQueueSummary;

		private XCCPhoneLine callQueue;


		public CallQueueViewHolder() {
			super();
		}


		public XCCPhoneLine getCallQueue() {
			return callQueue;
		}


		private void loadData(Context context, XCCPhoneLine callQueue) {
			this.callQueue = callQueue;
			ivCallQueueListIcon.setImageResource(R.drawable.ic_list_phone_line);
			tvCallQueueCommonName.setText(callQueue.getCommonName());
			// The summary is reset to empty on every bind, so a recycled row never keeps text from
			// another entry.
			tvCallQueueSummary.setText("");
		}
	}
}
