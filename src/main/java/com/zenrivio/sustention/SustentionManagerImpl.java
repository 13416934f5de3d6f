/*
 * Keeps a table of outstanding locks under sequential ids, each optionally paired with an acquired
 * platform wake lock. Every acquire adds an entry and asks the keep-alive service to start. A
 * release removes the entry, stops the service when the table becomes empty, then releases any
 * wake lock. Tokens carry the boot-relative time at which this manager was created, so tokens
 * stamped by a different manager instance are rejected.
 */
package com.zenrivio.sustention;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.zenrivio.debug.Tracer;
import com.zenrivio.framework.Delegable;
import com.zenrivio.inflater.Inflatable;
import com.zenrivio.inflater.Inflater;

public class SustentionManagerImpl implements Delegable, Inflater.Parent<Inflatable>, SustentionManager {
    private final Context appContext;

    /**
     * Next lock id; it is incremented under the object lock, so ids stay unique within this
     * manager until the int wraps.
     */
    private int lockCounter = 0;

    /**
     * Stamp written into every token; release compares against it to reject tokens issued by
     * another manager instance.
     */
    private final long baseTime = SystemClock.elapsedRealtime();

    /**
     * Keyed by lock id; the value is the wake lock, or null for a plain lock. The table's size is
     * what isSustentionLockHeld reports.
     */
    private final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<PowerManager.WakeLock>();

    public SustentionManagerImpl(Context appContext) {
        this(appContext, null);
    }

    public SustentionManagerImpl(Context context, AttributeSet attributeSet) {
        // Only the application context is kept, and the attribute set is ignored.
        appContext = context.getApplicationContext();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrivio.sustention.SustentionManager#acquireSustentionLock()
     */
    @Override
    public SustentionLock acquireSustentionLock() {
        SustentionLockImpl impl = null;
        synchronized (this) {
            impl = new SustentionLockImpl(baseTime, lockCounter++);
            // A null value still counts as an entry, so a plain lock keeps isSustentionLockHeld
            // true.
            wakeLocks.put(impl.lockId, null);
        }
        // The entry is added before the service is started, so the service's own held check in
        // onCreate already sees it.
        SustentionService.start(appContext);
        return impl;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrivio.sustention.SustentionManager#acquireSustentionWakeLock(int,
     * java.lang.String)
     */
    @Override
    public SustentionLock acquireSustentionWakeLock(int flags, String tag) {
        PowerManager.WakeLock wakelock = null;
        do {
            // If getting or acquiring the wake lock throws, the exception is swallowed and the
            // lock is still recorded with a null wake lock, so the caller gets a token either way.
            try {
                PowerManager pm = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
                wakelock = pm.newWakeLock(flags, tag);
                wakelock.acquire();
                break;
            } catch (Exception e) {
            }
            // Reached only when the try failed, because success breaks out of the loop first.
            Tracer.w(TAG, "Aquiring WakeLock...");
        } while (false);
        SustentionLockImpl impl = null;
        synchronized (this) {
            impl = new SustentionLockImpl(baseTime, lockCounter++);
            wakeLocks.put(impl.lockId, wakelock);
        }
        SustentionService.start(appContext);
        return impl;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrivio.sustention.SustentionManager#isSustentionLockHeld()
     */
    @Override
    public boolean isSustentionLockHeld() {
        synchronized (this) {
            return wakeLocks.size() > 0;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrivio.sustention.SustentionManager#releaseSustentionLock(com .mcafee.sustention.SustentionLock)
     */
    @Override
    public void releaseSustentionLock(SustentionLock lock) {
        do {
            if (!(lock instanceof SustentionLockImpl)) {
                Tracer.d(TAG, "Unsupported type.");
                break;
            }
            SustentionLockImpl impl = (SustentionLockImpl) lock;
            if (impl.ownerStamp != baseTime) {
                Tracer.d(TAG, "Invalid lock instance.");
                break;
            }
            PowerManager.WakeLock wakelock = null;
            boolean last = false;
            synchronized (this) {
                int index = wakeLocks.indexOfKey(impl.lockId);
                // An unknown or already-released id is not found here, so releasing twice changes
                // nothing and leaves last false.
                if (index >= 0) {
                    wakelock = wakeLocks.valueAt(index);
                    // From API 11 on the entry is removed by index; older versions remove it by
                    // key instead.
                    if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
                        wakeLocks.removeAt(index);
                    } else {
                        wakeLocks.remove(impl.lockId);
                    }
                    // True only when this release emptied the table.
                    last = wakeLocks.size() == 0;
                }
            }
            if (last) {
                SustentionService.stop(appContext);
            }
            if (wakelock != null) {
                wakelock.release();
            }
        } while (false);
    }

    /**
     * Name under which this manager is known, the same key the delegate asks the framework for.
     */
    @Override
    public String getName() {
        return SustentionManager.NAME;
    }

    /**
     * Inflated child items are not kept; they are only logged.
     */
    @Override
    public void addItem(Inflatable child) {
        Tracer.w(TAG, "no supported.");
    }

    @Override
    public void initialize() {
    }

    @Override
    public void onConfigurationChanged() {
    }

    @Override
    public void onFinishInflate() {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void reset() {
    }

    private static final String TAG = "SustentionManagerImpl";
}
