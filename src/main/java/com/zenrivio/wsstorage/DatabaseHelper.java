/*
 * SQLiteOpenHelper calls onCreate when the database file is new and onUpgrade when the stored
 * version is lower than 5. Each runs inside one transaction, so a thrown exception leaves the
 * stored version unchanged. Both paths must end with the same set of tables, so a new table needs
 * a line in onCreate and a new version branch in onUpgrade.
 */
package com.zenrivio.wsstorage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenrivio.debug.Tracer;

/**
 * Opens the "QuaveVex" database at schema version 5. onCreate builds every current table, and
 * onUpgrade adds only the tables introduced after an older version.
 */
final class DatabaseHelper extends SQLiteOpenHelper {

	DatabaseHelper(Context context) {
		super(context, "QuaveVex", null, 5);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		Tracer.w("DBAdapter", "Creating databases");
		
		// onUpgrade never creates this table or the next four, so it relies on them already
		// existing in any file it upgrades.
		db.execSQL("create table buddy_info (_id INTEGER primary key autoincrement, buddyNum TEXT not null, buddyName TEXT, buddyNotified INTEGER not null);");	
		db.execSQL("create table safe_sim (_id integer primary key autoincrement, imsi text not null, bootCount INTEGER not null, isSafe INTEGER not null);");
		db.execSQL("create table name_value (_id INTEGER primary key autoincrement, name TEXT not null, type TEXT not null, value TEXT);");
		db.execSQL("create table location_data (_id INTEGER primary key autoincrement, cid TEXT,lac TEXT,mcc TEXT,mnc TEXT,lat TEXT,lon TEXT,acc TEXT);");
		db.execSQL("create table backup_data (_id INTEGER primary key autoincrement, data_id TEXT not null,data_type INTEGER not null,data_hash TEXT not null);");
		db.execSQL("create table motable_data (_id INTEGER primary key autoincrement, mcc TEXT not null,mnc TEXT not null,msisdn TEXT not null);");
		db.execSQL("create table cmd_queue_data (_id INTEGER primary key autoincrement, command_url TEXT not null);");
		// SQLite gives the declared type long NUMERIC affinity, because the name contains none of
		// INT, CHAR, CLOB, TEXT, BLOB, REAL, FLOA or DOUB.
		db.execSQL("create table if not exists eula_data (_id INTEGER primary key autoincrement, event_code TEXT not null, start_date long,end_date long, isValid INTEGER not null);");		
		db.execSQL("create table branding_id_data (_id INTEGER primary key autoincrement, mcc TEXT not null,mnc TEXT not null,brandingID TEXT not null);");
		
		// This table has no _id column, so its rows are keyed only by SQLite's implicit rowid.
		db.execSQL("create table black_white_bssid (_bssi_d text not null, blocked INTEGER not null);");
		
		
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		
		// Using "if not exists" keeps a branch harmless when its table is already there. An
		// upgrade from version 3, for example, runs only the version 4 and 5 branches.
		try
		{
			// Each branch adds the tables of one later version, so an old install gets all of them.
			if(oldVersion < 2)
			{
				db.execSQL("create table if not exists motable_data (_id INTEGER primary key autoincrement, mcc TEXT not null,mnc TEXT not null,msisdn TEXT not null);");
				db.execSQL("create table if not exists branding_id_data (_id INTEGER primary key autoincrement, mcc TEXT not null,mnc TEXT not null,brandingID TEXT not null);");	
			}
			if(oldVersion < 3)
			{
				db.execSQL("create table if not exists cmd_queue_data (_id INTEGER primary key autoincrement, command_url TEXT not null);");	
			}
			if(oldVersion < 4)
			{
				db.execSQL("create table if not exists eula_data (_id INTEGER primary key autoincrement, event_code TEXT not null, start_date long,end_date long, isValid INTEGER not null);");	
			}
			if(oldVersion < 5)
			{
				db.execSQL("create table if not exists black_white_bssid (_bssi_d text not null, blocked INTEGER not null);");
			}
		}
		catch (Exception e) {
			// Rethrowing aborts the open, so the transaction rolls back and the upgrade is retried
			// next time, instead of the version advancing with tables missing.
			Tracer.e("DBAdapter", "Error thrown in creating MO table on upgrade", e);
			throw new RuntimeException(e);
		}
	}
}
