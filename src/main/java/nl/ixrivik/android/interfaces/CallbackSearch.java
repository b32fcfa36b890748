package nl.ixrivik.android.interfaces;

/**
 * interface used to let the AddressBookListFragment know when the search is complete,
 * in turn, this enables the AddressBookListFragment to update its emptyview
 */
public interface CallbackSearch {
    /**
     * Invoked once the search is complete, so the empty view can be updated.
     */
    void searchDone();
}
