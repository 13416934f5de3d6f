package com.zenrivio.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The framework's own settings, kept in one preferences file: the storage version and the device
 * id. Listeners hear every key that a commit changes.
 */
public final class DefaultConfigruation extends BaseSettings
		implements SharedPreferences.OnSharedPreferenceChangeListener {
	private static DefaultConfigruation instance;

	private final SharedPreferences prefs;

	private DefaultConfigruation(Context context) {
		prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		prefs.registerOnSharedPreferenceChangeListener(this);
	}

	public static synchronized DefaultConfigruation get(Context context) {
		if (instance == null) {
			instance = new DefaultConfigruation(context.getApplicationContext());
		}
		return instance;
	}

	public int getStorageVersion() {
		return prefs.getInt(KEY_STORAGE_VERSION, 0);
	}

	public void setStorageVersion(int version) {
		transaction().putInt(KEY_STORAGE_VERSION, version).commit();
	}

	/**
	 * A random id, made on first use and kept until the configuration is cleared.
	 */
	public synchronized String getDeviceId() {
		String id = prefs.getString(KEY_DEVICE_ID, null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			transaction().putString(KEY_DEVICE_ID, id).commit();
		}
		return id;
	}

	@Override
	public Transaction transaction() {
		return new PreferencesTransaction(prefs.edit());
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		notifyListener(key);
	}

	@Override
	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	@Override
	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public boolean isBackupable() {
		return true;
	}

	@Override
	public void backup(ObjectOutputStream oos) throws Exception {
		oos.writeObject(new HashMap<String, Object>(prefs.getAll()));
	}

	/**
	 * Replaces every setting with the backed up ones.
	 */
	@Override
	public void restore(ObjectInputStream ois, int version) throws Exception {
		final Map<String, Object> values = (Map<String, Object>) ois.readObject();
		final SharedPreferences.Editor editor = prefs.edit().clear();
		for (Map.Entry<String, Object> e : values.entrySet()) {
			final Object v = e.getValue();
			if (v instanceof Boolean) {
				editor.putBoolean(e.getKey(), (Boolean) v);
			} else if (v instanceof Float) {
				editor.putFloat(e.getKey(), (Float) v);
			} else if (v instanceof Integer) {
				editor.putInt(e.getKey(), (Integer) v);
			} else if (v instanceof Long) {
				editor.putLong(e.getKey(), (Long) v);
			} else if (v instanceof String) {
				editor.putString(e.getKey(), (String) v);
			} else if (v instanceof Set) {
				editor.putStringSet(e.getKey(), (Set<String>) v);
			}
		}
		editor.commit();
	}

	@Override
	public void upgrade(int dataVersion, int appVersion) {
	}

	public static final String NAME = "mfe.configuration";
	private static final String KEY_STORAGE_VERSION = "storage_version";
	private static final String KEY_DEVICE_ID = "device_id";
}
