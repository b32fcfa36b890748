/*
 * Creates the avatar cache schema: one table keyed by a text _id, with a display name and the
 * image blob. The index constants follow the column order of the CREATE statement and of
 * avatarColumns, so cursors read by index depend on that order. onUpgrade only logs the versions,
 * so the schema is never changed after creation.
 */
package nl.ixrivik.gcmandroid.contentproviders;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import nl.ixrivik.android.util.StaticUtil;

public class AvatarDbOpenHelper extends SQLiteOpenHelper {
	private static final String TAG = "Ixrivik: " + AvatarDbOpenHelper.class.getSimpleName();

	public interface Tables {
		String TABLE_AVATARS = "IxrivikAvatars";
	}

	public interface AvatarsColumnNames {
		String COL_ID = "_id";
		String COL_COMMON_NAME = "commonName";
		String COL_AVATAR = "avatar";
	}

	/**
	 * These positions must match the column order in createAvatarsTable; they are only valid for
	 * cursors that return all columns in table order.
	 */
	public interface AvatarsColumnIndexes {
		int COL_ID = 0;
		int COL_COMMON_NAME = 1;
		int COL_AVATAR = 2;
	}

	public static String[] avatarColumns = { AvatarsColumnNames.COL_ID, AvatarsColumnNames.COL_COMMON_NAME, AvatarsColumnNames.COL_AVATAR };

	public AvatarDbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Creating the table inside a transaction keeps a failed CREATE from being committed.
		db.beginTransaction();
		createAvatarsTable(db);
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		StaticUtil.TRACE_D(TAG, "onUpgrade(). Old version: " + oldVersion + ", new version: " + newVersion);
	}

	private void createAvatarsTable(SQLiteDatabase db) {
		// A TEXT primary key on _id lets the provider's replace-on-conflict overwrite an existing
		// avatar with the same oid.
		String createStmt = "CREATE TABLE " + Tables.TABLE_AVATARS + " (" + AvatarsColumnNames.COL_ID + " TEXT PRIMARY KEY," + AvatarsColumnNames.COL_COMMON_NAME + " TEXT,"
				+ AvatarsColumnNames.COL_AVATAR + " BLOB)";
		db.execSQL(createStmt);
	}
}
