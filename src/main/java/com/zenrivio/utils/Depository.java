package com.zenrivio.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Random;

/**
 * A simple depository where an arbitrary object can be deposited, and retrieved
 * using a key.
 */
public class Depository {
    private Depository() {
    }

    /**
     * Returns the key to pass to retrieve; each deposit increases the key by one.
     */
    public static synchronized long deposit(Object obj) {
        pendingObjects.put(nextKey, obj);
        return nextKey++;
    }

    public static synchronized Object retrieve(long key) {
        // An object can be retrieved only once; an unknown or already used key gives null.
        Object result = pendingObjects.remove(key);
        return result;
    }

    private static final HashMap<Long, Object> pendingObjects = new HashMap<Long, Object>();

    /**
     * Keys start at ((pid << 16) + random below 0x7fff) << 32, so the low 32 bits count deposits.
     * For example, pid 1000 and random 5 give 0x03E8000500000000.
     */
    private static long nextKey = ((long) (android.os.Process.myPid() << 16) + new Random(
            SystemClock.elapsedRealtime()).nextInt(0x7fff)) << 32;
}
