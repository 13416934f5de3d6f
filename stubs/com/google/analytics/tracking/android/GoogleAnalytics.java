/*
 * Stand-in for the Google Analytics v3 API (GoogleAnalytics): hands out one Tracker per tracking
 * id. Nothing is sent over the network; each Tracker records the hits it is given in the log.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Map<String, Tracker> trackers = new HashMap<String, Tracker>();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** The tracker of this id, created on first use; a null id counts as the empty id. */
    public synchronized Tracker getTracker(String trackingId) {
        String id = trackingId == null ? "" : trackingId;
        Tracker tracker = trackers.get(id);
        if (tracker == null) {
            tracker = new Tracker(id);
            trackers.put(id, tracker);
        }
        return tracker;
    }

    /** Every hit goes through the Tracker it is sent to, so no default is kept. */
    public void setDefaultTracker(Tracker tracker) {
    }
}
