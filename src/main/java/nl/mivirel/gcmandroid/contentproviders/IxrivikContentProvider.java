/*
 * Routes content URIs for five tables of one SQLite database to the matching table: presence list,
 * favorites, call log, communication log and sync info. The UriMatcher maps each path to a code,
 * and each operation tests that code against the tables in turn. An unmatched URI yields a null
 * cursor, zero deleted rows or the unchanged URI. All operations are synchronized and share one
 * static IxrivikDbOpenHelper built in onCreate. update acts as an upsert: three tables insert with
 * replace on conflict, favorites update first and insert when no row changed, and sync info uses a
 * plain update.
 */
package nl.mivirel.gcmandroid.contentproviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.Toast;

import nl.ixrivik.gcmandroid.contentproviders.IxrivikDbOpenHelper;

public class IxrivikContentProvider extends ContentProvider {
    public static final String PROVIDER_NAME = "nl.mivirel.gcmandroid.contentproviders.IxrivikContentProvider";
    private static String databaseName = "Ixrivik";
    /**
     * Passed to IxrivikDbOpenHelper; changing it triggers that helper's upgrade or downgrade logic.
     */
    public static int databaseVersion = 610;
    /**
     * Each URI path equals its table name, and the same strings are registered with the matcher
     * below.
     */
    public static final Uri URI_PRESENCE_LIST = Uri.parse("content://" + PROVIDER_NAME + "/Ixrivik_PresenceListEntry");
    public static final Uri URI_FAVORITES = Uri.parse("content://" + PROVIDER_NAME + "/Ixrivik_FavoritesList");
    public static final Uri URI_CALL_LOG = Uri.parse("content://" + PROVIDER_NAME + "/Ixrivik_CallLog");
    public static final Uri URI_COMM_LOG = Uri.parse("content://" + PROVIDER_NAME + "/Ixrivik_Communication");
    public static final Uri URI_SYNC_INFO = Uri.parse("content://" + PROVIDER_NAME + "/Ixrivik_syncInfo");

    private static final int IXRIVIK_PRESENCE_LIST = 1;
    private static final int IXRIVIK_FAVORITES = 2;
    private static final int IXRIVIK_CALL_LOG = 3;
    private static final int IXRIVIK_COMM_LOG = 4;
    private static final int IXRIVIK_SYNC_INFO = 5;

    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        sURIMatcher.addURI(PROVIDER_NAME, "Ixrivik_PresenceListEntry", IXRIVIK_PRESENCE_LIST);
        sURIMatcher.addURI(PROVIDER_NAME, "Ixrivik_FavoritesList", IXRIVIK_FAVORITES);
        sURIMatcher.addURI(PROVIDER_NAME, "Ixrivik_CallLog", IXRIVIK_CALL_LOG);
        sURIMatcher.addURI(PROVIDER_NAME, "Ixrivik_Communication", IXRIVIK_COMM_LOG);
        sURIMatcher.addURI(PROVIDER_NAME, "Ixrivik_syncInfo", IXRIVIK_SYNC_INFO);
    }


    /**
     * Created once per process in onCreate and shared by all instances.
     */
    private static IxrivikDbOpenHelper dbHelper;


    @Override
    public String getType(Uri uri) {
        return null;
    }


    @Override
    public synchronized boolean onCreate() {
        if (dbHelper == null) {
            dbHelper = new IxrivikDbOpenHelper(getContext(), databaseName, null, databaseVersion);
        }

        return true;
    }


    /**
     * @param projection columns to return. 'null' means "all columns"
     * @param sortOrder    how to sort the rows. 'null' means "as is"
     */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;

        // The match is computed again in each branch; the result is the same each time because the
        // URI does not change.
        if (sURIMatcher.match(uri) == IXRIVIK_PRESENCE_LIST) {
            cursor = db.query("Ixrivik_PresenceListEntry", projection, selection, selectionArgs, null, null, sortOrder);
        } else if (sURIMatcher.match(uri) == IXRIVIK_FAVORITES) {
            cursor = db.query("Ixrivik_FavoritesList", projection, selection, selectionArgs, null, null, sortOrder);
        } else if (sURIMatcher.match(uri) == IXRIVIK_CALL_LOG) {
            cursor = db.query("Ixrivik_CallLog", projection, selection, selectionArgs, null, null, sortOrder);
        } else if (sURIMatcher.match(uri) == IXRIVIK_COMM_LOG) {
            cursor = db.query("Ixrivik_Communication", projection, selection, selectionArgs, null, null, sortOrder);
        } else if (sURIMatcher.match(uri) == IXRIVIK_SYNC_INFO) {
            cursor = db.query("Ixrivik_syncInfo", projection, selection, selectionArgs, null, null, sortOrder);
        }

        return cursor;
    }


    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int aantal = 0;
        db.beginTransaction();

        // Sync info has no branch here, so a delete on that URI removes nothing and returns 0.
        if (sURIMatcher.match(uri) == IXRIVIK_PRESENCE_LIST) {
            aantal = db.delete("Ixrivik_PresenceListEntry", selection, selectionArgs);
        } else if (sURIMatcher.match(uri) == IXRIVIK_FAVORITES) {
            aantal = db.delete("Ixrivik_FavoritesList", selection, selectionArgs);
        } else if (sURIMatcher.match(uri) == IXRIVIK_CALL_LOG) {
            aantal = db.delete("Ixrivik_CallLog", selection, selectionArgs);
        } else if (sURIMatcher.match(uri) == IXRIVIK_COMM_LOG) {
            aantal = db.delete("Ixrivik_Communication", selection, selectionArgs);
        }

        // Commits only when rows were actually deleted; otherwise the transaction just ends.
        if (aantal > 0)
            db.setTransactionSuccessful();
        db.endTransaction();

        return aantal;
    }


    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long rijId = -1;
        db.beginTransaction();

        if (sURIMatcher.match(uri) == IXRIVIK_PRESENCE_LIST) {
            rijId = db.insert("Ixrivik_PresenceListEntry", null, values);
        } else if (sURIMatcher.match(uri) == IXRIVIK_FAVORITES) {
            rijId = db.insert("Ixrivik_FavoritesList", null, values);
        } else if (sURIMatcher.match(uri) == IXRIVIK_CALL_LOG) {
            rijId = db.insert("Ixrivik_CallLog", null, values);
        } else if (sURIMatcher.match(uri) == IXRIVIK_COMM_LOG) {
            rijId = db.insert("Ixrivik_Communication", null, values);
        } else if (sURIMatcher.match(uri) == IXRIVIK_SYNC_INFO) {
            rijId = db.insert("Ixrivik_syncInfo", null, values);
        }

        // A successful insert returns the URI with the new row id appended, for example
        // .../Ixrivik_CallLog/12; otherwise the input URI comes back.
        if (rijId >= 0) {
            db.setTransactionSuccessful();
            Uri resultUri = Uri.withAppendedPath(uri, rijId + "");

            uri = resultUri;
        } else
            Toast.makeText(getContext(), "Insert error", Toast.LENGTH_SHORT);
        db.endTransaction();

        return uri;
    }


    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int aantal = 0;
        long rijId = 0;
        db.beginTransaction();

        if (sURIMatcher.match(uri) == IXRIVIK_PRESENCE_LIST) {
            // CONFLICT_REPLACE deletes any row that clashes on a unique or primary key and then
            // inserts the new values; the caller's selection is not used.
            rijId = db.insertWithOnConflict("Ixrivik_PresenceListEntry", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } else if (sURIMatcher.match(uri) == IXRIVIK_FAVORITES) {
            // Favorites are matched on the _id taken from the values themselves, so the values
            // must contain _id; a missing key becomes the text "null".
            String where = "_id = ?";
            String[] whereArgs = new String[]{String.valueOf(values.get("_id"))};

            // updateWithOnConflict returns the number of rows changed, not a row id. Zero means no
            // row with that _id exists, so the row is inserted instead.
            long rijId2 = db.updateWithOnConflict("Ixrivik_FavoritesList", values, where, whereArgs, SQLiteDatabase.CONFLICT_FAIL);
            if (rijId2 == 0) // apparently no update does take place. Insert record.
                rijId = db.insertWithOnConflict("Ixrivik_FavoritesList", null, values, SQLiteDatabase.CONFLICT_NONE);
            else
                rijId = rijId2;
        } else if (sURIMatcher.match(uri) == IXRIVIK_CALL_LOG) {
            rijId = db.insertWithOnConflict("Ixrivik_CallLog", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } else if (sURIMatcher.match(uri) == IXRIVIK_COMM_LOG) {
            rijId = db.insertWithOnConflict("Ixrivik_Communication", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } else if (sURIMatcher.match(uri) == IXRIVIK_SYNC_INFO) {
            // Sync info rows are updated with the caller's selection, but selectionArgs are not
            // passed, so the selection must hold literal values rather than "?" placeholders.
            rijId = db.update("Ixrivik_syncInfo", values, selection, null);
        }

        // Any result other than -1 is reported as one affected row, whatever number of rows was
        // actually changed.
        if (rijId != -1)
            aantal = 1;

        db.setTransactionSuccessful();
        db.endTransaction();

        return aantal;
    }

}
