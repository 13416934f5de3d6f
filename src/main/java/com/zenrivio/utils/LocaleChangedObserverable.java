/*
 * notifyLocaleChanged calls onLocaleChanged on each registered observer, in list order, on the
 * calling thread.
 */
package com.zenrivio.utils;

import android.database.Observable;

public class LocaleChangedObserverable extends Observable<LocaleChangedObserver> {
    
    public int count() {
        synchronized (mObservers){
            return mObservers.size();
        }
    }
    
    /**
     * Holds the mObservers lock for the whole pass, so another thread that registers an observer
     * waits until all callbacks finish.
     */
    public void notifyLocaleChanged(){
        synchronized (mObservers) {
            for (LocaleChangedObserver observer : mObservers) {
                observer.onLocaleChanged();
            }
        }
    }
}
