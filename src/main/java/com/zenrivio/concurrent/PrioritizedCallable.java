package com.zenrivio.concurrent;

import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * Runs a task at the given thread priority, then restores the thread's former priority.
 */
final class PrioritizedCallable<V> implements Callable<V> {
    private final Callable<V> callable;
    private final int priority;

    PrioritizedCallable(Runnable runnable, int priority) {
        this(Executors.<V>callable(runnable, null), priority);
    }

    PrioritizedCallable(Callable<V> callable, int priority) {
        this.callable = callable;
        this.priority = priority;
    }

    @Override
    public V call() throws Exception {
        int tid = Process.myTid();
        int previous = Process.getThreadPriority(tid);
        Process.setThreadPriority(priority);
        try {
            return callable.call();
        } finally {
            Process.setThreadPriority(previous);
        }
    }
}
