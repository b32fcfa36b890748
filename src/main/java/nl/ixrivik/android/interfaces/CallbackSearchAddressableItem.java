package nl.ixrivik.android.interfaces;

import nl.ixrivik.httpif.containers.AddressableInfo;

/**
 * interface used to let the ContactSearchListFragment know when a contact was selected
 */
public interface CallbackSearchAddressableItem {
    /**
     * Receives the info of the contact that was picked from the search list.
     */
    void onAddressableInfoSelected(AddressableInfo addressableInfo);

}
