/*
 * Creates the SQLite schema for the avatar cache: one table keyed by a text _id, with a common
 * name and a blob of image bytes. The nested interfaces give the table name, the column names and
 * their zero-based positions, which callers use to read cursors by index, so all three must keep
 * the order of the CREATE TABLE statement.
 */
package nl.mivirel.gcmandroid.contentproviders;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import nl.ixrivik.android.util.StaticUtil;

public class AvatarDbOpenHelper extends SQLiteOpenHelper {
    private static final String TAG = "Ixrivik: " + AvatarDbOpenHelper.class.getSimpleName();

    public interface Tables {
        String TABLE_AVATARS = "IxrivikAvatars";
    }

    /**
     * These positions hold only for cursors that return all columns in table order, such as
     * queries with a null projection.
     */
    public interface AvatarsColumnIndexes {
        int COL_ID = 0;
        int COL_COMMON_NAME = 1;
        int COL_AVATAR = 2;
    }

    public interface AvatarsColumnNames {
        String COL_ID = "_id";
        String COL_COMMON_NAME = "commonName";
        String COL_AVATAR = "avatar";
    }

    public static String[] avatarColumns = {
        AvatarsColumnNames.COL_ID,
        AvatarsColumnNames.COL_COMMON_NAME,
        AvatarsColumnNames.COL_AVATAR
    };


    public AvatarDbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls onCreate only when the database does not exist yet.
        db.beginTransaction();
        createAvatarsTable(db);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    private void createAvatarsTable(SQLiteDatabase db) {
        StringBuilder sbStatement = new StringBuilder();
        sbStatement.append("CREATE TABLE ");
        sbStatement.append(Tables.TABLE_AVATARS);
        sbStatement.append(" (");
        // TEXT PRIMARY KEY makes _id unique, which the provider's replace-on-conflict update
        // depends on.
        sbStatement.append(AvatarsColumnNames.COL_ID + " TEXT PRIMARY KEY,");
        sbStatement.append(AvatarsColumnNames.COL_COMMON_NAME + " TEXT,");
        sbStatement.append(AvatarsColumnNames.COL_AVATAR + " BLOB");
        sbStatement.append(")");
        db.execSQL(sbStatement.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change is only traced; the table is left unchanged.
        StaticUtil.TRACE_D(TAG, "onUpgrade(). Old version: " + oldVersion + ", new version: " + newVersion);
    }

}
