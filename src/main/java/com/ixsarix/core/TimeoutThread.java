package com.ixsarix.core;

/**
 * Waits for the given time and then tells its callback, unless it was cancelled first.
 */
public class TimeoutThread extends Thread {

    /**
     * Told when the time ran out, with the type the thread was started for.
     */
    public interface TimeoutThreadCallback {
        void timeoutThreadExit(int nType);
    }

    private final long timeoutMs;
    private final int nType;
    private final TimeoutThreadCallback callback;
    private volatile boolean cancelled = false;

    /**
     * @param data not used by the wait; callers pass null
     */
    public TimeoutThread(long timeoutMs, int nType, TimeoutThreadCallback callback, Object data) {
        this.timeoutMs = timeoutMs;
        this.nType = nType;
        this.callback = callback;
    }

    public void cancelThread() {
        cancelled = true;
        interrupt();
    }

    @Override
    public void run() {
        try {
            Thread.sleep(timeoutMs);
        } catch (InterruptedException e) {
            return;
        }
        if (!cancelled && callback != null) {
            callback.timeoutThreadExit(nType);
        }
    }
}
