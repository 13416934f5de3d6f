package com.zenrivio.utils;

/**
 * Hears that something it observes has changed.
 */
public interface ChangeObserver {
    void onChanged();
}
