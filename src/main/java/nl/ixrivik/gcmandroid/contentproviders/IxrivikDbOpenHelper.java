/*
 * Creates the five tables the provider serves and seeds the sync table with six rows, all in one
 * transaction when the database is first created. The nested interfaces supply the table names,
 * column names and column positions that the provider and callers use. CREATE TABLE statements are
 * built from these constants, so renaming a constant renames the column only in newly created
 * databases. onUpgrade only logs, so an existing database keeps its schema and rows when the
 * version number rises. The public instance fields are plain flags and names that nothing in these
 * classes reads.
 */
package nl.ixrivik.gcmandroid.contentproviders;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import nl.ixrivik.android.util.StaticUtil;

/**
 * Opens the "Ixrivik" database. It also holds the table names, column names, column indexes and
 * sync names that the provider and its callers share.
 */
public class IxrivikDbOpenHelper extends SQLiteOpenHelper {

	// Global variables
	private static final String TAG = "Ixrivik: " + IxrivikDbOpenHelper.class.getSimpleName();
	/**
	 * Listed in the same order as FavoritesColumnIndexes. When callers pass this array as a
	 * projection, they can read the cursor with those index constants.
	 */
	public static String[] favoriteColumns = new String[] { FavoritesColumnNames.COL_ID, FavoritesColumnNames.COL_ORDER_NUMBER, FavoritesColumnNames.COL_OID_REFERABLE, FavoritesColumnNames.COL_COMMON_NAME,
			FavoritesColumnNames.COL_OBJECT_TYPE, FavoritesColumnNames.COL_STATUS, FavoritesColumnNames.COL_STATUS_ICON, FavoritesColumnNames.COL_MESSAGE, FavoritesColumnNames.COL_PERSON_ICON };
	public boolean incoming = false;
	public boolean isDisplayed = false;
	public boolean isMissedCall = false;
	public boolean isVoiceMail = false;
	public boolean isSMS = false;
	public boolean selected = false;
	public String fromName = "";
	public String toName = "";

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param name
	 * @param factory
	 * @param version
	 */
	public IxrivikDbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * Method is called during creation of the database
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
		// All five tables and the six seeded sync rows are committed together by
		// setTransactionSuccessful, followed by endTransaction.
		database.beginTransaction();
		createPresenceListTable(database);
		createFavoritesTable(database);
		createCallLogTable(database);
		createCommLogTable(database);
		createSyncInfoTable(database);
		database.setTransactionSuccessful();
		database.endTransaction();
	}

	/**
	 * Method is called during an upgrade of the database, e.g. if you increase the database version
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		// Only logs the versions. No table is changed, dropped or recreated, so a new column added
		// to a create method reaches only databases created from scratch.
		Log.d(TAG, "onUpgrade(). Old version: " + oldVersion + ", new version: " + newVersion);
	}

	/**
	 * PRESENCE LIST TABLE
	 * 
	 * @param database
	 */
	private void createPresenceListTable(SQLiteDatabase database) {
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE ");
		sb.append(Tables.TABLE_PRESENCE_LIST);
		sb.append(" (");
		// _id is a TEXT primary key here and in the favorites, call-log and communication tables.
		// This is the key that CONFLICT_REPLACE in the provider's update uses to replace a row.
		sb.append(PresenceListEntryColumnNames.COL_ID).append(" TEXT PRIMARY KEY,");
		sb.append(PresenceListEntryColumnNames.COL_COMMON_NAME).append(" TEXT,");
		sb.append(PresenceListEntryColumnNames.COL_EXTENTION).append(" TEXT,");
		sb.append(PresenceListEntryColumnNames.COL_EXTENTION_LABEL).append(" TEXT,");
		sb.append(PresenceListEntryColumnNames.COL_MESSAGE).append(" TEXT,");
		sb.append(PresenceListEntryColumnNames.COL_DO_NOT_DISTURB).append(" TEXT,");
		sb.append(PresenceListEntryColumnNames.COL_STATUS).append(" TEXT,");
		// Column order here decides the cursor positions that PresenceListEntryColumnIndexes
		// assumes for queries with a null projection.
		sb.append(PresenceListEntryColumnNames.COL_REVISION).append(" INT");
		sb.append(")");
		database.execSQL(sb.toString());
	}

	/**
	 * FAVORITES TABLE
	 * 
	 * @param database
	 */
	private void createFavoritesTable(SQLiteDatabase database) {
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE ");
		sb.append(Tables.TABLE_FAVORITES);
		sb.append(" (");
		// Column order matches FavoritesColumnIndexes and favoriteColumns, and personIcon is
		// stored as a BLOB.
		sb.append(FavoritesColumnNames.COL_ID).append(" TEXT PRIMARY KEY,");
		sb.append(FavoritesColumnNames.COL_ORDER_NUMBER).append(" INT,");
		sb.append(FavoritesColumnNames.COL_OID_REFERABLE).append(" TEXT,");
		sb.append(FavoritesColumnNames.COL_COMMON_NAME).append(" TEXT,");
		sb.append(FavoritesColumnNames.COL_OBJECT_TYPE).append(" TEXT,");
		sb.append(FavoritesColumnNames.COL_STATUS).append(" TEXT,");
		sb.append(FavoritesColumnNames.COL_STATUS_ICON).append(" TEXT,");
		sb.append(FavoritesColumnNames.COL_MESSAGE).append(" TEXT,");
		sb.append(FavoritesColumnNames.COL_PERSON_ICON).append(" BLOB");
		sb.append(")");
		database.execSQL(sb.toString());
	}

	/**
	 * CALL LOG TABLE
	 * 
	 * @param database
	 */
	private void createCallLogTable(SQLiteDatabase database) {
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE ");
		sb.append(Tables.TABLE_CALL_LOG);
		sb.append(" (");
		sb.append(CallLogColumnNames.COL_ID).append(" TEXT PRIMARY KEY,");
		sb.append(CallLogColumnNames.COL_NAME).append(" TEXT,");
		sb.append(CallLogColumnNames.COL_DATE_TIME).append(" TEXT,");
		sb.append(CallLogColumnNames.COL_NUMBER).append(" TEXT,");
		// In the call-log table, incoming and isDisplayed are INT columns. The communication table
		// declares the same names as TEXT, so SQLite type affinity stores the same values
		// differently in each table.
		sb.append(CallLogColumnNames.COL_INCOMING).append(" INT,");
		sb.append(CallLogColumnNames.COL_DURATION).append(" TEXT,");
		sb.append(CallLogColumnNames.COL_STATUS).append(" TEXT,");
		sb.append(CallLogColumnNames.COL_SUBJECT).append(" TEXT,");
		sb.append(CallLogColumnNames.COL_ADDRESSABLE_OID).append(" TEXT,");
		sb.append(CallLogColumnNames.COL_ADDRESSABLE_META_CLASS).append(" TEXT,");
		sb.append(CallLogColumnNames.COL_IS_DISPLAYED).append(" INT,");
		sb.append(CallLogColumnNames.COL_SECURITY).append(" TEXT,");
		sb.append(CallLogColumnNames.COL_DOMAIN_COUNT).append(" INT,");
		sb.append(CallLogColumnNames.COL_FROM_NAME).append(" TEXT,");
		sb.append(CallLogColumnNames.COL_TO_NAME).append(" TEXT,");
		sb.append(CallLogColumnNames.COL_IS_SMS).append(" INT,");
		sb.append(CallLogColumnNames.COL_ICON).append(" BLOB");
		sb.append(")");
		database.execSQL(sb.toString());
	}

	/**
	 * COMMUNICATION LOG TABLE
	 * 
	 * @param database
	 */
	private void createCommLogTable(SQLiteDatabase database) {
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE ");
		sb.append(Tables.TABLE_COMM_LOG);
		sb.append(" (");
		sb.append(CommLogColumnNames.COL_ID).append(" TEXT PRIMARY KEY,");
		sb.append(CommLogColumnNames.COL_NAME).append(" TEXT,");
		sb.append(CommLogColumnNames.COL_DATE_TIME).append(" TEXT,");
		sb.append(CommLogColumnNames.COL_NUMBER).append(" TEXT,");
		// Declared TEXT, unlike the INT column of the same name in the call-log table.
		sb.append(CommLogColumnNames.COL_INCOMING).append(" TEXT,");
		sb.append(CommLogColumnNames.COL_DURATION).append(" TEXT,");
		sb.append(CommLogColumnNames.COL_STATUS).append(" TEXT,");
		sb.append(CommLogColumnNames.COL_SUBJECT).append(" TEXT,");
		sb.append(CommLogColumnNames.COL_ADDRESSABLE_OID).append(" TEXT,");
		sb.append(CommLogColumnNames.COL_ADDRESSABLE_META_CLASS).append(" TEXT,");
		sb.append(CommLogColumnNames.COL_IS_DISPLAYED).append(" TEXT,");
		sb.append(CommLogColumnNames.COL_SECURITY).append(" TEXT,");
		sb.append(CommLogColumnNames.COL_DOMAIN_COUNT).append(" INT,");
		sb.append(CommLogColumnNames.COL_ICON).append(" BLOB");
		sb.append(")");
		database.execSQL(sb.toString());
	}

	/**
	 * SYNC INFO TABLE
	 * 
	 * @param database
	 */
	private void createSyncInfoTable(SQLiteDatabase database) {
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE ");
		sb.append(Tables.TABLE_SYNC_INFO);
		sb.append(" (");
		// INT PRIMARY KEY is not the rowid alias that only INTEGER PRIMARY KEY gives. So _id is a
		// separate unique column, and the seed rows set it explicitly.
		sb.append(SyncInfoColumnNames.COL_ID).append(" INT PRIMARY KEY,");
		sb.append(SyncInfoColumnNames.COL_SYNC_NAME).append(" TEXT,");
		sb.append(SyncInfoColumnNames.COL_SYNC_DATE).append(" TEXT,");
		sb.append(SyncInfoColumnNames.COL_IXRIVIK_OID).append(" TEXT,");
		// revisionNumber is TEXT, so the int -1 from the seed rows is stored as the text "-1"
		// under SQLite affinity rules.
		sb.append(SyncInfoColumnNames.COL_REVISION_NUMBER).append(" TEXT");
		sb.append(")");
		database.execSQL(sb.toString());
		// The call-log and communication sync rows start from the value
		// StaticUtil.getDateTimeMinusDays(15) returns. The other four rows start with an empty
		// date.
		String date = StaticUtil.getDateTimeMinusDays(15);
		StaticUtil.TRACE_D("DB_CREATE", date);
		// The seed rows take ids 1 to 6, one per SyncNames constant, each with an empty ixrivikOid
		// and revision -1.
		putSyncRecord(database, 1, SyncNames.GET_IXRIVIK_CALL_LOG, date, "", -1);
		putSyncRecord(database, 2, SyncNames.GET_IXRIVIK_COMM_LOG, date, "", -1);
		putSyncRecord(database, 3, SyncNames.GET_IXRIVIK_PRESENCE_LIST, "", "", -1);
		putSyncRecord(database, 4, SyncNames.GET_IXRIVIK_FAVORITES, "", "", -1);
		putSyncRecord(database, 5, SyncNames.PUT_ANDROID_CALL_LOG, "", "", -1);
		putSyncRecord(database, 6, SyncNames.PUT_ANDROID_CONTACTS, "", "", -1);
	}

	/**
	 * Method to add a record to the SYNC INFO TABLE
	 * 
	 * @param database
	 * @param id
	 * @param syncName
	 * @param date
	 * @param ixrivikOid
	 * @param revisionNumber
	 */
	private void putSyncRecord(SQLiteDatabase database, int id, String syncName, String date, String ixrivikOid, int revisionNumber) {
		// Builds one row from the arguments and inserts it into the sync table within the caller's
		// transaction.
		StaticUtil.TRACE_D("DB_PUT", date);

		ContentValues values = new ContentValues();
		values.put(SyncInfoColumnNames.COL_ID, id);
		values.put(SyncInfoColumnNames.COL_SYNC_NAME, syncName);
		values.put(SyncInfoColumnNames.COL_SYNC_DATE, date);
		values.put(SyncInfoColumnNames.COL_IXRIVIK_OID, ixrivikOid);
		values.put(SyncInfoColumnNames.COL_REVISION_NUMBER, revisionNumber);

		// The insert result is not checked. On failure, for example a repeated id,
		// SQLiteDatabase.insert returns -1 and onCreate keeps going.
		database.insert(Tables.TABLE_SYNC_INFO, null, values);
	}

	/**
	 * Interface that holds the names of the tables
	 */
	public interface Tables {
		/**
		 * These strings are both SQL table names and the last path segment of the provider's URIs,
		 * so changing one changes both.
		 */
		public static final String TABLE_PRESENCE_LIST = "Ixrivik_PresenceListEntry";
		public static final String TABLE_FAVORITES = "Ixrivik_FavoritesList";
		public static final String TABLE_CALL_LOG = "Ixrivik_CallLog";
		public static final String TABLE_COMM_LOG = "Ixrivik_Communication";
		public static final String TABLE_SYNC_INFO = "Ixrivik_syncInfo";
	}

	/**
	 * Interface that holds the indexes of the columns of the PresenceListEntry table
	 */
	public interface PresenceListEntryColumnIndexes {
		/**
		 * Positions follow the order of columns in createPresenceListTable, which is the cursor
		 * order when a query uses a null projection.
		 */
		public static final int COL_ID = 0;
		public static final int COL_COMMON_NAME = 1;
		public static final int COL_EXTENTION = 2;
		public static final int COL_EXTENTION_LABEL = 3;
		public static final int COL_MESSAGE = 4;
		public static final int COL_DO_NOT_DISTURB = 5;
		/**
		 * Refers to the same column as PresenceListEntryColumnNames.COL_STATUS, whose value is
		 * "statusIcon".
		 */
		public static final int COL_STATUS_ICON = 6;
		public static final int COL_REVISION = 7;
	}

	/**
	 * Interface that holds the names of the columns of the PresenceListEntry table
	 */
	public interface PresenceListEntryColumnNames {
		public static final String COL_ID = "_id";
		public static final String COL_COMMON_NAME = "commonName";
		public static final String COL_EXTENTION = "extension";
		public static final String COL_EXTENTION_LABEL = "extensionLabel";
		public static final String COL_MESSAGE = "message";
		public static final String COL_DO_NOT_DISTURB = "doNotDisturb";
		/**
		 * The constant is named COL_STATUS, but the column it names is "statusIcon", at position
		 * 6.
		 */
		public static final String COL_STATUS = "statusIcon";
		public static final String COL_REVISION = "revision";
	}

	/**
	 * Interface that holds the indexes of the columns of the Favorites table
	 */
	public interface FavoritesColumnIndexes {
		/**
		 * Positions match both the column order in createFavoritesTable and the order of
		 * favoriteColumns.
		 */
		public static final int COL_ID = 0;
		public static final int COL_ORDER_NUMBER = 1;
		public static final int COL_OID_REFERABLE = 2;
		public static final int COL_COMMON_NAME = 3;
		public static final int COL_OBJECT_TYPE = 4;
		public static final int COL_STATUS = 5;
		public static final int COL_STATUS_ICON = 6;
		public static final int COL_MESSAGE = 7;
		public static final int COL_PERSON_ICON = 8;
	}

	/**
	 * Interface that holds the names of the columns of the Favorites table
	 */
	public interface FavoritesColumnNames {
		public static final String COL_ID = "_id";
		public static final String COL_ORDER_NUMBER = "orderNumber";
		public static final String COL_OID_REFERABLE = "oidReferable";
		public static final String COL_COMMON_NAME = "commonName";
		public static final String COL_OBJECT_TYPE = "objectType";
		public static final String COL_STATUS = "status";
		public static final String COL_STATUS_ICON = "statusIcon";
		public static final String COL_MESSAGE = "message";
		public static final String COL_PERSON_ICON = "personIcon";
	}

	/**
	 * Interface that holds the names of the columns of the CallLog table
	 */
	public interface CallLogColumnNames {
		public static final String COL_ID = "_id";
		public static final String COL_NAME = "name";
		public static final String COL_DATE_TIME = "dateTime";
		public static final String COL_NUMBER = "number";
		public static final String COL_INCOMING = "incoming";
		public static final String COL_DURATION = "duration";
		public static final String COL_STATUS = "status";
		public static final String COL_SUBJECT = "subject";
		public static final String COL_ADDRESSABLE_OID = "addressableOid";
		public static final String COL_ADDRESSABLE_META_CLASS = "addressableMetaClass";
		public static final String COL_IS_DISPLAYED = "isDisplayed";
		public static final String COL_SECURITY = "security";
		public static final String COL_DOMAIN_COUNT = "domainCount";
		public static final String COL_FROM_NAME = "fromName";
		public static final String COL_TO_NAME = "toName";
		public static final String COL_IS_SMS = "isSMS";
		public static final String COL_ICON = "icon";
	}

	/**
	 * Interface that holds the names of the columns of the Communication table
	 */
	public interface CommLogColumnNames {
		public static final String COL_ID = "_id";
		public static final String COL_NAME = "name";
		public static final String COL_DATE_TIME = "dateTime";
		public static final String COL_NUMBER = "number";
		public static final String COL_INCOMING = "incoming";
		public static final String COL_DURATION = "duration";
		public static final String COL_STATUS = "status";
		public static final String COL_SUBJECT = "subject";
		public static final String COL_ADDRESSABLE_OID = "addressableOid";
		public static final String COL_ADDRESSABLE_META_CLASS = "addressableMetaClass";
		public static final String COL_IS_DISPLAYED = "isDisplayed";
		public static final String COL_SECURITY = "security";
		public static final String COL_DOMAIN_COUNT = "domainCount";
		public static final String COL_ICON = "icon";
	}

	/**
	 * Interface that holds the indexes of the columns of the SyncInfo table
	 */
	public interface SyncInfoColumnIndexes {
		/**
		 * Positions follow the column order in createSyncInfoTable.
		 */
		public static final int COL_ID = 0;
		public static final int COL_SYNC_NAME = 1;
		public static final int COL_SYNC_DATE = 2;
		public static final int COL_IXRIVIK_OID = 3;
		public static final int COL_REVISION_NUMBER = 4;
	}

	/**
	 * Interface that holds the names of the columns of the SyncInfo table
	 */
	public interface SyncInfoColumnNames {
		public static final String COL_ID = "_id";
		public static final String COL_SYNC_NAME = "syncName";
		public static final String COL_SYNC_DATE = "syncDate";
		public static final String COL_IXRIVIK_OID = "ixrivikOid";
		public static final String COL_REVISION_NUMBER = "revisionNumber";
	}

	/**
	 * Interface that holds the names of the different sync types
	 */
	public interface SyncNames {
		/**
		 * createSyncInfoTable seeds these values into the syncName column, one row each, with ids
		 * 1 to 6 in the order listed here.
		 */
		public static final String GET_IXRIVIK_CALL_LOG = "GET_IXRIVIK_CALL_LOG";
		public static final String GET_IXRIVIK_COMM_LOG = "GET_IXRIVIK_COMM_LOG";
		public static final String GET_IXRIVIK_PRESENCE_LIST = "GET_IXRIVIK_PRESENCE_LIST";
		public static final String GET_IXRIVIK_FAVORITES = "GET_IXRIVIK_FAVORITES";
		public static final String PUT_ANDROID_CALL_LOG = "PUT_ANDROID_CALL_LOG";
		public static final String PUT_ANDROID_CONTACTS = "PUT_ANDROID_CONTACTS";
	}
}
