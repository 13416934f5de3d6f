package com.zenrivio.concurrent;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread through one shared handler on the main looper.
 */
public final class UIThreadHandler {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private UIThreadHandler() {
    }

    public static boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    /**
     * Runs the runnable at once when called on the main thread, otherwise posts it there.
     */
    public static void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
