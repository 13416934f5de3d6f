/*
 * Collects setting edits in memory and hands them to DatabaseSettings in a single call on commit.
 * Puts and removes only fill the pending map, so nothing reaches the settings object before
 * commit. Commit passes the clear flag and the map to applyChanges, then notifies listeners with
 * the returned key set if that set is not empty.
 */
package com.zenrivio.storage;

import android.util.Log;

import com.zenrivio.debug.Tracer;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class DatabaseTransaction implements SettingsStorage.Transaction {
    final DatabaseSettings settings;
    /**
     * Maps each key to its new value, where a null value marks the key for removal. A later put or
     * remove on the same key replaces the earlier entry.
     */
    private final Map<String, Object> pending;
    private boolean clearRequested;
    
    public DatabaseTransaction(final DatabaseSettings settings) {
        this.settings = settings;
        pending = new HashMap<String, Object>();
        clearRequested = false;
    }
    
    @Override
    public final SettingsStorage.Transaction clear() {
        clearRequested = true;
        return this;
    }
    
    @Override
    public final boolean commit() {
        boolean success = true;
        
        try {
            // An exception from applyChanges or notifyListeners is logged and turned into a false
            // return instead of being thrown to the caller.
            final Set keys = settings.applyChanges(clearRequested, pending);
            
            if (!keys.isEmpty()) {
                settings.notifyListeners(keys);
            }
        } catch (Exception e) {
            if (Tracer.isLoggable(TAG, Log.WARN)) {
                Tracer.w(TAG, "commit", e);
            }
            success = false;
        }
        return success;
    }
    
    @Override
    public final void rollback() {}

    @Override
    public final SettingsStorage.Transaction putBoolean(String key, boolean v) {
        pending.put(key, v);
        return this;
    }
    
    @Override
    public final SettingsStorage.Transaction putFloat(String key, float v) {
        pending.put(key, v);
        return this;
    }
    
    @Override
    public final SettingsStorage.Transaction putInt(String key, int v) {
        pending.put(key, v);
        return this;
    }

    @Override
    public final SettingsStorage.Transaction putLong(String key, long v) {
        pending.put(key, v);
        return this;
    }
    
    @Override
    public final SettingsStorage.Transaction putString(String key, String v) {
        pending.put(key, v);
        return this;
    }
    
    @Override
    public final SettingsStorage.Transaction putStringSet(String key, Set<String> v) {
        pending.put(key, v);
        return this;
    }
    
    @Override
    public final SettingsStorage.Transaction remove(String key) {
        pending.put(key, null);
        return this;
    }
    
    private static final String TAG = "DatabaseStorage";
}
