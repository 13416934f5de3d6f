/*
 * Stand-in for the Google Analytics v3 API (GAServiceManager): keeps the dispatch period it is
 * given. The stand-in Tracker records hits at once, so there is nothing to dispatch.
 */
package com.google.analytics.tracking.android;

public class GAServiceManager {
    private static GAServiceManager instance;

    private int dispatchPeriod;

    private GAServiceManager() {
    }

    public static synchronized GAServiceManager getInstance() {
        if (instance == null) {
            instance = new GAServiceManager();
        }
        return instance;
    }

    public synchronized void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
        dispatchPeriod = dispatchPeriodInSeconds;
    }
}
