/*
 * Lists call queue items delivered as generic Entity objects, with the same row layout and view
 * holder pattern as the XCCPhoneLine adapter. The holder is created and its child views are looked
 * up once per inflated row, then stored in the row's tag. Each bind sets the common name and an
 * empty summary. The phone line icon is set only when the entity's object type is XCCPhoneLine.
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
import nl.ixrivik.httpif.model.Entity;
import nl.ixrivik.httpif.model.IxrivikObjectType;

/**
 * This is the callQueue adapter for the listview on the detail screen of a callQueue.
 * 
 * It is a fallback ArrayAdapter for servers that do not support the Ixrivik HTTP
 * API v6.15 or higher.
 */
public class ArrayAdapterCallQueuePre6_15 extends ArrayAdapter<Entity> {

	private Context                     context;

	private List<Entity>                alCallQueue;

	private LayoutInflater              layoutInflater;


	public ArrayAdapterCallQueuePre6_15(Context context, List<Entity> alCallQueue) {
		// The superclass gets the same layout that getView inflates for new rows.
		super(context, R.layout.detail_call_queue_list_item, alCallQueue);
		this.context = context;
		this.alCallQueue = alCallQueue;
		this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CallQueueViewHolder holder;

		// Only a missing convertView triggers inflation. A recycled row brings its holder back
		// through getTag.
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

		Entity callQueue = alCallQueue.get(position);
		holder.loadData(context, callQueue);

		return convertView;
	}

	/**
	 * getCallQueue returns the entity last bound to the row, reachable from the row's tag.
	 */
	public static class CallQueueViewHolder {

		private ImageView   ivCallQueueListIcon;

		private TextView    tvCallQueueCommonName;

		private TextView    tvCallQueueSummary;

		private Entity	    callQueue;


		public CallQueueViewHolder() {
			super();
		}


		public Entity getCallQueue() {
			return callQueue;
		}


		private void loadData(Context context, Entity callQueue) {
			this.callQueue = callQueue;
			// Only XCCPhoneLine entities get the phone line icon. For any other type the image
			// view is left as the layout or the recycled row last set it.
			if (callQueue.getObjectType().equals(IxrivikObjectType.XCCPhoneLine)) {
				ivCallQueueListIcon.setImageResource(R.drawable.ic_list_phone_line);
			}
			tvCallQueueCommonName.setText(callQueue.getCommonName());
			// The summary is cleared on each bind so recycled rows show no text from earlier
			// entries.
			tvCallQueueSummary.setText("");
		}
	}
}
