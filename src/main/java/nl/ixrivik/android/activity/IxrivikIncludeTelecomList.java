/*
 * Fills a plain LinearLayout with one row per telecom address, built through
 * ArrayAdapterTelecomAddress. A tapped row is forwarded to the activity's
 * onTelecomAddressShortClicked together with the stored common name.
 */
package nl.ixrivik.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import nl.ixrivik.android.adapter.ArrayAdapterTelecomAddress;
import nl.ixrivik.android.interfaces.TriggerFragmentInterface;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.httpif.model.TelecomAddress;

public class IxrivikIncludeTelecomList {

	private TriggerFragmentInterface listener;

	private LinearLayout llContainer;

	private String commonName;

	/**
	 * Keeps the activity, cast to TriggerFragmentInterface, as the listener, and keeps the
	 * container that rows are added to.
	 */
	public IxrivikIncludeTelecomList(Activity activity, Fragment parent, LayoutInflater inflater, LinearLayout llContainer) {
		listener = (TriggerFragmentInterface) activity;
		this.llContainer = llContainer;
	}

	/**
	 * Set the list of telecom addresses.
	 * 
	 * @param commonName
	 * @param telecomAddresses
	 */
	public void setList(String commonName, List<TelecomAddress> telecomAddresses) {
		// Each row comes from getView with no recycled view and relies on the adapter storing a
		// TelecomAddressViewHolder as the row's tag. The container is not cleared first, so a
		// second call appends rows after the existing ones.
		this.commonName = commonName;
		// No parent required here.
		ArrayAdapterTelecomAddress adapter = new ArrayAdapterTelecomAddress((Activity) listener, telecomAddresses);
		for (int i = 0; i < telecomAddresses.size(); i++) {
			View view = adapter.getView(i, null, llContainer);
			llContainer.addView(view);
			ArrayAdapterTelecomAddress.TelecomAddressViewHolder viewHolder = (ArrayAdapterTelecomAddress.TelecomAddressViewHolder) view.getTag();
			view.setOnClickListener(new OnNumberCLicked(viewHolder.getTelecomAddress()));
		}
	}

	/**
	 * Reads commonName when clicked, so it reports the name from the most recent setList call.
	 */
	private class OnNumberCLicked implements View.OnClickListener {

		TelecomAddress telecomAddress;

		public OnNumberCLicked(TelecomAddress telecomAddress) {
			this.telecomAddress = telecomAddress;
		}

		@Override
		public void onClick(View view) {
			StaticUtil.vibrate((Activity) listener);
			listener.onTelecomAddressShortClicked(commonName, telecomAddress);
		}

	}

}
