package nl.ixrivik.android.interfaces;

import nl.ixrivik.android.dialogs.DialogSelectTelecomCategory;

/**
 * interface to let AddressBookListFragment know that user selected a telecom category
 */
public interface CallbackTelecomCategorySelected {
    /**
     * Receives the category the user chose in DialogSelectTelecomCategory.
     */
    void telecomCategorySelected(DialogSelectTelecomCategory.TelecomCategory telecomCategory);
}
