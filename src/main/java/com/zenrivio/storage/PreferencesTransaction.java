/*
 * Adapts a SharedPreferences.Editor to the SettingsStorage.Transaction interface. Each put, remove
 * and clear is passed straight to the editor and returns this, so calls can be chained. Commit
 * then writes the editor's batch synchronously.
 */
package com.zenrivio.storage;

import android.annotation.TargetApi;
import android.content.SharedPreferences;

import java.util.Set;

final class PreferencesTransaction implements SettingsStorage.Transaction {
    private final SharedPreferences.Editor editor;
    
    public PreferencesTransaction(SharedPreferences.Editor editor) {
        this.editor = editor;
    }
    
    @Override
    public final SettingsStorage.Transaction clear() {
        editor.clear();
        return this;
    }
    
    @Override
    public final boolean commit() {
        // Returns the editor's result, which is true only when the batch was written to persistent
        // storage. Under SharedPreferences rules, a clear is applied before the puts no matter
        // which was called first.
        return editor.commit();
    }

    /**
     * Does nothing. Changes staged in the editor take effect only if commit is called.
     */
    @Override
    public final void rollback() {}

    @Override
    public final SettingsStorage.Transaction putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return this;
    }
    
    @Override
    public final SettingsStorage.Transaction putFloat(String key, float value) {
        editor.putFloat(key, value);
        return this;
    }
    
    @Override
    public final SettingsStorage.Transaction putInt(String key, int value) {
        editor.putInt(key, value);
        return this;
    }

    @Override
    public final SettingsStorage.Transaction putLong(String key, long value) {
        editor.putLong(key, value);
        return this;
    }
    
    @Override
    public final SettingsStorage.Transaction putString(String key, String value) {
        editor.putString(key, value);
        return this;
    }
    
    @Override
    @TargetApi(11)
    public final SettingsStorage.Transaction putStringSet(String key, Set<String> value) {
        editor.putStringSet(key, value);
        return this;
    }
    
    @Override
    public final SettingsStorage.Transaction remove(String key) {
        editor.remove(key);
        return this;
    }
}
