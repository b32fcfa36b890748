/*
 * Serves an avatar cache stored in one SQLite table through a content URI. Every operation first
 * matches the URI against the single registered pattern and does nothing to the table when it does
 * not match. The database helper is static and created once in onCreate, and all operations are
 * synchronized on the provider instance. update works as an insert-or-replace keyed by _id rather
 * than as a filtered update.
 */
package nl.ixrivik.gcmandroid.contentproviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.Toast;

public class AvatarContentProvider extends ContentProvider {
	/**
	 * The fully qualified class name is used as the authority both in URI_AVATARS and in the
	 * matcher, so the two stay consistent.
	 */
	public static final String PROVIDER_NAME = AvatarContentProvider.class.getName();

	private static String databaseName = "Avatars";
	public static int databaseVersion = 1;

	public static final Uri URI_AVATARS = Uri.parse("content://" + PROVIDER_NAME + "/" + AvatarDbOpenHelper.Tables.TABLE_AVATARS);

	private static final int IXRIVIK_AVATARS = 1;

	private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		sURIMatcher.addURI(PROVIDER_NAME, AvatarDbOpenHelper.Tables.TABLE_AVATARS, IXRIVIK_AVATARS);
	}

	/**
	 * Static, so it is shared by every provider instance in the process and created only by the
	 * first onCreate.
	 */
	private static AvatarDbOpenHelper dbHelper = null;

	@Override
	public synchronized boolean onCreate() {
		if (null == dbHelper) {
			dbHelper = new AvatarDbOpenHelper(getContext(), databaseName, null, databaseVersion);
		}
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		Cursor cursor = null;
		// An unmatched URI leaves cursor null, so callers get null rather than an empty cursor.
		switch (sURIMatcher.match(uri)) {
			case IXRIVIK_AVATARS: {
				/*
				 * query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy)
				 */
				String table = AvatarDbOpenHelper.Tables.TABLE_AVATARS;
				String[] columns = projection;
				String groupBy = null;
				String having = null;
				cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, sortOrder);
			}
				break;

			default:
				break;
		}
		return cursor;
	}

	@Override
	public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		db.beginTransaction();

		int rowsDeleted = 0;
		switch (sURIMatcher.match(uri)) {
			case IXRIVIK_AVATARS:
				rowsDeleted = db.delete(AvatarDbOpenHelper.Tables.TABLE_AVATARS, selection, selectionArgs);
				break;
		}

		// The delete is committed only when rows were removed; otherwise endTransaction rolls back
		// a transaction that changed nothing.
		if (rowsDeleted > 0) {
			db.setTransactionSuccessful();
		}

		db.endTransaction();
		return rowsDeleted;
	}

	@Override
	public synchronized Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		db.beginTransaction();
		long rowID = -1;
		switch (sURIMatcher.match(uri)) {
			case IXRIVIK_AVATARS:
				rowID = db.insert(AvatarDbOpenHelper.Tables.TABLE_AVATARS, null, values);
				break;

			default:
				break;
		}

		// SQLiteDatabase.insert returns -1 on failure. On success the row id is appended, for
		// example .../IxrivikAvatars/5, and on failure the URI comes back unchanged.
		if (rowID >= 0) {
			db.setTransactionSuccessful();
			uri = Uri.withAppendedPath(uri, rowID + "");
		} else {
			Toast.makeText(getContext(), "Insert error", Toast.LENGTH_SHORT);
		}
		db.endTransaction();

		return uri;
	}

	@Override
	public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		db.beginTransaction();
		long rowID = 0;
		switch (sURIMatcher.match(uri)) {
			case IXRIVIK_AVATARS: {
				// CONFLICT_REPLACE deletes any row with the same _id and inserts the new values,
				// so the selection arguments are not used. The result is 1 for a stored row and 0
				// when the insert returns -1.
				rowID = db.insertWithOnConflict(AvatarDbOpenHelper.Tables.TABLE_AVATARS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
			}
			break;

			default:
				break;
		}

		int rows = (rowID == -1 ? 0 : 1);

		// Unlike delete and insert, this transaction is always marked successful.
		db.setTransactionSuccessful();
		db.endTransaction();

		return rows;
	}
}
