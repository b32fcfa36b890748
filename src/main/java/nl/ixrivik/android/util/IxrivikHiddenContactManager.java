/*
 * Manages hidden device contacts through the ContentResolver passed to the constructor.
 * createContact inserts a local raw contact with a name row and a work phone row, tagging it in
 * SYNC4 with a fixed marker. removeAll deletes every raw contact that carries that marker. Each
 * action runs as one batch whose failures are only logged, and created entries are also appended
 * to MainActivity.alHiddenNumberList.
 */
package nl.ixrivik.android.util;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.RawContacts;
import android.util.Log;

import java.util.ArrayList;

import nl.ixrivik.android.activity.MainActivity;

public class IxrivikHiddenContactManager {

    /**
     * removeAll selects on this exact value, so changing it leaves contacts created with the old
     * value behind.
     */
    private static final String SPECIAL_IXRIVIK_KEY = "_CREATED_BY_CALL_HIDDEN_DIALER_SYSTEM_";
    private static final String TAG = "Ixrivik: "
            + IxrivikHiddenContactManager.class.getSimpleName();
    private ContentResolver contentResolver;

    public IxrivikHiddenContactManager(final ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    public void createContact(HiddenNumber hiddenNumber) {
        StaticUtil.TRACE_D(TAG, "createContact() entered");

        // An entry that fails isValid is logged and is neither listed nor inserted.
        if (!hiddenNumber.isValid()) {
            Log.d(TAG, "createContact() name or number not set");
            return;
        }

        create(hiddenNumber);
    }

    private void create(HiddenNumber hiddenNumber) {
        // The entry is added to the list before the batch runs, so it stays listed even if
        // applyBatch throws.
        MainActivity.alHiddenNumberList.add(hiddenNumber);

        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        // A null account type and name make this a device-local raw contact.
        ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                .withValue(RawContacts.ACCOUNT_TYPE, null)
                .withValue(RawContacts.ACCOUNT_NAME, null)
                .withValue(RawContacts.SYNC4, SPECIAL_IXRIVIK_KEY).build());

        // Back reference 0 fills in the raw contact id from the first operation's result, so the
        // raw contact insert must stay at index 0.
        ops.add(ContentProviderOperation
                .newInsert(
                        android.provider.ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(Phone.RAW_CONTACT_ID, 0)
                .withValue(
                        android.provider.ContactsContract.Data.MIMETYPE,
                        StructuredName.CONTENT_ITEM_TYPE)
                .withValue(StructuredName.DISPLAY_NAME,
                        hiddenNumber.getName()).build());

        ops.add(ContentProviderOperation
                .newInsert(
                        android.provider.ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(Phone.RAW_CONTACT_ID, 0)
                .withValue(
                        android.provider.ContactsContract.Data.MIMETYPE,
                        Phone.CONTENT_ITEM_TYPE)
                .withValue(Phone.TYPE, Phone.TYPE_WORK)
                .withValue(Phone.NUMBER, hiddenNumber.getNumber()).build());

        try {
            final ContentProviderResult[] res = contentResolver
                    .applyBatch(ContactsContract.AUTHORITY, ops);
            dumpResults("create", res);
        } catch (Exception e) {
            StaticUtil.TRACE_D(TAG, e + e.getMessage());
        }
    }

    /**
     * Deletes every raw contact tagged with SPECIAL_IXRIVIK_KEY, whatever number or name it holds.
     * The in-memory list is not changed.
     */
    public void removeAll() {
        Log.d(TAG, "removeAll()");

        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        ops.add(ContentProviderOperation
                .newDelete(
                        android.provider.ContactsContract.RawContacts.CONTENT_URI)
                .withSelection(RawContacts.SYNC4 + "=?",
                        new String[]{SPECIAL_IXRIVIK_KEY}).build());

        try {
            final ContentProviderResult[] res = contentResolver
                    .applyBatch(ContactsContract.AUTHORITY, ops);
            dumpResults("removeAll", res);
        } catch (Exception e) {
            StaticUtil.TRACE_D(TAG, e + e.getMessage());
        }
    }

    /**
     * Logs one line per operation result, in batch order.
     */
    private void dumpResults(final String type, final ContentProviderResult[] results) {
        for (ContentProviderResult res : results) {
            StaticUtil.TRACE_D(TAG, type + " ContentProviderResult:" + res.toString());
        }
    }

}
