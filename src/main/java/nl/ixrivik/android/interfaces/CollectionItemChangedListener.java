package nl.ixrivik.android.interfaces;

import android.view.View;

/**
 * interface for removing checkbox functionality
 */
public interface CollectionItemChangedListener {
	void onEmploymentRemoved(View view);

	void onDeliveryAddressRemoved(View view);

	/**
	 * Marks the edited collection as changed, apart from any removal.
	 */
	void setDirty();
}
