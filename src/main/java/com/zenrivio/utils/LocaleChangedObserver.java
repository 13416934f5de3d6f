package com.zenrivio.utils;

/**
 * Hears that the device's locale has changed.
 */
public interface LocaleChangedObserver {
    void onLocaleChanged();
}
