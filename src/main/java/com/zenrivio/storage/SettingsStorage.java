package com.zenrivio.storage;

import java.util.Set;

/**
 * A storage of typed key/value settings. Changes are written through a transaction, and the
 * registered listeners hear each changed key after a commit.
 */
public interface SettingsStorage extends Storage {
	Transaction transaction();

	int getInt(String key, int defValue);

	String getString(String key, String defValue);

	void registerOnStorageChangeListener(OnStorageChangeListener listener);

	void unregisterOnStorageChangeListener(OnStorageChangeListener listener);

	/**
	 * Collects changes; nothing is written until commit().
	 */
	interface Transaction {
		Transaction clear();

		boolean commit();

		void rollback();

		Transaction putBoolean(String key, boolean value);

		Transaction putFloat(String key, float value);

		Transaction putInt(String key, int value);

		Transaction putLong(String key, long value);

		Transaction putString(String key, String value);

		Transaction putStringSet(String key, Set<String> value);

		Transaction remove(String key);
	}

	interface OnStorageChangeListener {
		void onStorageChanged(SettingsStorage storage, String key);
	}
}
