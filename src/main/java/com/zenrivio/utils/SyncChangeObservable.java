/*
 * Keeps ChangeObservers in a SnapshotList and notifies them by calling onChanged on each element
 * of the list's snapshot. An exception from one observer is logged as a warning, and the remaining
 * observers are still called.
 */
package com.zenrivio.utils;

import com.zenrivio.concurrent.SnapshotArrayList;
import com.zenrivio.concurrent.SnapshotList;
import com.zenrivio.debug.Tracer;

/**
 * ChangeObservable implementation backed by a SnapshotList of
 * ChangeObservers
 */
public class SyncChangeObservable<T extends ChangeObserver> implements ChangeObservable<T> {

	private final SnapshotList<ChangeObserver> observers;

	public SyncChangeObservable() {
		observers = new SnapshotArrayList<ChangeObserver>(ChangeObserver.class);
	}

	public SyncChangeObservable(final int capacity) {
		observers = new SnapshotArrayList<ChangeObserver>(capacity, ChangeObserver.class);
	}

	/**
	 * Uses the given list directly, so this object and any other holder of the list share the same
	 * changes.
	 */
	public SyncChangeObservable(final SnapshotList<ChangeObserver> observers) {
		this.observers = observers;
	}

	@Override
	public void addObserver(final T observer) {
		this.observers.add(observer);
	}

	@Override
	public void dispatchChange() {
		// Iterates the result of getSnapshot rather than the list itself.
		for (final ChangeObserver observer : this.observers.getSnapshot()) {
			try {
				observer.onChanged();
			} catch (final Exception ex) {
				Tracer.w("SyncChangeObservable", "dispatchChange()", ex);
			}
		}
	}

	@Override
	public int numberOfObservers() {
		return this.observers.size();
	}

	@Override
	public void removeObserver(final T observer) {
		this.observers.remove(observer);
	}

}
