/*
 * Exposes the app's SQLite tables through one content provider, routing each call to a table by
 * the URI's path. Each URI is checked against five fixed table paths, and the operation then runs
 * directly on that table. All five operations share one static IxrivikDbOpenHelper, which onCreate
 * builds, so query, insert, delete and update all depend on onCreate having run first. The write
 * operations open a transaction, run a single statement and then commit or roll back.
 */
package nl.ixrivik.gcmandroid.contentproviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.Toast;

import nl.ixrivik.gcmandroid.contentproviders.IxrivikDbOpenHelper.Tables;

public class IxrivikContentProvider extends ContentProvider {

	/**
	 * Static, so every instance of this provider in the process shares the first helper that
	 * onCreate builds.
	 */
	private static IxrivikDbOpenHelper dbHelper;
	private static String databaseName = "Ixrivik";
	/**
	 * The helper is built once with this value, so changing it later at run time does not affect
	 * an open helper.
	 */
	public static int databaseVersion = 610;

	public static final String PROVIDER_NAME = "nl.ixrivik.gcmandroid.contentproviders.IxrivikContentProvider";
	public static final Uri URI_PRESENCE_LIST = Uri.parse("content://" + PROVIDER_NAME + "/" + Tables.TABLE_PRESENCE_LIST);
	public static final Uri URI_FAVORITES = Uri.parse("content://" + PROVIDER_NAME + "/" + Tables.TABLE_FAVORITES);
	public static final Uri URI_CALL_LOG = Uri.parse("content://" + PROVIDER_NAME + "/" + Tables.TABLE_CALL_LOG);
	public static final Uri URI_COMM_LOG = Uri.parse("content://" + PROVIDER_NAME + "/" + Tables.TABLE_COMM_LOG);
	public static final Uri URI_SYNC_INFO = Uri.parse("content://" + PROVIDER_NAME + "/" + Tables.TABLE_SYNC_INFO);
	/**
	 * Codes that sURIMatcher returns for the five table paths; any other URI gets
	 * UriMatcher.NO_MATCH (-1) and falls through every branch below.
	 */
	private static final int IXRIVIK_PRESENCE_LIST = 1;
	private static final int IXRIVIK_FAVORITES = 2;
	private static final int IXRIVIK_CALL_LOG = 3;
	private static final int IXRIVIK_COMM_LOG = 4;
	private static final int IXRIVIK_SYNC_INFO = 5;

	private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		// Patterns are bare table paths with no "/#" suffix. A URI returned by insert, such as
		// .../Ixrivik_CallLog/12, therefore matches none of them.
		sURIMatcher.addURI(PROVIDER_NAME, Tables.TABLE_PRESENCE_LIST, IXRIVIK_PRESENCE_LIST);
		sURIMatcher.addURI(PROVIDER_NAME, Tables.TABLE_FAVORITES, IXRIVIK_FAVORITES);
		sURIMatcher.addURI(PROVIDER_NAME, Tables.TABLE_CALL_LOG, IXRIVIK_CALL_LOG);
		sURIMatcher.addURI(PROVIDER_NAME, Tables.TABLE_COMM_LOG, IXRIVIK_COMM_LOG);
		sURIMatcher.addURI(PROVIDER_NAME, Tables.TABLE_SYNC_INFO, IXRIVIK_SYNC_INFO);
	}

	@Override
	public synchronized boolean onCreate() {
		// Only the first call builds the helper. Later calls keep the existing one, even if they
		// come from another provider instance.
		if (dbHelper == null) {
			dbHelper = new IxrivikDbOpenHelper(getContext(), databaseName, null, databaseVersion);
		}
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor result = null;
		// Opening the database the first time runs IxrivikDbOpenHelper.onCreate, which creates the
		// tables.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (sURIMatcher.match(uri) == IXRIVIK_PRESENCE_LIST) {
			result = db.query(Tables.TABLE_PRESENCE_LIST, projection, selection, selectionArgs, null, null, sortOrder);
		} else if (sURIMatcher.match(uri) == IXRIVIK_FAVORITES) {
			result = db.query(Tables.TABLE_FAVORITES, projection, selection, selectionArgs, null, null, sortOrder);
		} else if (sURIMatcher.match(uri) == IXRIVIK_CALL_LOG) {
			result = db.query(Tables.TABLE_CALL_LOG, projection, selection, selectionArgs, null, null, sortOrder);
		} else if (sURIMatcher.match(uri) == IXRIVIK_COMM_LOG) {
			result = db.query(Tables.TABLE_COMM_LOG, projection, selection, selectionArgs, null, null, sortOrder);
		} else if (sURIMatcher.match(uri) == IXRIVIK_SYNC_INFO) {
			result = db.query(Tables.TABLE_SYNC_INFO, projection, selection, selectionArgs, null, null, sortOrder);
		}

		// Stays null when the URI matches no table path.
		return result;
	}

	@Override
	public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
		// A sync-info URI matches no branch here, so it deletes nothing and returns 0.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		int res = 0;
		if (sURIMatcher.match(uri) == IXRIVIK_PRESENCE_LIST) {
			res = db.delete(Tables.TABLE_PRESENCE_LIST, selection, selectionArgs);
		} else if (sURIMatcher.match(uri) == IXRIVIK_FAVORITES) {
			res = db.delete(Tables.TABLE_FAVORITES, selection, selectionArgs);
		} else if (sURIMatcher.match(uri) == IXRIVIK_CALL_LOG) {
			res = db.delete(Tables.TABLE_CALL_LOG, selection, selectionArgs);
		} else if (sURIMatcher.match(uri) == IXRIVIK_COMM_LOG) {
			res = db.delete(Tables.TABLE_COMM_LOG, selection, selectionArgs);
		}
		// The transaction is committed only when at least one row was deleted. When the count is
		// 0, endTransaction rolls back, but there is nothing to undo.
		if (res > 0) db.setTransactionSuccessful();
		db.endTransaction();
		return res;
	}

	@Override
	public synchronized Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// SQLiteDatabase.insert returns -1 on error, so -1 here also covers an unmatched URI.
		long rowId = -1;
		db.beginTransaction();
		if (sURIMatcher.match(uri) == IXRIVIK_PRESENCE_LIST) {
			rowId = db.insert(Tables.TABLE_PRESENCE_LIST, null, values);
		} else if (sURIMatcher.match(uri) == IXRIVIK_FAVORITES) {
			rowId = db.insert(Tables.TABLE_FAVORITES, null, values);
		} else if (sURIMatcher.match(uri) == IXRIVIK_CALL_LOG) {
			rowId = db.insert(Tables.TABLE_CALL_LOG, null, values);
		} else if (sURIMatcher.match(uri) == IXRIVIK_COMM_LOG) {
			rowId = db.insert(Tables.TABLE_COMM_LOG, null, values);
		} else if (sURIMatcher.match(uri) == IXRIVIK_SYNC_INFO) {
			rowId = db.insert(Tables.TABLE_SYNC_INFO, null, values);
		}
		// On success the new row id is appended to the returned URI. For example,
		// .../Ixrivik_CallLog with row id 12 becomes .../Ixrivik_CallLog/12. On failure the caller's
		// URI comes back unchanged.
		if (rowId >= 0) {
			db.setTransactionSuccessful();
			uri = Uri.withAppendedPath(uri, "" + rowId);
		} else {
			Toast.makeText(getContext(), "Insert error", 0);
		}
		db.endTransaction();
		return uri;
	}

	@Override
	public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		// Holds either a row id or an affected-row count, depending on the branch. Only -1 is
		// later read as failure.
		long rowId = 0;
		if (sURIMatcher.match(uri) == IXRIVIK_PRESENCE_LIST) {
			// CONFLICT_REPLACE on the _id primary key deletes any row with the same _id and
			// inserts values. The selection and selectionArgs are ignored on this path.
			rowId = db.insertWithOnConflict(Tables.TABLE_PRESENCE_LIST, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		} else if (sURIMatcher.match(uri) == IXRIVIK_FAVORITES) {
			// Updates the row whose _id equals values' "_id". If values has no "_id",
			// String.valueOf gives the text "null". When no row matches, the count is 0 and a
			// plain insert follows.
			rowId = db.updateWithOnConflict(Tables.TABLE_FAVORITES, values, "_id = ?", new String[] { String.valueOf(values.get("_id")) }, SQLiteDatabase.CONFLICT_FAIL);
			if (rowId == 0) {
				rowId = db.insertWithOnConflict(Tables.TABLE_FAVORITES, null, values, SQLiteDatabase.CONFLICT_NONE);
			}
		} else if (sURIMatcher.match(uri) == IXRIVIK_CALL_LOG) {
			rowId = db.insertWithOnConflict(Tables.TABLE_CALL_LOG, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		} else if (sURIMatcher.match(uri) == IXRIVIK_COMM_LOG) {
			rowId = db.insertWithOnConflict(Tables.TABLE_COMM_LOG, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		} else if (sURIMatcher.match(uri) == IXRIVIK_SYNC_INFO) {
			// Uses the caller's selection with null arguments and returns the number of matched
			// rows.
			rowId = db.update(Tables.TABLE_SYNC_INFO, values, selection, null);
		}
		// Always committed, whether or not any row changed.
		db.setTransactionSuccessful();
		db.endTransaction();
		// Any value other than -1 gives 1. A sync-info update matching 0 rows returns 1, and one
		// matching 3 rows also returns 1.
		return (rowId != -1 ? 1 : 0);
	}

}
