package com.zenrivio.wsstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenrivio.encryption.AESEncryption;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StateManagerTest {
    private Context context;

    @Before
    public void freshManagers() {
        context = RuntimeEnvironment.getApplication();
        StateManager.setInstanceToNull();
        ConfigManager.setInstanceToNull();
    }

    @Test
    public void stateIsStoredEncryptedAndReadBack() throws Exception {
        StateManager state = StateManager.getInstance(context);
        assertEquals(20, state.getKey().length());
        assertFalse(state.isWelcomeScreenShown());
        state.setWelcomeScreenShown(true);
        state.setStringPolicy(StateManager.OWNER_NAME, "Alice");

        String stored = context.getSharedPreferences(StateManager.PREFS_APP, Context.MODE_PRIVATE).getString(StateManager.OWNER_NAME, null);
        assertNotEquals("Alice", stored);
        assertEquals("Alice", AESEncryption.CBCBase64DecodeAndDecryptString(stored, state.getKey()));

        StateManager.setInstanceToNull();
        StateManager again = StateManager.getInstance(context);
        assertTrue(again.isWelcomeScreenShown());
        assertEquals("Alice", again.getStringPolicy(StateManager.OWNER_NAME, ""));
        assertEquals("Heartbeat Flaw Scanner", again.getAppName());
    }

    @Test
    public void schemaIsCreatedAndAnOldOneUpgraded() {
        StateManager.getInstance(context).addCommand("ping -a b");
        assertEquals(TABLES, tables());
        assertEquals(List.of("ping -a b"), new ArrayList<String>(StateManager.getInstance(context).getCommandQueue()));

        // a version 1 database holds the first five tables
        StateManager.setInstanceToNull();
        context.deleteDatabase(DBAdapter.DATABASE_NAME);
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(DBAdapter.DATABASE_NAME), null);
        db.execSQL("create table name_value (_id INTEGER primary key autoincrement, name TEXT not null, type TEXT not null, value TEXT)");
        for (String table : List.of("backup_data", "buddy_info", "location_data", "safe_sim")) {
            db.execSQL("create table " + table + " (_id INTEGER primary key autoincrement)");
        }
        db.setVersion(1);
        db.close();
        assertTrue(ConfigManager.getInstance(context).isFree());
        assertEquals(TABLES, tables());
    }

    private static final List<String> TABLES = List.of("backup_data", "black_white_bssid", "branding_id_data",
            "buddy_info", "cmd_queue_data", "eula_data", "location_data", "motable_data", "name_value", "safe_sim");

    private List<String> tables() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(DBAdapter.DATABASE_NAME).getPath(), null, 0);
        Cursor cursor = db.rawQuery("select name from sqlite_master where type = 'table' and name not like 'sqlite%' and name != 'android_metadata'", null);
        List<String> present = new ArrayList<String>();
        while (cursor.moveToNext()) {
            present.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        present.sort(null);
        return present;
    }
}
