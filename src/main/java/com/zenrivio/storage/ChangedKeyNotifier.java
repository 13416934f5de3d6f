/*
 * Tells every listener registered on a settings object that one key changed. It is a Runnable so
 * it can be queued, and it walks a snapshot of the listeners taken when it runs.
 */
package com.zenrivio.storage;

final class ChangedKeyNotifier implements Runnable {
    final BaseSettings settings;
    final String key;
    
    ChangedKeyNotifier(final BaseSettings st, final String key) {
        settings = st;
        this.key = key;
    }
    
    @Override
    public final void run() {
        final SettingsStorage.OnStorageChangeListener[] listeners = settings.listeners.getSnapshot();
        
        for (SettingsStorage.OnStorageChangeListener l : listeners) {
            l.onStorageChanged(settings, key);
        }
    }
}
