/*
 * Flushes a database-backed settings object while holding that object's monitor, so the flush
 * cannot interleave with other code synchronized on it.
 */
package com.zenrivio.storage;

final class DatabaseFlushTask implements Runnable {
    final DatabaseSettings settings;
    
    DatabaseFlushTask(final DatabaseSettings st) {
        settings = st;
    }
    
    @Override
    public final void run() {
        synchronized (settings) { settings.flush(); }
    }
}
