package com.zenrivio.storage;

import com.zenrivio.concurrent.BackgroundWorker;
import com.zenrivio.concurrent.SnapshotArrayList;
import com.zenrivio.concurrent.SnapshotList;

import java.util.Collection;

/**
 * Holds the change listeners of a settings storage and notifies them on a background thread.
 */
public abstract class BaseSettings implements SettingsStorage {
	final SnapshotList<SettingsStorage.OnStorageChangeListener> listeners =
			new SnapshotArrayList<SettingsStorage.OnStorageChangeListener>(SettingsStorage.OnStorageChangeListener.class);

	@Override
	public void registerOnStorageChangeListener(OnStorageChangeListener listener) {
		listeners.add(listener);
	}

	@Override
	public void unregisterOnStorageChangeListener(OnStorageChangeListener listener) {
		listeners.remove(listener);
	}

	void notifyListener(String key) {
		BackgroundWorker.getHandler().post(new ChangedKeyNotifier(this, key));
	}

	void notifyListeners(Collection keys) {
		BackgroundWorker.getHandler().post(new ChangedKeysNotifier(this, keys));
	}
}
