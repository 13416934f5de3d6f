package com.zenrivio.utils;

/**
 * Keeps observers and tells them of a change.
 */
public interface ChangeObservable<T extends ChangeObserver> {
    void addObserver(T observer);

    void removeObserver(T observer);

    void dispatchChange();

    int numberOfObservers();
}
