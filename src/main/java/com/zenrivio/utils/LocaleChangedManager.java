package com.zenrivio.utils;

/**
 * Process-wide list of the observers told of a locale change (by LocaleChangedReceiver).
 */
public class LocaleChangedManager {
    private static LocaleChangedManager instance;

    private final LocaleChangedObserverable observable = new LocaleChangedObserverable();

    private LocaleChangedManager() {
    }

    public static synchronized LocaleChangedManager getInstance() {
        if (instance == null) {
            instance = new LocaleChangedManager();
        }
        return instance;
    }

    /**
     * Registering an observer twice, or unregistering one that is not registered, does nothing.
     */
    public void registerLocaleChangedObserver(LocaleChangedObserver observer) {
        try {
            observable.registerObserver(observer);
        } catch (IllegalStateException e) {
        }
    }

    public void unregisterLocaleChangedObserver(LocaleChangedObserver observer) {
        try {
            observable.unregisterObserver(observer);
        } catch (IllegalStateException e) {
        }
    }

    public void notifyLocaleChanged() {
        observable.notifyLocaleChanged();
    }
}
