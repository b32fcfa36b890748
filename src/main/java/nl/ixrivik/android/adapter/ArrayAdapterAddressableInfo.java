/*
 * Binds a list of AddressableInfo entries to rows inflated from a layout chosen by the caller.
 * Recycled rows are reused through a view holder stored in each row's tag. getView inflates a row
 * and looks up its five child views once, then passes the entry at the position to the holder's
 * loadData. loadData resets the text fields, fills in presence status and message, and picks the
 * row icon: a fixed icon for the two special search-result markers, an avatar bitmap for persons
 * and organisations, and fixed icons for the other cases.
 */
package nl.ixrivik.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import nl.ixrivik.android.activity.ListFragmentSearch;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.containers.AddressableInfo;
import nl.ixrivik.httpif.containers.AddressablePresenceInfo;
import nl.ixrivik.httpif.model.Addressable;
import nl.ixrivik.httpif.model.Organisation;
import nl.ixrivik.httpif.model.IxrivikObjectType;

public class ArrayAdapterAddressableInfo extends ArrayAdapter<AddressableInfo> {

	private Context                       		context;

	private List<AddressableInfo>       		alAddressableInfo;

	private LayoutInflater              		layoutInflater;

	/**
	 * Layout resource id used for every row. It goes to the superclass and is inflated for each
	 * new row, so the layout must contain the five view ids looked up in getView.
	 */
	int                                 		detailView;

	public ArrayAdapterAddressableInfo(Context context, List<AddressableInfo> alAddressableInfo, int detailView) {
		super(context, detailView, alAddressableInfo);
		this.detailView = detailView;
		this.context = context;
		this.alAddressableInfo = alAddressableInfo;
		this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AddressableInfoViewHolder holder;

		// A null convertView means the list has no recycled row to offer. Otherwise the holder
		// saved in the tag is reused, so findViewById runs only once per row.
		if (convertView == null) {
			// No parent is passed, so the row is not attached here; the list attaches the returned
			// view itself.
			convertView = layoutInflater.inflate(detailView, null);
			holder = new AddressableInfoViewHolder();

			holder.tvCommonName = (TextView) convertView.findViewById(R.id.tvAddressableInfoCommonName);
			holder.tvOrganisation = (TextView) convertView.findViewById(R.id.tvAddressableInfoOrganisationName);
			holder.tvMessage = (TextView) convertView.findViewById(R.id.tvAddressableInfoMessage);
			holder.ivImageIcon = (ImageView) convertView.findViewById(R.id.ivAddressableInfoImageIcon);
			holder.ivStatusIcon = (ImageView) convertView.findViewById(R.id.ivAddressableInfoStatusIcon);

			convertView.setTag(holder);
		}
		else {
			holder = (AddressableInfoViewHolder) convertView.getTag();
		}

		// The position indexes the same list object that was handed to the constructor.
		AddressableInfo addressableInfo = alAddressableInfo.get(position);
		holder.loadData(context, addressableInfo);

		return convertView;
	}

	/**
	 * getAddressableInfo returns the entry last bound to the row, so a row's tag leads back to its
	 * data.
	 */
	public static class AddressableInfoViewHolder {

		ImageView                 ivImageIcon;

		ImageView                 ivStatusIcon;

		TextView                  tvCommonName;

		TextView                  tvOrganisation;

		TextView                  tvMessage;

		private AddressableInfo   addressableInfo;


		public AddressableInfoViewHolder() {
			super();
		}


		public AddressableInfo getAddressableInfo() {
			return addressableInfo;
		}


		/**
		 * Rows are recycled, so fields that some branches leave untouched are cleared first. This
		 * stops organisation and message text from a previously bound entry staying visible.
		 */
		private void loadData(Context context, AddressableInfo addressableInfo) {
			this.addressableInfo = addressableInfo;
			tvOrganisation.setText("");
			tvMessage.setText("");

			AddressablePresenceInfo addressablePresenceInfo = addressableInfo.getPresenceInfo();
			if (addressablePresenceInfo != null) {
				// The icon is chosen from the status, the status icon and the busy flag together.
				StatusIconUtil.setStatusIconImageView(addressablePresenceInfo.getStatus(), addressablePresenceInfo.getStatusIcon(), addressablePresenceInfo.isBusy(), this.ivStatusIcon);
				String message = addressablePresenceInfo.getMessage();
				tvMessage.setText(message);
			}
			else {
				// No presence info found. Hide the presence info.
				ivStatusIcon.setVisibility(View.GONE);
			}

			// Addressable info either contains a valid Addressable,
			// or an information field with a special entry.
			String information = addressableInfo.getInformation();
			// An entry whose information equals one of the two marker names gets only the unknown
			// icon and its common name. It returns before the organisation or addressable is read.
			// Any other information value falls through to normal handling.
			if (information != null) {
				// Special indication that a large dial phone number field must be presented
				if (information.equals(ListFragmentSearch.UNKNOWN_ADDRESSABLE_RESULT_TYPE.DIAL_NUMBER.name())) {
					ivImageIcon.setImageResource(R.drawable.ic_list_unknown_addressable);
					tvCommonName.setText(addressableInfo.getCommonName());
					return;
				}
				// Special indication that a large add to contacts field must be presented
				else if (information.equals(ListFragmentSearch.UNKNOWN_ADDRESSABLE_RESULT_TYPE.ADD_NEW_CONTACT.name())) {
					ivImageIcon.setImageResource(R.drawable.ic_list_unknown_addressable);
					tvCommonName.setText(addressableInfo.getCommonName());
					return;
				}
			}

			// The organisation name is shown only when one is set; otherwise the text cleared
			// above stays empty.
			Organisation organisation = addressableInfo.getOrganisation();
			if (organisation != null) {
				tvOrganisation.setText(organisation.getCommonName());
			}

			Addressable addressable = addressableInfo.getAddressable();

			if (addressable != null) {
				tvCommonName.setText(addressableInfo.getCommonName());
				IxrivikObjectType objectType = addressable.getObjectType();
				// equals is called on the object type, so getObjectType must not return null for
				// an entry that has an addressable.
				if (objectType.equals(IxrivikObjectType.UnknownAddressable)) {
					ivImageIcon.setImageResource(R.drawable.ic_list_unknown_addressable);
				}
				else if (objectType.equals(IxrivikObjectType.Person) || (objectType.equals(IxrivikObjectType.Organisation))) {
					// Does addressable have an icon?
					Bitmap bitmap;
					// A non-null, non-empty icon id selects an avatar lookup keyed by icon id with
					// the fourth flag true. Otherwise, for example when the icon id is "", the
					// lookup is keyed by the oid with that flag false.
					if ((addressable.getIconId() != null) && (addressable.getIconId().length() != 0)) {
						// Try to get an avatar, and a full background.
						bitmap = ListIconUtil.getAvatar(context, addressable.getObjectType().name(), addressable.getIconId(), addressable.getCommonName(), true, false);
					}
					else {
						// Try to get an avatar but not a full background.
						bitmap = ListIconUtil.getAvatar(context, addressable.getObjectType().name(), addressable.getOid(), addressable.getCommonName(), false, false);
					}
					// If no bitmap is found, the image of the recycled row is cleared.
					if (bitmap != null) {
						ivImageIcon.setImageBitmap(bitmap);
					}
					else {
						// Setting a null drawable clears the icon left over from the recycled row.
						ivImageIcon.setImageDrawable(null);
					}
				}
				else if (objectType.equals(IxrivikObjectType.Person) || (objectType.equals(IxrivikObjectType.X1Object))) {
					// X1Object entries get the generic object icon.
					ivImageIcon.setImageResource(R.drawable.ic_list_x1object);
				}
			}
			else {
				// An entry with neither an addressable nor a marker still shows its common name
				// with the generic object icon.
				ivImageIcon.setImageResource(R.drawable.ic_list_x1object);
				tvCommonName.setText(addressableInfo.getCommonName());
			}
		}
	}
}
