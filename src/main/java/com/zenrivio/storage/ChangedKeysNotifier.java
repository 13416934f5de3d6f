/*
 * Reports a batch of changed keys to a settings object's listeners, walking a snapshot of them.
 * Each listener gets one callback per key, in order, before the next listener starts. Elements of
 * the raw collection are cast to String.
 */
package com.zenrivio.storage;

import java.util.Collection;

final class ChangedKeysNotifier implements Runnable {
    final BaseSettings settings;
    final Collection keys;
    
    ChangedKeysNotifier(final BaseSettings st, final Collection keys) {
        settings = st;
        this.keys = keys;
    }
    
    @Override
    public final void run() {
        final SettingsStorage.OnStorageChangeListener[] listeners = settings.listeners.getSnapshot();
        
        for (SettingsStorage.OnStorageChangeListener l : listeners) {
            for (Object key : keys) {
                l.onStorageChanged(settings, (String)key);
            }
        }
    }
}
