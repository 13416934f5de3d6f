/*
 * Collects observers in a snapshot list and, on dispatchChange, posts one dispatch task to the
 * background worker's handler. A pending flag, guarded by the task object's monitor, merges
 * repeated calls into a single posted run until the flag is cleared. Observers are added and
 * removed directly on the list.
 */
package com.zenrivio.utils;

import android.os.Handler;

import com.zenrivio.concurrent.BackgroundWorker;
import com.zenrivio.concurrent.SnapshotArrayList;
import com.zenrivio.concurrent.SnapshotList;
import com.zenrivio.debug.Tracer;

/**
 * An implementation of {@code ChangeObservable} that uses a message handle to
 * dispatch changes on a separate thread.
 */
public class AsyncChangeObservable<T extends ChangeObserver> implements ChangeObservable<T> {
    final SnapshotList<ChangeObserver> observers;

    private final Runnable dispatchTask;

    /**
     * Read and written under the dispatchTask monitor here; set true when a post succeeds, and
     * while it is true further changes post nothing.
     */
    boolean dispatchPending = false;

    private Handler handler;

    /**
     * Default constructor.
     */
    public AsyncChangeObservable() {
        dispatchTask = new DispatchTask(this);
        observers = new SnapshotArrayList<ChangeObserver>(ChangeObserver.class);
        handler = BackgroundWorker.getHandler();
    }

    public AsyncChangeObservable(int numberOfObservers) {
        dispatchTask = new DispatchTask(this);
        observers = new SnapshotArrayList<ChangeObserver>(numberOfObservers, ChangeObserver.class);
        handler = BackgroundWorker.getHandler();
    }

    public AsyncChangeObservable(SnapshotList<ChangeObserver> observers) {
        dispatchTask = new DispatchTask(this);
        this.observers = observers;
        handler = BackgroundWorker.getHandler();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrivio.utils.ChangeObservable#addObserver(com.zenrivio.utils.ChangeObserver)
     */
    @Override
    public void addObserver(T observer) {
        observers.add(observer);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrivio.utils.ChangeObservable#removeObserver(java.lang.Object)
     */
    @Override
    public void removeObserver(T observer) {
        observers.remove(observer);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrivio.utils.ChangeObservable#dispatchChange()
     */
    @Override
    public void dispatchChange() {
        synchronized (dispatchTask) {
            // Nothing is posted while there are no observers, so a change made before anyone
            // subscribes is not delivered later.
            if (!dispatchPending && observers.size() > 0) {
                try {
                    // Handler.post returns false when its looper is exiting, which leaves the flag
                    // false so a later call tries again.
                    dispatchPending = handler.post(dispatchTask);
                } catch (Exception e) {
                    Tracer.w(TAG, "dispatchChange()", e);
                    // After an exception the handler is fetched again from the worker, so later
                    // calls may post to a fresh one.
                    handler = BackgroundWorker.getHandler();
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrivio.utils.ChangeObservable#numberOfObservers()
     */
    @Override
    public int numberOfObservers() {
        return observers.size();
    }

    private static final String TAG = "AsyncChangeObservable";
}
