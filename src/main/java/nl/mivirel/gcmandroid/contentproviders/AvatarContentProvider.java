/*
 * Exposes one SQLite table of cached avatars through a single content URI. The UriMatcher accepts
 * only the IxrivikAvatars path; for any other URI, query returns null and delete, insert and
 * update change nothing. Every operation is synchronized on the provider and opens the database
 * through one static AvatarDbOpenHelper created in onCreate. update is an insert that replaces any
 * row with the same primary key.
 */
package nl.mivirel.gcmandroid.contentproviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.Toast;

public class AvatarContentProvider extends ContentProvider {
    public static final String PROVIDER_NAME = "nl.mivirel.gcmandroid.contentproviders.AvatarContentProvider";
    private static String databaseName = "Avatars";
    public static int databaseVersion = 1;
    /**
     * The authority and path here must match those registered in the matcher below, or match
     * returns NO_MATCH.
     */
    public static final Uri URI_AVATARS = Uri.parse("content://" + PROVIDER_NAME + "/IxrivikAvatars");

    private static final int IXRIVIK_AVATARS = 1;

    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        sURIMatcher.addURI(PROVIDER_NAME, "IxrivikAvatars", IXRIVIK_AVATARS);
    }


    /**
     * Static so one helper is shared by every instance in the process; onCreate creates it only
     * when none exists.
     */
    private static AvatarDbOpenHelper dbHelper;


    @Override
    public String getType(Uri uri) {
        return null;
    }


    @Override
    public synchronized boolean onCreate() {
        if (dbHelper == null) {
            dbHelper = new AvatarDbOpenHelper(getContext(), databaseName, null, databaseVersion);
        }

        return true;
    }


    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection and arguments are passed straight to SQLiteDatabase.query, so callers bind
        // values with "?" placeholders.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;

        if (sURIMatcher.match(uri) == IXRIVIK_AVATARS) {
            cursor = db.query(AvatarDbOpenHelper.Tables.TABLE_AVATARS, projection, selection, selectionArgs, null, null, sortOrder);
        }

        return cursor;
    }


    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int aantal = 0;
        db.beginTransaction();

        if (sURIMatcher.match(uri) == IXRIVIK_AVATARS) {
            aantal = db.delete(AvatarDbOpenHelper.Tables.TABLE_AVATARS, selection, selectionArgs);
        }

        // The transaction is committed only when at least one row was deleted; when nothing
        // matched, it just ends.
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

        if (sURIMatcher.match(uri) == IXRIVIK_AVATARS) {
            rijId = db.insert(AvatarDbOpenHelper.Tables.TABLE_AVATARS, null, values);
        }

        // db.insert returns -1 on failure. On success the row id is appended to the URI; for
        // example, row 7 gives .../IxrivikAvatars/7.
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

        if (sURIMatcher.match(uri) == IXRIVIK_AVATARS) {
            // CONFLICT_REPLACE makes this an upsert on the _id primary key; the selection and its
            // arguments are not used.
            rijId = db.insertWithOnConflict(AvatarDbOpenHelper.Tables.TABLE_AVATARS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

        // Reports one affected row whenever rijId is not -1.
        if (rijId != -1)
            aantal = 1;

        db.setTransactionSuccessful();
        db.endTransaction();

        return aantal;
    }


}
