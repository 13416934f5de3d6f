/*
 * Stores the app's local state in one SQLite database through a helper: buddy contacts, safe SIM
 * IMSIs, name/value configuration, cell location samples, backup hashes, MO routing and branding
 * rows, a queued command list, a single EULA record and a Wi-Fi BSSID black/white list. Callers
 * pair open() and close(), which keep a count so the helper is closed only when the last opener
 * closes; most methods use the database field that open() sets. Config values, buddy numbers and
 * names, and IMSIs are encrypted with the key from StateManager when it is non-empty, and IMSI
 * lookups encrypt their argument so they compare against stored ciphertext. Several add methods
 * try an update first and insert only when no row changed, and encryptAll rewrites stored rows
 * through the update methods so they pass through the current key.
 */
package com.zenrivio.wsstorage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zenrivio.debug.Tracer;
import com.zenrivio.encryption.AESEncryption;

import java.util.Hashtable;

/**
 * Wraps the QuaveVex database. Every method that touches database needs open() first, because the
 * field stays null until then. Config values, buddy fields and IMSIs are stored encrypted whenever
 * encryptionKey is non-empty.
 */
public final class DBAdapter {
	/**
	 * Database and Database Table Keys
	 */
	// all BAK_KEY are used for backup_data table;
	public static final String BAK_KEY_DATA_ID = "data_id";

	/**
	 * Column names for backup_data; data_id and data_type together identify one backed-up item in
	 * the update and lookup methods.
	 */
	public static final String BAK_KEY_ROWID = "_id";

	public static final String BAK_KEY_DATA_TYPE = "data_type";

	public static final String BAK_KEY_DATA_HASH = "data_hash";

	public static final String BT_KEY_ROWID = "_id";

	public static final String BT_KEY_BUDDYNUM = "buddyNum";

	public static final String BT_KEY_BUDDYNAME = "buddyName";

	public static final String BT_KEY_BUDDYNOTIFIED = "buddyNotified";

	public static final String CMD_QUEUE_KEY_ROWID = "_id";

	public static final String CMD_QUEUE_DATA_URL = "command_url";

	public static final String LOC_KEY_ROWID = "_id";

	public static final String LOC_KEY_CID = "cid";

	public static final String LOC_KEY_LAC = "lac";

	public static final String LOC_KEY_MCC = "mcc";

	public static final String LOC_KEY_MNC = "mnc";

	public static final String LOC_KEY_LAT = "lat";

	public static final String LOC_KEY_LON = "lon";

	public static final String LOC_KEY_ACC = "acc";

	public static final String BID_KEY_ROWID = "_id";

	public static final String BID_KEY_BRANDINGID = "brandingID";

	public static final String BID_KEY_MCC = "mcc";

	public static final String BID_KEY_MNC = "mnc";

	public static final String MO_KEY_ROWID = "_id";

	public static final String MO_KEY_MSISDN = "msisdn";

	public static final String MO_KEY_MCC = "mcc";

	public static final String MO_KEY_MNC = "mnc";

	public static final String ST_KEY_ROWID = "_id";

	public static final String ST_KEY_IMSI = "imsi";

	public static final String ST_KEY_ISSAFE = "isSafe";

	public static final String ST_KEY_BOOT_CNT = "bootCount";

	/**
	 * Columns of name_value: name is stored as given and is the lookup key, value holds Base64
	 * ciphertext whenever a key was set at write time, and type is never encrypted.
	 */
	public static final String NV_KEY_ROWID = "_id";

	public static final String NV_KEY_NAME = "name";

	public static final String NV_KEY_TYPE = "type";

	public static final String NV_KEY_VALUE = "value";

	public static final String EULA_KEY_ROWID = "_id";

	public static final String EULA_KEY_STARTDATE = "start_date";

	public static final String EULA_KEY_ENDDATE = "end_date";

	public static final String EULA_KEY_EVENT_CODE = "event_code";

	public static final String EULA_KEY_ISVALID = "isValid";

	/**
	 * Column names for black_white_bssid, which has no _id and no unique constraint, so the same
	 * BSSID can be stored more than once, even in both lists; blocked is 1 for the black list and
	 * 0 for the white list.
	 */
	public static final String WIFI_KEY_BSSID = "_bssi_d";

	public static final String WIFI_KEY_ISBLACKLIST = "blocked";

	public static final String DATABASE_NAME = "QuaveVex";

	public static Object syncObject = new Object();

	private final Context context;

	/**
	 * Supplies the SQLiteDatabase handles; close() closes it once openCount drops to zero.
	 */
	private DatabaseHelper dbHelper;

	/**
	 * Also reassigned by isTableExists(), which may swap a writable handle for one from
	 * getReadableDatabase().
	 */
	private SQLiteDatabase database;

	/**
	 * Null or empty means values are written and read as plain text; loaded in the constructor,
	 * loaded again by open() if still empty, or replaced by refreshKey().
	 */
	private String encryptionKey = null;

	/**
	 * Number of open() calls not yet matched by close(); changed only in the synchronized open and
	 * close, and read without locking by isTableExists().
	 */
	int openCount = 0;

	/**
	 * Constructor
	 * 
	 * @param appContext
	 */
	public DBAdapter(final Context appContext) {
		this.context = appContext;
		this.dbHelper = new DatabaseHelper(this.context);

		encryptionKey = StateManager.getInstance(this.context).getKey();
	}

	/**
	 * Empties the Wi-Fi list by dropping and recreating black_white_bssid instead of deleting
	 * rows; the schema here must stay identical to the one in resetDatabases().
	 */
	public final void ClearWiFiList() {
		database.execSQL("DROP TABLE IF EXISTS black_white_bssid");
		database.execSQL("create table black_white_bssid (_bssi_d text not null, blocked INTEGER not null);");
	}

	/**
	 * Upsert keyed on mcc and mnc: updateBrandingEntryRow changes brandingID on every matching
	 * row, and a new row is inserted only when none matched, so a pair added twice keeps one row
	 * with the latest ID.
	 */
	public final void addBrandingEntryRow(final String mcc, final String mnc,
			final String brandingID) {
		if (!updateBrandingEntryRow(mcc, mnc, brandingID)) {
			Tracer.d("DBAdapter", "inserting the branding configuration");
			final ContentValues initialValues = new ContentValues();
			initialValues.put(BID_KEY_MCC, mcc);
			initialValues.put(BID_KEY_MNC, mnc);
			initialValues.put(BID_KEY_BRANDINGID, brandingID);

			final long id = database.insert(
					"branding_id_data", null, initialValues);
			Tracer.d("DBAdapter", "inseted succesfully: " + id);
		}
	}

	/**
	 * add the hash of backup data to local db
	 * 
	 * @param data_id
	 * @param data_type
	 * @param data_hash
	 */
	public final void addDataHash(final int data_id, final int data_type,
			final String data_hash) {
		// Same update-then-insert pattern keyed on data_id and data_type; for example adding (5,
		// 2, h1) then (5, 2, h2) leaves one row whose hash is h2.
		if (!updateDataHash(data_id, data_type, data_hash)) {
			final ContentValues initialValues = new ContentValues();
			initialValues.put(BAK_KEY_DATA_ID, data_id);
			initialValues.put(BAK_KEY_DATA_TYPE, data_type);
			initialValues.put(BAK_KEY_DATA_HASH, data_hash);

			database.insert("backup_data", null,
					initialValues);
		}
	}

	/**
	 * Appends one sample per call with no deduplication or encryption; the parameter order (mcc,
	 * mnc, lac, cid, ...) differs from the column order getLocationData() returns (cid, lac, mcc,
	 * mnc, ...).
	 */
	public final void addLocationData(final String mcc, final String mnc,
			final String lac, final String cid, final String lat,
			final String lon, final String acc) {
		final ContentValues initialValues = new ContentValues();
		initialValues.put(LOC_KEY_CID, cid);
		initialValues.put(LOC_KEY_LAC, lac);
		initialValues.put(LOC_KEY_MCC, mcc);
		initialValues.put(LOC_KEY_MNC, mnc);
		initialValues.put(LOC_KEY_LAT, lat);
		initialValues.put(LOC_KEY_LON, lon);
		initialValues.put(LOC_KEY_ACC, acc);

		database.insert("location_data", null,
				initialValues);
	}

	/**
	 * Upsert keyed on mcc and mnc like addBrandingEntryRow, but for the msisdn column of
	 * motable_data.
	 */
	public final void addMORoutingRow(final String mcc, final String mnc,
			final String msisdn) {
		if (!updateMORoutingRow(mcc, mnc, msisdn)) {
			final ContentValues initialValues = new ContentValues();
			initialValues.put(MO_KEY_MCC, mcc);
			initialValues.put(MO_KEY_MNC, mnc);
			initialValues.put(MO_KEY_MSISDN, msisdn);

			database.insert("motable_data", null,
					initialValues);
		}
	}

	/**
	 * add row to the table for imsi
	 * 
	 * @param imsi
	 * @param isSafe
	 * @return
	 */
	public final long addSimIMSI(final String imsi, final int bootCount,
			final boolean isSafe) {

		// Inserts unconditionally, even if the IMSI is already present; updateSimIMSI and
		// updateSimIMSIRow call it only after their update matched no row. Returns the new row id
		// from SQLiteDatabase.insert, which is -1 on failure.
		String encrypImsi = imsi;

		// If encryption throws, the error is logged and the plain IMSI is stored instead.
		if (encryptionKey != null && encryptionKey.length() > 0) {
			try {
				encrypImsi = AESEncryption.CBCEncryptAndBase64EncodeString(
						imsi, encryptionKey);

			} catch (Exception ex) {
				Tracer.e("DBAdapter", "Error in encrypting imsi " + imsi, ex);
			}
		}

		final ContentValues initialValues = new ContentValues();
		initialValues.put(ST_KEY_IMSI, encrypImsi);
		initialValues.put(ST_KEY_ISSAFE, isSafe ? 1 : 0);
		initialValues.put(ST_KEY_BOOT_CNT, bootCount);
		return database.insert("safe_sim",
				null, initialValues);
	}

	/**
	 * Adds the acc column to an older location table; SQLite rejects ALTER TABLE ADD for a column
	 * that already exists, as it does in the table created by resetDatabases().
	 */
	public final void alterLocationDatabase() {
		database.execSQL("alter table location_data ADD acc TEXT;");
	}

	/**
	 * Pass-throughs to SQLiteDatabase: call beginTransaction, then setTransactionSuccessful after
	 * the work, then endTransaction in every case; endTransaction without the success mark rolls
	 * the work back.
	 */
	public final void beginTransaction() {
		database.beginTransaction();
	}

	/**
	 * Decrements the count and closes the helper only when it reaches zero, clamping at zero so
	 * extra close() calls cannot make it negative; for example two open() calls and one close()
	 * leave the database open. The database field keeps the closed handle.
	 */
	public final synchronized void close() {
		openCount--;
		if (openCount <= 0) {
			openCount = 0;
			dbHelper.close();
		}
	}

	public final void deleteAllBrandingEntry() {
		database.execSQL("DROP TABLE IF EXISTS branding_id_data");
		database.execSQL("create table branding_id_data (_id INTEGER primary key autoincrement, mcc TEXT not null,mnc TEXT not null,brandingID TEXT not null);");

	}

	/**
	 * Returns true only if at least one row was removed, so an already empty table gives false.
	 */
	public final boolean deleteAllBuddys() {
		return database.delete("buddy_info", null, null) > 0;
	}

	public final boolean deleteAllCommand() {
		return database.delete("cmd_queue_data", null, null) > 0;
	}

	public final void deleteAllMORoutes() {
		database.execSQL("DROP TABLE IF EXISTS motable_data");
		database.execSQL("create table motable_data (_id INTEGER primary key autoincrement, mcc TEXT not null,mnc TEXT not null,msisdn TEXT not null);");
	}

	/**
	 * rowId is concatenated into the WHERE clause; being a long, it can only form a numeric
	 * comparison.
	 */
	public final boolean deleteBuddyNum(final long rowId) {
		return database.delete("buddy_info", BT_KEY_ROWID
				+ "=" + rowId, null) > 0;
	}

	public final boolean deleteCommand(final String commandUrl) {
		return database.delete("cmd_queue_data",
				CMD_QUEUE_DATA_URL + "=?",
				new String[] { String.valueOf(commandUrl) }) > 0;
	}

	/**
	 * name is stored unencrypted, so the plain name matches whatever the key is.
	 */
	public final boolean deleteConfig(final String name) {
		return database.delete("name_value", NV_KEY_NAME
				+ "=?", new String[] { name }) > 0;
	}

	/**
	 * Only delete the index of the backup data, not data itself
	 * 
	 * @param data_type
	 */
	public final void deleteDataIndex(final int data_type) {
		// Removes every index row of that type and leaves other types intact; afterwards
		// isDataBackedUp and isSimDataBackedUp report false for it.
		database.delete("backup_data",
				BAK_KEY_DATA_TYPE + "=" + data_type, null);
	}

	/**
	 * encrypt all stored config, buddy and sim data with the current key.
	 */
	public final void encryptAll() {
		// Re-saves each known configuration name: the stored text is read without decryption and
		// passed to updateConfig, which encrypts whatever text it receives when the key is
		// non-empty.
		for (ConfigManager.Configuration config : ConfigManager.Configuration
				.values()) {

			if (getConfigUnencrypted(config.toString()) != null) {
				String val = getConfigUnencrypted(config.toString()).getValue();
				updateConfig(config.toString(), val);
			}
		}

		// Buddy rows are read as stored, since getAllBuddyNumbers does not decrypt, and rewritten
		// by id through updateBuddyNum; indexes 0 to 3 follow the projection order _id, buddyNum,
		// buddyName, buddyNotified.
		Cursor cursor = getAllBuddyNumbers();

		if (cursor.moveToFirst()) {
			while (true) {
				if (cursor.isAfterLast()) {
					break;
				}

				int id = cursor.getInt(0);
				String num = cursor.getString(1);
				String name = cursor.getString(2);
				boolean isNotified = cursor.getInt(3) == 1;
				updateBuddyNum(id, num, name, isNotified);
				cursor.moveToNext();
			}
		}

		cursor.close();

		// Same pass over safe_sim; getAllSimIMSI returns bootCount at index 2 and isSafe at index
		// 3, and updateSimIMSIRow inserts a new row if the id no longer matches.
		cursor = getAllSimIMSI();
		if (cursor.moveToFirst()) {
			while (true) {
				if (cursor.isAfterLast())
					break;
				int id = cursor.getInt(0);
				String imsi = cursor.getString(1);
				int bootCount = cursor.getInt(2);
				boolean isSafe = cursor.getInt(3) == 1;
				updateSimIMSIRow(id, imsi, bootCount, isSafe);
				cursor.moveToNext();
			}
		}
		cursor.close();
	}

	public final void endTransaction() {
		database.endTransaction();
	}

	/**
	 * Rows with blocked = 1; the caller owns the cursor and must close it.
	 */
	public final Cursor getAllBlackListedAP() {
		return database.query("black_white_bssid",
				new String[] { WIFI_KEY_BSSID, WIFI_KEY_ISBLACKLIST },
				WIFI_KEY_ISBLACKLIST + " =1", null, null, null, null);
	}

	public final Cursor getAllBuddyNumbers() {
		return database.query("buddy_info", new String[] {
				BT_KEY_ROWID, BT_KEY_BUDDYNUM, BT_KEY_BUDDYNAME,
				BT_KEY_BUDDYNOTIFIED }, null, null, null, null, null);
	}

	/**
	 * Ordered by _id ascending, so commands come back in insertion order; returns null instead of
	 * throwing if the query fails, so callers must check for null.
	 */
	public final Cursor getAllCommands() {
		Cursor cursor = null;
		try {
			cursor = database.query("cmd_queue_data",
					new String[] { CMD_QUEUE_KEY_ROWID, CMD_QUEUE_DATA_URL },
					null, null, null, null, CMD_QUEUE_KEY_ROWID);
		} catch (Exception e) {
			Tracer.e("DBAdapter", "Error in db query ->" + e.toString());
		}
		return cursor;
	}

	public final Cursor getAllSimIMSI() {
		return database.query("safe_sim",
				new String[] { ST_KEY_ROWID, ST_KEY_IMSI, ST_KEY_BOOT_CNT,
						ST_KEY_ISSAFE }, null, null, null, null, null);
	}

	public final Cursor getAllWhiteListedAP() {
		return database.query("black_white_bssid",
				new String[] { WIFI_KEY_BSSID, WIFI_KEY_ISBLACKLIST },
				WIFI_KEY_ISBLACKLIST + "=0", null, null, null, null);
	}

	public final Cursor getAllWiFiList() {
		return database.query("black_white_bssid",
				new String[] { WIFI_KEY_BSSID, WIFI_KEY_ISBLACKLIST }, null,
				null, null, null, null);

	}

	/**
	 * Returns the brandingID column (index 1 of the projection) of the first row matching mcc and
	 * mnc, or null when none matches.
	 */
	public final String getBrandingRouteMSISDN(final String mcc,
			final String mnc) {
		String branding_id = null;
		Cursor cursor = null;
		Tracer.d("DBAdapter", "mcc and mnc before query");
		Tracer.d("DBAdapter", "mcc: " + mcc);
		Tracer.d("DBAdapter", "mnc: " + mnc);
		cursor = database.query("branding_id_data",
				new String[] { BID_KEY_ROWID, BID_KEY_BRANDINGID }, BID_KEY_MCC
						+ "=? AND " + BID_KEY_MNC + "=?",
				new String[] { String.valueOf(mcc), String.valueOf(mnc) },
				null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				branding_id = cursor.getString(1);
			}
			cursor.close();
		}
		Tracer.d("DBAdapter", "Branding ID::" + branding_id);
		return branding_id;
	}

	/**
	 * Distinct query for one row id; the cursor is moved to the first row, but if no row matches
	 * it is empty and reads throw, so check getCount() first. Values come back as stored, possibly
	 * encrypted, and the caller must close the cursor.
	 */
	public final Cursor getBuddyNum(final long rowId) {
		final Cursor mCursor = database.query(true,
				"buddy_info", new String[] { BT_KEY_ROWID,
						BT_KEY_BUDDYNUM, BT_KEY_BUDDYNAME, BT_KEY_BUDDYNOTIFIED },
				BT_KEY_ROWID + "=" + rowId, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	/**
	 * Returns null when the name is absent. With a non-empty key, non-empty values are
	 * Base64-decoded and decrypted; null and empty values pass through unchanged, and if
	 * decryption throws the raw stored text is returned after logging.
	 */
	public final ConfigValue getConfig(final String name) {
		ConfigValue cfg = null;
		Cursor cursor = null;

		cursor = database.query("name_value", new String[] {
				NV_KEY_TYPE, NV_KEY_VALUE }, NV_KEY_NAME + "=?",
				new String[] { name }, null, null, null);

		if (cursor != null && cursor.moveToFirst()) {
			String val = cursor.getString(1);
			if (encryptionKey != null && encryptionKey.length() > 0
					&& val != null) {
				try {
					if (val.length() > 0) {
						val = AESEncryption.CBCBase64DecodeAndDecryptString(
								cursor.getString(1), encryptionKey);
					}
				} catch (Exception ex) {
					Tracer.e("DBAdapter", "Error in decrypting config val "
							+ val, ex);
				}
			}
			// ConfigValue takes (name, value, type); type is at index 0 of the projection and
			// value at index 1.
			cfg = new ConfigValue(name, val, cursor.getString(0));
		}

		if (cursor != null) {
			cursor.close();
		}

		return cfg;
	}

	/**
	 * read a config value without decrypting it.
	 * 
	 * @param name
	 * @return
	 */
	public final ConfigValue getConfigUnencrypted(final String name) {
		// Same lookup as getConfig but returns the stored text as is, which is ciphertext when the
		// value was written with a key; encryptAll reads values through it before re-saving them.
		ConfigValue cfg = null;
		Cursor cursor = null;

		cursor = this.database.query("name_value",
				new String[] { NV_KEY_TYPE, NV_KEY_VALUE }, NV_KEY_NAME + "=?",
				new String[] { name }, null, null, null);

		if (cursor != null && cursor.moveToFirst()) {
			cfg = new ConfigValue(name, cursor.getString(1), cursor.getString(0));
		}

		if (cursor != null) {
			cursor.close();
		}

		return cfg;

	}

	/**
	 * Reads end_date from the first eula_data row; returns 0 when there is no row or the query
	 * throws. insertEula keeps the table to at most one row.
	 */
	public final long getEulaEndDate() {
		long fRet = 0;
		Cursor cursor = null;
		try {
			cursor = this.database.query("eula_data",
					new String[] { EULA_KEY_ROWID, EULA_KEY_ENDDATE }, null,
					null, null, null, null);
			if ((cursor != null) && (cursor.moveToFirst())) {
				fRet = cursor.getLong(1);
			}
		} catch (Exception ex) {
			// ignore
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return fRet;
	}

	/**
	 * Returns the empty string when no EULA row exists or the query throws, so callers cannot tell
	 * those cases from a stored empty code.
	 */
	public final String getEulaEventCode() {
		String code = "";
		Cursor cursor = null;
		try {
			cursor = this.database.query("eula_data",
					new String[] { EULA_KEY_ROWID, EULA_KEY_EVENT_CODE }, null,
					null, null, null, null);
			if ((cursor != null) && (cursor.moveToFirst())) {
				code = cursor.getString(1);
			}
		} catch (Exception ex) {
			// ignore
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return code;
	}

	/**
	 * Same as getEulaEndDate but for start_date, with 0 meaning no record.
	 */
	public final long getEulaStartDate() {
		long fRet = 0;
		Cursor cursor = null;
		try {
			cursor = this.database.query("eula_data",
					new String[] { EULA_KEY_ROWID, EULA_KEY_STARTDATE }, null,
					null, null, null, null);
			if ((cursor != null) && (cursor.moveToFirst())) {
				fRet = cursor.getLong(1);
			}
		} catch (Exception ex) {
			// ignore
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return fRet;
	}

	/**
	 * Returns all samples oldest first; the projection starts with cid, lac, mcc, mnc rather than
	 * the addLocationData parameter order, so read columns by these indexes. The cursor belongs to
	 * the caller.
	 */
	public final Cursor getLocationData() {
		return database.query("location_data",
				new String[] { LOC_KEY_CID, LOC_KEY_LAC, LOC_KEY_MCC,
						LOC_KEY_MNC, LOC_KEY_LAT, LOC_KEY_LON, LOC_KEY_ACC },
				null, null, null, null, LOC_KEY_ROWID);
	}

	public final String getMORouteMSISDN(final String mcc, final String mnc) {
		String msisdn = null;
		// Checks for the table first because deleteAllMORoutes drops and recreates it;
		// isTableExists may also open or reopen the database field as a readable handle.
		if (isTableExists("motable_data")) {
			Cursor cursor = null;
			cursor = database.query("motable_data",
					new String[] { MO_KEY_MSISDN }, MO_KEY_MCC + "=? AND "
							+ MO_KEY_MNC + "=?",
					new String[] { String.valueOf(mcc), String.valueOf(mnc) },
					null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					msisdn = cursor.getString(0);
				}
				cursor.close();
			}
		}
		return msisdn;
	}

	/**
	 * Get MO routing table - currently an empty table
	 * 
	 * @return
	 */
	public final Hashtable<String, String> getMORoutinTable() {
		final Hashtable<String, String> hTable = new Hashtable<>(10);
		return hTable;
	}

	public final int getSimBootCount(final String imsi) {
		// The IMSI is encrypted the same way as on insert so the WHERE clause compares ciphertext
		// with ciphertext; a match therefore needs the same IMSI and key to produce the same
		// string as when it was stored. Returns 0 when no row matches, which looks the same as a
		// stored count of 0.
		String encrypImsi = imsi;

		if (encryptionKey != null && encryptionKey.length() > 0) {
			try {
				encrypImsi = AESEncryption.CBCEncryptAndBase64EncodeString(
						imsi, encryptionKey);

			} catch (Exception ex) {
				Tracer.e("DBAdapter", "Error in encrypting imsi " + imsi, ex);
			}
		}

		Cursor cursor = database.query(
				"safe_sim",
				new String[] { ST_KEY_BOOT_CNT }, ST_KEY_IMSI + "=?",
				new String[] { String.valueOf(encrypImsi) }, null, null, null);
		int result = 0;

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			result = cursor.getInt(0);
		}

		if (cursor != null) {
			cursor.close();
		}

		return result;
	}

	/**
	 * A null or empty number or name is stored without encryption; the others are encrypted when
	 * the key is non-empty. If encrypting the name throws after the number succeeded, the number
	 * is stored encrypted and the name plain.
	 */
	public final long insertBuddyNum(final String buddyNum,
			final String buddyName, final boolean isNotified) {
		String encrypBudNum = buddyNum;
		String encrypBudName = buddyName;

		if (encryptionKey != null && encryptionKey.length() > 0) {
			try {
				if (buddyNum != null && buddyNum.length() > 0)
					encrypBudNum = AESEncryption.CBCEncryptAndBase64EncodeString(
							buddyNum, encryptionKey);

				if (buddyName != null && buddyName.length() > 0)
					encrypBudName = AESEncryption
							.CBCEncryptAndBase64EncodeString(buddyName,
									encryptionKey);

			} catch (Exception ex) {
				Tracer.e("DBAdapter", "Error in encrypting buddies "
						+ buddyNum + " and " + buddyName, ex);
			}
		}
		final ContentValues cv = new ContentValues();
		cv.put(BT_KEY_BUDDYNUM, encrypBudNum);
		cv.put(BT_KEY_BUDDYNAME, encrypBudName);
		cv.put(BT_KEY_BUDDYNOTIFIED, isNotified ? 1 : 0);

		return database.insert("buddy_info", null, cv);
	}

	/**
	 * insert command info into the database.
	 * 
	 * @param commandUrl
	 * @return
	 */
	public final long insertCommand(final String commandUrl) {
		// Appends the URL with no duplicate check; deleteCommand removes every row with that URL
		// at once.
		final ContentValues cv = new ContentValues();
		cv.put(CMD_QUEUE_DATA_URL, commandUrl);
		return database.insert("cmd_queue_data", null, cv);
	}

	public final long insertConfig(final String name, final String type,
			String val) {

		// Encrypts val for the insert path only, then tries updateConfig with the plain val, which
		// encrypts on its own. Returns 1 when a row with this name was updated, otherwise the
		// insert's row id, or -1 if the insert fails. For example, two calls with the same name
		// leave one row, and the second call's type is ignored because updateConfig changes only
		// value.
		String encrypVal = val;
		try {
			if (encryptionKey != null && encryptionKey.length() > 0
					&& val != null && val.length() > 0) {
				encrypVal = AESEncryption.CBCEncryptAndBase64EncodeString(val,
						encryptionKey);
			}

		} catch (Exception ex) {
			Tracer.e("DBAdapter", "Error in encrypting config val " + val, ex);
		}

		final ContentValues cv = new ContentValues();
		cv.put(NV_KEY_NAME, name);
		cv.put(NV_KEY_TYPE, type);
		cv.put(NV_KEY_VALUE, encrypVal);

		// updateConfig encrypts the plain value itself
		return updateConfig(name, val) ? 1 : database.insert(
				"name_value", null, cv);

	}

	/**
	 * replace the stored EULA record with a new one that is not yet valid.
	 * 
	 * @param eCode
	 * @param sDate
	 * @param eDate
	 * @return
	 */
	public final long insertEula(final String eCode, final long sDate,
			final long eDate) {
		// Deletes all rows first so the table holds at most this one record, stored with isValid
		// 0; updateEula later sets isValid to 1 and changes the dates but not the event code.
		database.delete("eula_data", null, null);
		final ContentValues cv = new ContentValues();
		cv.put(EULA_KEY_EVENT_CODE, eCode);
		cv.put(EULA_KEY_STARTDATE, sDate);
		cv.put(EULA_KEY_ENDDATE, eDate);
		cv.put(EULA_KEY_ISVALID, 0);
		return database.insert("eula_data", null, cv);
	}

	public final long insertWiFiList(final String bssid,
			final boolean isBlacklist) {
		// Returns 0 without inserting for a null or empty BSSID, otherwise the new row id, or -1
		// if insert fails. No existing entry is replaced, so adding a BSSID to the white list
		// after the black list leaves it in both.
		long id = 0;
		if (TextUtils.isEmpty(bssid)) {
			Tracer.e("DBAdapter", "bssid is empty.");
		} else {
			final ContentValues cv = new ContentValues();
			cv.put(WIFI_KEY_BSSID, bssid);
			cv.put(WIFI_KEY_ISBLACKLIST, isBlacklist ? 1 : 0);
			id = database.insert("black_white_bssid", null, cv);

		}
		return id;
	}

	public final boolean isDataBackedUp(final int data_id,
			final int data_type, final String data_hash) {
		// Looks up the index row for this id and type and compares only the first row's hash.
		// Returns false when no row exists or the hash differs; for example stored h1 against
		// data_hash h2 gives false, and a null data_hash also gives false.
		final Cursor cursor = database.query(
				"backup_data",
				new String[] { BAK_KEY_DATA_HASH }, BAK_KEY_DATA_ID + "="
						+ data_id + " AND " + BAK_KEY_DATA_TYPE + "="
						+ data_type, null, null, null, null);
		boolean result = false;
		if (cursor.getCount() == 0) {
			result = false;
		} else if (cursor.moveToFirst()
				&& cursor.getString(0).equals(data_hash)) {
			result = true;
		}
		cursor.close();
		return result;
	}

	/**
	 * check if eula is valid.
	 * 
	 * @return
	 */
	public final boolean isEulaValid() {
		// True only when the first eula_data row has isValid 1, as set by updateEula; no row, a
		// query error or the 0 written by insertEula all give false.
		int isValid = 0;
		Cursor cursor = null;
		try {
			cursor = this.database.query("eula_data",
					new String[] { EULA_KEY_ROWID, EULA_KEY_ISVALID }, null,
					null, null, null, null);
			if ((cursor != null) && (cursor.moveToFirst())) {
				isValid = cursor.getInt(1);
			}
		} catch (Exception ex) {
			// ignore
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return isValid == 1;
	}

	public final boolean isInBlackList(final String bssid) {
		// A null or empty bssid returns false after logging; otherwise true when any row for the
		// BSSID has blocked 1. Query errors are swallowed and also give false.
		boolean isExisted = false;
		Cursor cursor = null;
		if (TextUtils.isEmpty(bssid)) {
			Tracer.e("DBAdapter", "bssid is empty.");
		} else {
			try {
				cursor = this.database.query(
						"black_white_bssid",
						new String[] { DBAdapter.WIFI_KEY_BSSID },
						DBAdapter.WIFI_KEY_BSSID + "=? AND "
								+ DBAdapter.WIFI_KEY_ISBLACKLIST
								+ "="
								+ 1, new String[] { bssid }, null, null, null);
				if ((cursor != null) && (cursor.getCount() > 0)) {
					isExisted = true;
				}
			} catch (final Exception ex) {
				// ignore
			} finally {
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			}
		}
		return isExisted;
	}

	public final boolean isInWhiteList(final String bssid) {
		// Mirror of isInBlackList for rows with blocked 0; a BSSID stored in both lists makes both
		// methods return true.
		boolean isExisted = false;
		Cursor cursor = null;
		if (TextUtils.isEmpty(bssid)) {
			Tracer.e("DBAdapter", "bssid is empty.");
		} else {
			try {
				cursor = this.database.query(
						"black_white_bssid",
						new String[] { DBAdapter.WIFI_KEY_BSSID },
						DBAdapter.WIFI_KEY_BSSID + "=? AND "
								+ DBAdapter.WIFI_KEY_ISBLACKLIST
								+ "="
								+ 0, new String[] { bssid }, null, null, null);
				if ((cursor != null) && (cursor.getCount() > 0)) {
					isExisted = true;
				}
			} catch (final Exception ex) {
				// ignore
			} finally {
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			}
		}
		return isExisted;
	}

	/**
	 * check if a certain IMSI is marked as safe.
	 * 
	 * @param imsi
	 * @return
	 */
	public final boolean isSafeSimIMSI(String imsi) {
		// Encrypts the argument as addSimIMSI does so the comparison is against stored ciphertext;
		// rows for the IMSI with isSafe 0 do not count. Returns false if the cursor is null or
		// empty.
		String encrypImsi = imsi;

		if (encryptionKey != null && encryptionKey.length() > 0) {
			try {
				encrypImsi = AESEncryption.CBCEncryptAndBase64EncodeString(
						imsi, encryptionKey);

			} catch (Exception ex) {
				Tracer.e("DBAdapter", "Error in encrypting imsi " + imsi, ex);
			}
		}

		Cursor cursor = database.query(
				"safe_sim",
				new String[] { ST_KEY_IMSI }, ST_KEY_IMSI + "=? AND "
						+ ST_KEY_ISSAFE + "=" + "1",
				new String[] { String.valueOf(encrypImsi) }, null,
				null, null);
		if (cursor == null) {
			return false;
		}
		final int rows = cursor.getCount();
		cursor.close();
		return (rows > 0);
	}

	/**
	 * check if the sim data has been backed up
	 * 
	 * @param data_type
	 * @param data_hash
	 * @return
	 */
	public final boolean isSimDataBackedUp(final int data_type,
			final String data_hash) {
		// Matches on the hash itself within the type, not on data_id as isDataBackedUp does, so it
		// is true when any row of that type already holds this hash.
		Tracer.d("DBAdapter", "String Hash = " + data_hash);
		final Cursor cursor = database.query(
				"backup_data",
				new String[] { BAK_KEY_DATA_HASH }, BAK_KEY_DATA_HASH + "=? AND "
						+ BAK_KEY_DATA_TYPE + "=" + data_type,
				new String[] { String.valueOf(data_hash) }, null, null, null);
		final int nRow = cursor.getCount();
		Tracer.d("DBAdapter", "nRow = " + nRow);
		if (nRow == 0) {
			cursor.close();
			return false;
		} else if (cursor.moveToFirst()) {
			Tracer.d("DBAdapter", "String hash in DB = " + cursor.getString(0));
			if (cursor.getString(0).equals(data_hash)) {
				cursor.close();
				return true;
			}
		}
		cursor.close();
		return false;
	}

	public final boolean isTableExists(final String tableName) {
		// Makes sure a handle exists, since this can run before open(); the readable handle it
		// opens stays in the database field.
		if (database == null || !database.isOpen()) {
			database = dbHelper.getReadableDatabase();
		}

		// When no open() is outstanding and the handle is writable, it is closed and replaced by
		// one from getReadableDatabase().
		if (openCount == 0 && !database.isReadOnly()) {
			database.close();
			database = dbHelper.getReadableDatabase();
		}

		// Indexes and triggers of a table share its tbl_name in sqlite_master, so DISTINCT reduces
		// the result to one row per table; any row means the table exists.
		final Cursor cursor = database.rawQuery(
				"select DISTINCT tbl_name from sqlite_master where tbl_name = ?",
				new String[] { String.valueOf(tableName) });
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.close();
				return true;
			}
			cursor.close();
		}
		return false;
	}

	/**
	 * Loads the key again when the constructor got none, bumps the open count and sets database
	 * from getWritableDatabase(); each call must be matched by close(). Returns this so calls can
	 * be chained, as in new DBAdapter(ctx).open().
	 */
	public final synchronized DBAdapter open() {
		if (encryptionKey == null || encryptionKey.length() == 0) {
			encryptionKey = StateManager.getInstance(context).getKey();
		}
		openCount++;
		database = dbHelper.getWritableDatabase();
		return this;
	}

	public final void refreshKey() {
		// Replaces the key even with null or empty, which makes later reads and writes plain text;
		// it uses StateManager.getInstanceOnly rather than the getInstance used by the constructor
		// and open().
		encryptionKey = StateManager.getInstanceOnly(context).getKey();
	}

	/**
	 * Remove all rows of the location table
	 * 
	 */
	public final void removeAllLocationData() {
		database.delete("location_data", null, null);
	}

	public final void resetDatabases() {
		// Drops and recreates every table except branding_id_data, which is only created if missing.
		// eula_data uses "if not exists" even though it was just dropped.
		database.execSQL("DROP TABLE IF EXISTS buddy_info");
		database.execSQL("DROP TABLE IF EXISTS safe_sim");
		database.execSQL("DROP TABLE IF EXISTS name_value");
		database.execSQL("DROP TABLE IF EXISTS location_data");
		database.execSQL("DROP TABLE IF EXISTS backup_data");
		database.execSQL("DROP TABLE IF EXISTS motable_data");
		database.execSQL("DROP TABLE IF EXISTS cmd_queue_data");
		database.execSQL("DROP TABLE IF EXISTS eula_data");
		database.execSQL("DROP TABLE IF EXISTS black_white_bssid");
		// These column lists must match the key constants and the insert, query and update
		// methods; location_data already has acc here, so alterLocationDatabase would fail after a
		// reset.
		database.execSQL("create table buddy_info (_id INTEGER primary key autoincrement, buddyNum TEXT not null, buddyName TEXT, buddyNotified INTEGER not null);");
		database.execSQL("create table safe_sim (_id integer primary key autoincrement, imsi text not null, bootCount INTEGER not null, isSafe INTEGER not null);");
		database.execSQL("create table name_value (_id INTEGER primary key autoincrement, name TEXT not null, type TEXT not null, value TEXT);");
		database.execSQL("create table location_data (_id INTEGER primary key autoincrement, cid TEXT,lac TEXT,mcc TEXT,mnc TEXT,lat TEXT,lon TEXT,acc TEXT);");
		database.execSQL("create table backup_data (_id INTEGER primary key autoincrement, data_id TEXT not null,data_type INTEGER not null,data_hash TEXT not null);");
		database.execSQL("create table motable_data (_id INTEGER primary key autoincrement, mcc TEXT not null,mnc TEXT not null,msisdn TEXT not null);");
		database.execSQL("create table if not exists branding_id_data (_id INTEGER primary key autoincrement, mcc TEXT not null,mnc TEXT not null,brandingID TEXT not null);");
		database.execSQL("create table cmd_queue_data (_id INTEGER primary key autoincrement, command_url TEXT not null);");
		database.execSQL("create table if not exists eula_data (_id INTEGER primary key autoincrement, event_code TEXT not null, start_date long,end_date long, isValid INTEGER not null);");
		database.execSQL("create table black_white_bssid (_bssi_d text not null, blocked INTEGER not null);");
	}

	public final void setTransactionSuccessful() {
		database.setTransactionSuccessful();
	}

	/**
	 * Sets brandingID on all rows with the given mcc and mnc and returns true if any changed;
	 * addBrandingEntryRow inserts when this returns false.
	 */
	public final boolean updateBrandingEntryRow(final String mcc,
			final String mnc, final String brandingID) {
		final ContentValues cv = new ContentValues();
		cv.put(BID_KEY_BRANDINGID, brandingID);
		return database.update("branding_id_data", cv,
				BID_KEY_MCC + "=? AND " + BID_KEY_MNC + "=?",
				new String[] { String.valueOf(mcc), String.valueOf(mnc) }) > 0;
	}

	/**
	 * Changes only the notified flag, leaving the possibly encrypted number and name untouched.
	 */
	public final boolean updateBuddyNotified(final long rowId,
			final boolean isNotified) {
		final ContentValues Val = new ContentValues();
		Val.put(BT_KEY_BUDDYNOTIFIED, isNotified ? 1 : 0);
		return database.update("buddy_info", Val, BT_KEY_ROWID
				+ "=" + rowId, null) > 0;
	}

	/**
	 * Encrypts as insertBuddyNum does, then overwrites all three columns of the row; returns false
	 * when no row has that id, and inserts nothing.
	 */
	public final boolean updateBuddyNum(final long rowId,
			final String buddyNum, final String buddyName,
			final boolean isNotified) {

		String encrypBudNum = buddyNum;
		String encrypBudName = buddyName;

		if (encryptionKey != null && encryptionKey.length() > 0) {
			try {
				if (buddyNum != null && buddyNum.length() > 0)
					encrypBudNum = AESEncryption.CBCEncryptAndBase64EncodeString(
							buddyNum, encryptionKey);

				if (buddyName != null && buddyName.length() > 0)
					encrypBudName = AESEncryption
							.CBCEncryptAndBase64EncodeString(buddyName,
									encryptionKey);

			} catch (Exception ex) {
				Tracer.e("DBAdapter", "Error in encrypting buddies "
						+ buddyNum + " and " + buddyName, ex);
			}
		}

		final ContentValues cv = new ContentValues();
		cv.put(BT_KEY_BUDDYNUM, encrypBudNum);
		cv.put(BT_KEY_BUDDYNAME, encrypBudName);
		cv.put(BT_KEY_BUDDYNOTIFIED, isNotified ? 1 : 0);

		return database.update("buddy_info", cv, BT_KEY_ROWID
				+ "=" + rowId, null) > 0;
	}

	/**
	 * val is replaced by its ciphertext when both the key and val are non-empty; a null val stores
	 * SQL NULL. Only the value column changes, and the result is true when at least one row with
	 * that name existed.
	 */
	public final boolean updateConfig(final String name, String val) {
		try {
			if (encryptionKey != null && encryptionKey.length() > 0
					&& val != null && val.length() > 0) {
				val = AESEncryption.CBCEncryptAndBase64EncodeString(val,
						encryptionKey);
			}
		} catch (Exception ex) {
			Tracer.e("DBAdapter", "Error in encrypting config val " + val, ex);
		}

		final ContentValues args = new ContentValues();
		args.put(NV_KEY_VALUE, val);

		return database.update("name_value", args,
				NV_KEY_NAME + "=?", new String[] { name }) > 0;
	}

	/**
	 * Update ID data hash value in DB
	 * 
	 * @param data_id
	 * @param data_type
	 * @param data_hash
	 */
	public final boolean updateDataHash(final int data_id,
			final int data_type, final String data_hash) {
		// Replaces the hash on the rows for this id and type; returns false when none exist, which
		// addDataHash uses to insert instead.
		final ContentValues args = new ContentValues();
		args.put(BAK_KEY_DATA_HASH, data_hash);
		return database.update("backup_data", args,
				BAK_KEY_DATA_ID + "=" + data_id + " AND " + BAK_KEY_DATA_TYPE
						+ "=" + data_type, null) > 0;
	}

	/**
	 * Updates every eula_data row, marking it valid with the new dates; returns false when the
	 * table is empty, for example before any insertEula, and creates no row.
	 */
	public final boolean updateEula(final long sDate, final long eDate) {
		final ContentValues cv = new ContentValues();
		cv.put(EULA_KEY_STARTDATE, sDate);
		cv.put(EULA_KEY_ENDDATE, eDate);
		cv.put(EULA_KEY_ISVALID, 1);
		return database.update("eula_data", cv, null, null) > 0;
	}

	/**
	 * update the msisdn of the routing row for the given mcc and mnc.
	 * 
	 * @param mcc
	 * @param mnc
	 * @param msisdn
	 * @return
	 */
	public final boolean updateMORoutingRow(final String mcc, final String mnc,
			final String msisdn) {
		// Returns true if a row for the mcc and mnc pair existed; addMORoutingRow inserts when
		// this returns false.
		final ContentValues cv = new ContentValues();
		cv.put(MO_KEY_MSISDN, msisdn);
		return database.update("motable_data", cv,
				MO_KEY_MCC + "=? AND " + MO_KEY_MNC + "=?",
				new String[] { String.valueOf(mcc), String.valueOf(mnc) }) > 0;
	}

	public final long updateSimIMSI(final String imsi, final int bootCount,
			final boolean isSafe) {

		String encrypImsi = imsi;

		if (encryptionKey != null && encryptionKey.length() > 0) {
			try {
				encrypImsi = AESEncryption.CBCEncryptAndBase64EncodeString(
						imsi, encryptionKey);

			} catch (Exception ex) {
				Tracer.e("DBAdapter", "Error in encrypting imsi " + imsi, ex);
			}
		}

		final ContentValues cv = new ContentValues();
		cv.put(ST_KEY_IMSI, encrypImsi);
		cv.put(ST_KEY_ISSAFE, isSafe ? 1 : 0);
		cv.put(ST_KEY_BOOT_CNT, bootCount);

		// stored imsi values are encrypted, so match on the encrypted form
		final long ret = database.update(
				"safe_sim", cv, ST_KEY_IMSI + "=?",
				new String[] { String.valueOf(encrypImsi) });
		// Returns the number of rows updated, or when none matched, the row id from addSimIMSI,
		// which encrypts the plain imsi again, or -1 if that insert fails.
		return (ret == 0) ? addSimIMSI(imsi, bootCount, isSafe) : ret;
	}

	/**
	 * set an IMSI to be safe or unsafe, record the boot count of each IMSI.
	 * 
	 * @param imsi
	 * @param isSafe
	 * @param rowId
	 * @return
	 */
	public final long updateSimIMSIRow(final long rowId, final String imsi,
			final int bootCount, final boolean isSafe) {

		// Matches by row id rather than by IMSI, so it can rewrite the IMSI text itself, as
		// encryptAll does with each row's stored value.
		String encrypImsi = imsi;

		if (encryptionKey != null && encryptionKey.length() > 0) {
			try {
				encrypImsi = AESEncryption.CBCEncryptAndBase64EncodeString(
						imsi, encryptionKey);

			} catch (Exception ex) {
				Tracer.e("DBAdapter", "Error in encrypting imsi " + imsi, ex);
			}
		}

		final ContentValues cv = new ContentValues();
		cv.put(ST_KEY_IMSI, encrypImsi);
		cv.put(ST_KEY_ISSAFE, isSafe ? 1 : 0);
		cv.put(ST_KEY_BOOT_CNT, bootCount);

		final long ret = database.update(
				"safe_sim", cv,
				ST_KEY_ROWID + "=" + rowId, null);
		// _id is the primary key, so the update changes at most one row; if the id no longer
		// exists a fresh row is inserted through addSimIMSI, and the caller gets either 1 or a new
		// row id.
		return (ret == 0) ? addSimIMSI(imsi, bootCount, isSafe) : ret;
	}
}
