/*
 * Opens or creates the settings SQLite database at schema version 1. On creation it makes one
 * table that maps a non-null text primary key to a non-null blob value.
 */
package com.zenrivio.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class SettingsDatabaseHelper extends SQLiteOpenHelper {
	public SettingsDatabaseHelper(Context context, String name) {
		super(context, name, null, DATABASE_VERSION);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL(String.format(CREATE_TABLE_TEMPLATE, DATABASE_TABLE));
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	private static final String CREATE_TABLE_TEMPLATE = "CREATE TABLE %s (key TEXT NOT NULL PRIMARY KEY, value BLOB NOT NULL);";
	private static final String DATABASE_TABLE = "tbl_settings";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade, which leaves the schema as it is.
	 */
	private static final int DATABASE_VERSION = 1;
}
