/*
 * Stand-in for the Google Analytics v3 API (GAServiceManager): the stand-in Tracker records hits
 * at once, so there is nothing to dispatch and the dispatch period is not kept.
 */
package com.google.analytics.tracking.android;

public class GAServiceManager {
    private static GAServiceManager instance;

    private GAServiceManager() {
    }

    public static synchronized GAServiceManager getInstance() {
        if (instance == null) {
            instance = new GAServiceManager();
        }
        return instance;
    }

    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
    }
}
