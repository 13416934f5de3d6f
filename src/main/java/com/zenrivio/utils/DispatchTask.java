/*
 * Runnable that delivers a pending change of an AsyncChangeObservable. It takes and clears the
 * observable's dispatchPending flag, and if the flag was set it calls onChanged on each observer
 * in a snapshot of the observer list. An observer that throws is logged and skipped.
 */
package com.zenrivio.utils;

import com.zenrivio.debug.Tracer;

final class DispatchTask implements Runnable {
    final AsyncChangeObservable observable;

    DispatchTask(AsyncChangeObservable observable) {
        this.observable = observable;
    }

    @Override
    public final void run() {
        boolean changed;
        // The flag is read and cleared in one step, so a later run with nothing newly pending
        // notifies no one.
        synchronized (this) {
            changed = this.observable.dispatchPending;
            this.observable.dispatchPending = false;
        }
        if (changed) {
            ChangeObserver[] snapshot = (ChangeObserver[]) this.observable.observers.getSnapshot();
            int length = snapshot.length;
            for (int i = 0; i < length; i++) {
                ChangeObserver observer = snapshot[i];
                try {
                    observer.onChanged();
                } catch (Exception e) {
                    Tracer.w("AsyncChangeObservable", "dispatchChange()", e);
                }
            }
        }
    }
}
