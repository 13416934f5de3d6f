package com.zenrivio.concurrent;

import android.os.Process;

import java.util.concurrent.Callable;

/**
 * Runs a task at the given thread priority, then restores the thread's former priority.
 */
final class PrioritizedCallable<V> implements Callable<V> {
    private final Runnable runnable;
    private final Callable<V> callable;
    private final int priority;

    PrioritizedCallable(Runnable runnable, int priority) {
        this.runnable = runnable;
        this.callable = null;
        this.priority = priority;
    }

    PrioritizedCallable(Callable<V> callable, int priority) {
        this.runnable = null;
        this.callable = callable;
        this.priority = priority;
    }

    @Override
    public V call() throws Exception {
        int tid = Process.myTid();
        int previous = Process.getThreadPriority(tid);
        Process.setThreadPriority(priority);
        try {
            if (callable != null) {
                return callable.call();
            }
            runnable.run();
            return null;
        } finally {
            Process.setThreadPriority(previous);
        }
    }
}
