package com.zenrivio.debug;

import android.os.SystemClock;

/**
 * Measures how long a piece of work takes: start() gives a time stamp, end() logs the time since.
 */
public final class Analyzer {
    private static final String TAG = "Analyzer";

    private Analyzer() {
    }

    public static long start() {
        return SystemClock.elapsedRealtime();
    }

    public static long start(Object subject) {
        return start();
    }

    public static void end(long start) {
        end("", start);
    }

    public static void end(Object subject, long start) {
        if (Tracer.isLoggable(TAG, android.util.Log.DEBUG)) {
            Tracer.d(TAG, subject + " takes " + (SystemClock.elapsedRealtime() - start) + "ms.");
        }
    }
}
