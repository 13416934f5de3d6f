/*
 * Forwards lock calls to a manager found by name in the framework service registry, and caches it
 * in a static field so later delegates skip the lookup. When no implementation is registered, each
 * call falls back and logs a warning: acquires return dummy locks, the held check returns false
 * and release does nothing. nullifyInstance clears the cache so the next delegate constructed
 * looks the service up again.
 */
package com.zenrivio.sustention;

import android.content.Context;

import com.zenrivio.debug.Tracer;
import com.zenrivio.framework.Framework;

public class SustentionManagerDelegate implements SustentionManager {
    private SustentionManager impl;
    /**
     * Volatile so a manager cached by one thread is seen by others; two threads racing may both
     * look it up, and the last write wins.
     */
    private static volatile SustentionManager sharedImpl = null;

    private static final String TAG = "SustentionManagerDelegate";

    public static final void nullifyInstance() {
        sharedImpl = null;
    }

    /**
     * Uses the cached manager if there is one; otherwise it asks the framework by name and caches
     * only a non-null result, so a missing service is looked up again on every construction.
     */
    public SustentionManagerDelegate(Context context) {
        impl = sharedImpl;

        do {
            if (impl != null)
                break;
            impl = (SustentionManager) Framework.getInstance(context).getService(SustentionManager.NAME);
            if (impl == null) {
                Tracer.w(TAG, "Implementation not found.");
                break;
            }
            sharedImpl = impl;
        } while (false);

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrivio.sustention.SustentionManager#acquireSustentionLock()
     */
    @Override
    public SustentionLock acquireSustentionLock() {
        SustentionLock result = null;
        if (impl != null) {
            result = impl.acquireSustentionLock();
        } else {
            Tracer.w(TAG, "acquireSustentionLock() returing dummy lock.");
            // A dummy spares callers from null checks, and releasing it later has no effect.
            result = new DummySustentionLock();
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrivio.sustention.SustentionManager#acquireSustentionWakeLock(int,
     * java.lang.String)
     */
    @Override
    public SustentionLock acquireSustentionWakeLock(int flags, String tag) {
        SustentionLock result = null;
        if (impl != null) {
            result = impl.acquireSustentionWakeLock(flags, tag);
        } else {
            Tracer.w(TAG, "acquireSustentionWakeLock() returing dummy lock.");
            result = new DummySustentionLock();
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrivio.sustention.SustentionManager#isSustentionLockHeld()
     */
    @Override
    public boolean isSustentionLockHeld() {
        boolean result = false;
        if (impl != null) {
            result = impl.isSustentionLockHeld();
        } else {
            Tracer.w(TAG, "isSustentionLockHeld() returing false.");
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrivio.sustention.SustentionManager#releaseSustentionLock(com .mcafee.sustention.SustentionLock)
     */
    @Override
    public void releaseSustentionLock(SustentionLock lock) {
        if (impl != null) {
            impl.releaseSustentionLock(lock);
        } else {
            Tracer.w(TAG, "releaseSustentionLock() do nothing.");
        }
    }
}
