/*
 * Background job that blocks until the framework finishes initializing, then marks its owning task
 * finished.
 */
package com.zenrivio.framework;

final class FrameworkCheckRunnable implements Runnable {
    final FrameworkCheckTask task;

    FrameworkCheckRunnable(FrameworkCheckTask task) {
        this.task = task;
    }

    public final void run() {
        Framework framework = Framework.getInstance(task.getActivity());
        framework.waitUntilInitialized();
        task.finish();
    }
}
