package nl.ixrivik.android.interfaces;

import nl.ixrivik.httpif.model.IxrivikObjectType;

/**
 * interface used to let the AddressBookListActivity know when Organisations, Persons or X1Objects where selected
 */
public interface CallbackIxrivikObjectTypeSelected {
	/**
	 * Receives the selected object type, which is Organisations, Persons or X1Objects.
	 */
	void ixrivikObjectTypeSelected(IxrivikObjectType ixrivikObjectType);
}
